/*
 * Listener passed to sendAuthCode and sendAuthCodeNoToken; receives message, mobile and remnantMs
 * strings.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$AuthCodeSentCallback extends TopServiceAccessor$BaseCallback {
    void onAuthCodeSent(String msg, String mobile, String remnantMs);
}
