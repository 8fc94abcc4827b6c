/*
 * Listener passed to checkUserAddrList; receives one success flag.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$UserAddrCheckCallback extends TopServiceAccessor$BaseCallback {
    void onCheckResult(boolean success);
}
