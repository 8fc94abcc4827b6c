/*
 * Holds the SDK's version as one public constant.
 */
package com.yunos.tv.authsdk.util;

public class SdkInfo {
    public static final String sdkVersion = "1.0.0";
}
