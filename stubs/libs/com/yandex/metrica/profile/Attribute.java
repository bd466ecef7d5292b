// Stand-in for com.yandex.metrica.profile.Attribute (the AppMetrica SDK is not served): the
// custom attribute factories the app uses.
package com.yandex.metrica.profile;

public final class Attribute {

    private Attribute() {
    }

    public static BooleanAttribute customBoolean(String key) {
        return new BooleanAttribute(key);
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }
}
