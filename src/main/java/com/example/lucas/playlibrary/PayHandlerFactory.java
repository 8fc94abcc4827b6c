/*
 * A static, non-instantiable factory that builds a new handler object on each call, so no handler
 * state is shared between callers.
 */
package com.example.lucas.playlibrary;

/**
 * Makes the handler of a pay channel: 0 DangBei, 4 Cc, 5 Ali.
 */
public final class PayHandlerFactory {

    private PayHandlerFactory() {
    }

    public static PayHandler create(int type) {
        switch (type) {
            case 0:
                return new DangBeiPayHandler();
            case 4:
                return new CcPayHandler();
            case 5:
                return new AliPayHandler();
            default:
                // An unknown number, such as 1 or 3, fails at once instead of returning null.
                throw new IllegalArgumentException("no pay channel " + type);
        }
    }
}
