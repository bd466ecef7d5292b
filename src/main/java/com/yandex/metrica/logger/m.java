/*
 * Same shape as l: the constructor keeps nothing.
 */
package com.yandex.metrica.logger;

import androidx.annotation.NonNull;

import unnamed.Processor;

public class m implements Processor<String> {

    public m(@NonNull a_2 options) {}
}
