/*
 * Binder callback interface through which the remote side delivers a result Bundle.
 */
package com.yunos.tv.aidl;

import android.os.Bundle;
import android.os.IInterface;

public interface IAuthorizeResponse extends IInterface {
    boolean handleResult(Bundle bundle);
}
