/*
 * Implements Processor<String> by holding a delegate processor in field a; the options argument is
 * accepted but not stored.
 */
package com.yandex.metrica.logger;

import androidx.annotation.NonNull;

import unnamed.Processor;
import unnamed.ProcessorOptions;

public class j implements Processor<String> {
    @NonNull
    public final Processor<String> a;

    public j(@NonNull Processor<String> delegate,
             @NonNull ProcessorOptions options) {
        this.a = delegate;
    }
}
