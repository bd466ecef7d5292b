// Stand-in for the event tracker SAnalytics (its library is not served; the package is the one
// the app imports). Keeps the configuration, the logged-in user and a buffer of tracked events in
// memory; a flush empties the buffer, since no tracking server is reachable.
package ir.snappfood.keplertracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SAnalytics {

    private static Config config;
    private static String userId = "";
    private static int batchCount;
    private static final List<Event> buffer = new ArrayList<>();

    private SAnalytics() {
    }

    public static synchronized void init(Context context, Config trackerConfig) {
        config = trackerConfig;
        userId = trackerConfig.userId;
    }

    public static synchronized void login(String id) {
        userId = id == null ? "" : id;
    }

    public static synchronized void logout() {
        userId = "";
    }

    /**
     * How many buffered events make a batch; a full batch is flushed.
     */
    public static synchronized void setBatchCount(int count) {
        batchCount = count;
        flushIfFull();
    }

    /**
     * Buffers one event with its parameters (null counts as none), tagged with the current user.
     */
    public static synchronized void trackEvent(String eventName, Map<String, String> params, boolean legacy) {
        Map<String, String> copy = params == null ? Collections.emptyMap() : new HashMap<>(params);
        buffer.add(new Event(eventName, copy, legacy, userId));
        flushIfFull();
    }

    /**
     * Flushes the buffered events (both arguments are the caller's send options).
     */
    public static synchronized void sendAnalyticsEvents(int first, int second) {
        buffer.clear();
    }

    private static void flushIfFull() {
        if (batchCount > 0 && buffer.size() >= batchCount) {
            buffer.clear();
        }
    }

    private static final class Event {
        final String name;
        final Map<String, String> params;
        final boolean legacy;
        final String userId;

        Event(String name, Map<String, String> params, boolean legacy, String userId) {
            this.name = name;
            this.params = params;
            this.legacy = legacy;
            this.userId = userId;
        }
    }

    /**
     * Tracker settings.
     */
    public static final class Config {
        private boolean logEnabled;
        private String storeName = "";
        private String userId = "";

        private Config() {
        }

        public static Config create() {
            return new Config();
        }

        public Config setLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public Config setStoreName(String name) {
            this.storeName = name;
            return this;
        }

        public Config setUserId(String id) {
            this.userId = id == null ? "" : id;
            return this;
        }
    }
}
