package com.syvarex.android.testhost;

import stubs.server.StubServer;

/**
 * One backend replacement for the whole test JVM, on a free loopback port.
 */
public final class TestBackend {

    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }
}
