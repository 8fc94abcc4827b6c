/*
 * Declares one method, a, that takes an ac and returns an al.
 */
package com.squareup.okhttp;

public interface ab {
    al a(ac chain);
}
