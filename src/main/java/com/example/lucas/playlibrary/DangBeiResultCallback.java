package com.example.lucas.playlibrary;

/**
 * Outcome of a pay through DangBeiPayHandler: code 1 is paid.
 */
public interface DangBeiResultCallback {
    /**
     * Any other code means unpaid, and 0 comes too when nothing came back.
     */
    void onPayResult(int code, String orderCode);
}
