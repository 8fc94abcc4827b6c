/*
 * Each override forwards directly to one call on its first argument, a p, q, ae or aa, and adds no
 * logic of its own. Connection operations go to p, pooling goes to q, and client lookups go to ae.
 * Callers of internal.h reach these package members only through this forwarding.
 */
package com.squareup.okhttp;

import java.io.IOException;

final class af extends com.squareup.okhttp.internal.h {
    @Override
    public void a(aa target, String value) {
        target.a(value);
    }

    @Override
    public void a(p connection, Protocol protocol) {
        // Sets the protocol and, below, the owner on the connection itself.
        connection.setProtocol(protocol);
    }

    @Override
    public void b(p connection, com.squareup.okhttp.internal.a.q owner) {
        connection.setOwner(owner);
    }

    @Override
    public boolean a(p connection) {
        return connection.a();
    }

    @Override
    public boolean c(p connection) {
        return connection.d();
    }

    @Override
    public int b(p connection) {
        return connection.i();
    }

    @Override
    public void a(q pool, p connection) {
        pool.a(connection);
    }

    @Override
    public com.squareup.okhttp.internal.a.ae a(p connection, com.squareup.okhttp.internal.a.q owner) {
        return connection.a(owner);
    }

    @Override
    public void a(ae client, p connection, com.squareup.okhttp.internal.a.q owner, ag request) throws IOException {
        connection.a(client, owner, request);
    }

    @Override
    public com.squareup.okhttp.internal.i a(ae client) {
        return client.a();
    }

    @Override
    public com.squareup.okhttp.internal.r b(ae client) {
        return client.b();
    }

    @Override
    public com.squareup.okhttp.internal.k c(ae client) {
        // Reads field u directly instead of calling a method, as the two methods above do.
        return client.u;
    }
}
