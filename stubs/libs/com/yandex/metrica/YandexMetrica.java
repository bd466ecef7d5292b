// Stand-in for com.yandex.metrica.YandexMetrica (the AppMetrica SDK is not served). Keeps the
// activation, the user profile id and the reported profile attributes in memory; events are
// buffered and dropped on sendEventsBuffer, since no server is reachable.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {

    private static YandexMetricaConfig config;
    private static String userProfileId;
    private static final Map<String, Object> profileAttributes = new HashMap<>();
    private static final List<String> bufferedEvents = new ArrayList<>();

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        bufferedEvents.add(eventName);
    }

    public static synchronized void reportEvent(String eventName, String jsonValue) {
        bufferedEvents.add(eventName);
    }

    public static synchronized void setUserProfileID(String profileId) {
        userProfileId = profileId;
    }

    public static synchronized void reportUserProfile(UserProfile profile) {
        profileAttributes.putAll(profile.getValues());
    }

    public static synchronized void sendEventsBuffer() {
        bufferedEvents.clear();
    }
}
