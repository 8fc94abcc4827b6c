package com.taobao.api;

import com.taobao.api.request.DeActivityLuckydrawRequest;

import org.junit.Test;

public class TopClientTest {

    /** A draw without its event key, machine id and sequence is refused before anything is sent. */
    @Test(expected = ApiRuleException.class)
    public void requiredParameterIsCheckedBeforeSending() throws Exception {
        // The request is left unfilled, so every required field is missing.
        new b("", "key", "secret").a(new DeActivityLuckydrawRequest(), "session");
    }
}
