package com.squareup.okhttp;

import java.io.IOException;

/**
 * Declares one method, a, that takes an ag, returns an al and may throw IOException.
 */
public interface ac {
    al a(ag request) throws IOException;
}
