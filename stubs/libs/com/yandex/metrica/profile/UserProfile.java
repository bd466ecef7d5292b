// Stand-in for com.yandex.metrica.profile.UserProfile (the AppMetrica SDK is not served): a set of
// attribute values built with apply().
package com.yandex.metrica.profile;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UserProfile {

    private final Map<String, Object> values;

    private UserProfile(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Attribute key to value, in the order applied; read by the YandexMetrica stand-in.
     */
    public Map<String, Object> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder apply(UserProfileUpdate update) {
            values.put(update.key, update.value);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(values);
        }
    }
}
