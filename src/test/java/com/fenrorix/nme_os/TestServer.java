package com.fenrorix.nme_os;

import contentserver.ContentServer;

/**
 * Starts the content server stand-in once per test run on a free loopback port and points the app
 * at it (the "nme.server" setting), before Robolectric creates MyApplication.
 */
public final class TestServer {
    private static ContentServer server;

    private TestServer() {
    }

    /**
     * Synchronized so test classes share one server; a failed start throws before the setting is
     * made.
     */
    public static synchronized ContentServer get() {
        if (server == null) {
            try {
                // Port 0 lets the OS pick any free loopback port, so runs never clash over a fixed
                // one.
                server = new ContentServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("nme.server", server.url());
        }
        return server;
    }
}
