package com.taobao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.api.gateway.GatewayStandIn;
import com.taobao.api.request.BaodianTopserviceGetvfromtairRequest;
import com.taobao.api.request.BaodianTopserviceSetvaluetotairRequest;
import com.taobao.api.request.DeActivityLuckydrawRequest;
import com.taobao.api.response.BaodianTopserviceGetvfromtairResponse;
import com.taobao.api.response.BaodianTopserviceSetvaluetotairResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TopClientTest {
    private GatewayStandIn gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = new GatewayStandIn("key", "secret");
        gateway.start();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void signedRequestsStoreAndReadBackAValue() throws Exception {
        b client = new b("http://gateway.invalid/router/rest", "key", "secret");
        BaodianTopserviceSetvaluetotairRequest set = new BaodianTopserviceSetvaluetotairRequest();
        set.setKey("pvp");
        set.setValue("true");
        BaodianTopserviceSetvaluetotairResponse stored = client.a(set, "session");
        assertTrue(stored.a());
        assertEquals("true", stored.getResult());

        BaodianTopserviceGetvfromtairRequest get = new BaodianTopserviceGetvfromtairRequest();
        get.setKey("pvp");
        BaodianTopserviceGetvfromtairResponse read = client.a(get, "session");
        assertEquals("\"true\"", read.getResult());
        assertTrue(read.getBody().contains("topservice_getvfromtair_response"));
    }

    @Test
    public void wrongSecretAndMissingSessionComeBackAsErrorAnswers() throws Exception {
        BaodianTopserviceGetvfromtairRequest get = new BaodianTopserviceGetvfromtairRequest();
        get.setKey("pvp");
        BaodianTopserviceGetvfromtairResponse badSign = new b("", "key", "other").a(get, "session");
        assertFalse(badSign.a());
        assertEquals("25", badSign.getErrorCode());

        BaodianTopserviceGetvfromtairResponse noSession = new b("", "key", "secret").a(get);
        assertEquals("26", noSession.getErrorCode());
        assertNull(noSession.getResult());
    }

    @Test(expected = ApiRuleException.class)
    public void requiredParameterIsCheckedBeforeSending() throws Exception {
        new b("", "key", "secret").a(new DeActivityLuckydrawRequest(), "session");
    }
}
