/*
 * Static logging entry points whose bodies are all empty, so calls do nothing beyond evaluating
 * their arguments. The static initializer runs once and builds LoggerParams and LoggerFactory
 * objects but keeps neither.
 */
package com.yandex.metrica.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LoggerFactory;
import unnamed.LoggerParams;

public final class o {

    static {
        LoggerParams params = new LoggerParams(false);

        LoggerFactory loggerFactory = new LoggerFactory(params, false);
    }

    public static void a(@NonNull String tag, @NonNull String message, Object... args) {
    }

    public static void a(@NonNull String tag, @NonNull Throwable error) {
        // Resolves to the four-argument overload with a null message and no format arguments.
        a(tag, error, null);
    }

    public static void a(@NonNull String tag, @NonNull Throwable error,
                         @Nullable String message, Object... args) {
    }

    public static void a(@NonNull Throwable error,
                         @Nullable String message, Object... args) {
    }

    public static void b(@NonNull String tag, @NonNull String message, Object... args) {
    }
}
