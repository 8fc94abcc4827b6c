/*
 * Listener passed to checkAuthCode and checkAuthCodeNoToken; the check result arrives as three
 * strings.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$AuthCodeCheckCallback extends TopServiceAccessor$BaseCallback {
    void onAuthCodeChecked(String result, String tel, String leftdays);
}
