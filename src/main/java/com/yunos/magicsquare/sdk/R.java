package com.yunos.magicsquare.sdk;

public final class R {
}
