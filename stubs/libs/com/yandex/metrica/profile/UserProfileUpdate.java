// Stand-in for com.yandex.metrica.profile.UserProfileUpdate (the AppMetrica SDK is not served):
// one attribute value to set on the user profile.
package com.yandex.metrica.profile;

public final class UserProfileUpdate {

    final String key;
    final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
