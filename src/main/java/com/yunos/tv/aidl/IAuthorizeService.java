/*
 * Remote authorize call taking a string, a response callback and a request Bundle.
 */
package com.yunos.tv.aidl;

import android.os.Bundle;
import android.os.IInterface;

public interface IAuthorizeService extends IInterface {
    boolean authorize(String str, IAuthorizeResponse iAuthorizeResponse, Bundle bundle);
}
