/*
 * Two HTTP request methods, package-private so only this package sees them.
 */
package com.ixvevio.pay.request;

enum HttpMethod {
    GET,
    POST
}
