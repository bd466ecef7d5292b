// Stand-in for com.yandex.metrica.profile.BooleanAttribute (the AppMetrica SDK is not served),
// the type Attribute.customBoolean returns.
package com.yandex.metrica.profile;

public final class BooleanAttribute {

    private final String key;

    BooleanAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(boolean value) {
        return new UserProfileUpdate(key, value);
    }
}
