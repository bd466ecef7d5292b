// Stand-in for com.adjust.sdk.LogLevel (adjust-android is not served): the level the app uses.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
