// Stand-in for com.yandex.metrica.profile.StringAttribute (the AppMetrica SDK is not served), the
// type Attribute.customString returns.
package com.yandex.metrica.profile;

public final class StringAttribute {

    private final String key;

    StringAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate(key, value);
    }
}
