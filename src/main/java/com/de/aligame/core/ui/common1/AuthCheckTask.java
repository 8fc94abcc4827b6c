/*
 * Polls the authorization state about once a second on its own thread while the activity's
 * checking flag is set. Four unauthorized readings in one task cancel auth and close the activity.
 * An authorized reading closes it at once, first cancelling auth when an already logged-in user
 * asked to change account.
 */
package com.de.aligame.core.ui.common1;

import galritix.AuthManager2;

import com.taobao.api.internal.util.a_2;

class AuthCheckTask implements Runnable {
    final AuthWrapperActivity activity;

    AuthCheckTask(AuthWrapperActivity activity) {
        this.activity = activity;
        checkCount = 0;
        canceled = false;
    }

    private int checkCount;
    private boolean canceled;

    final synchronized void cancel() {
        checkCount = -100;
        canceled = true;
    }

    private synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public void run() {
        while (activity.checking) {
            boolean isAuth = AuthManager2.getInstance().isAuthorized();
            a_2.b("authmanager", "wrapper check auth. checkCnt = " + checkCount + ". " + isAuth);
            // The cancel check comes after the auth read, so a cancelled task still logs one last
            // reading before it exits.
            if (isCanceled()) {
                a_2.c("authmanager", "check auth is canceled");
                break;
            }
            if (!isAuth) {
                activity.loggedIn = false;
                checkCount++;
                // The count starts at zero for each task: with readings false, false, false,
                // false, the fourth makes it 4 and finishes. finishAuth clears checking, which
                // also ends the loop.
                if (checkCount >= 4) {
                    activity.cancelAuth();
                    activity.finishAuth();
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 已授权；原先已登录且为切换账号时先取消授权
                if (activity.loggedIn) {
                    if (activity.isChangeAccount()) {
                        activity.cancelAuth();
                    }

                }
                activity.finishAuth();
            }
        }
    }
}
