package com.syvarex.android.interfaces;

/**
 * Outcome of a location settings check, keyed by the request code that started it.
 */
public interface LocationSettingResult {
    void onLocationSettingEnable(int requestCode);

    void onLocationSettingDisabled(int requestCode);

    void onLocationSettingException(int requestCode);
}
