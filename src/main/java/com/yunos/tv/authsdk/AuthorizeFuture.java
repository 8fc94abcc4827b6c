/*
 * A FutureTask<Bundle> that is completed from outside instead of by running its callable. start()
 * calls execute() when a service proxy is held; otherwise it feeds a result with code 201 to its
 * own response stub and asks the manager to rebind. The stub's handleResult calls set(), which
 * triggers done(), and done() posts a CallbackNotifier to the manager's handler. getResult()
 * blocks in get() until set() or cancel.
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.yunos.tv.authsdk.log.AuthLogger;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class AuthorizeFuture extends FutureTask<Bundle> implements AuthorizeResult {
    final AuthorizeManager manager;
    AuthorizeCallback<Bundle> callback = null;
    AuthorizeResponseCallback callbackStub = null;

    public AuthorizeFuture(AuthorizeManager em, AuthorizeCallback<Bundle> callback) {
        super(new ResultCallable(em));
        this.manager = em;
        this.callback = callback;
        this.callbackStub = new AuthorizeResponseCallback(this);
    }

    @Override // com.yunos.tv.authsdk.AuthorizeResult
    public Object getResult() throws AuthorizeExcetpion, IOException {
        return await();
    }

    @Override
    protected void done() {
        super.done();
        // FutureTask calls done() once, after either set or cancel, so each request posts its
        // callback at most once.
        this.manager.handler.post(new CallbackNotifier(this));
    }

    // Makes set() reachable from the response stub in this package
    @Override
    protected void set(Bundle result) {
        super.set(result);
    }

    /**
     * A null timeout waits with no limit; cancellation, timeout and interruption all surface as an
     * AuthorizeExcetpion with no message.
     */
    private Bundle getWithTimeout(Long timeout, TimeUnit unit) throws AuthorizeExcetpion, IOException {
        try {
            if (timeout == null) {
                return get();
            }
            return get(timeout.longValue(), unit);
        } catch (CancellationException e) {
            throw new AuthorizeExcetpion();
        } catch (TimeoutException e2) {
            throw new AuthorizeExcetpion();
        } catch (InterruptedException e3) {
            throw new AuthorizeExcetpion();
        } catch (ExecutionException exception) {
            // The UnsupportedOperationException test must come before the RuntimeException one,
            // since it is itself a RuntimeException and would otherwise pass through unwrapped.
            // IOException, other runtime exceptions and Errors are rethrown as they are, and
            // anything else becomes IllegalStateException.
            Throwable cause = exception.getCause();
            if (cause instanceof IOException) {
                throw ((IOException) cause);
            } else if (cause instanceof UnsupportedOperationException) {
                throw new AuthorizeExcetpion(cause);
            } else {
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                if (cause instanceof Error) {
                    throw ((Error) cause);
                }
                throw new IllegalStateException(cause);
            }
        } finally {
            // Also stops a wait that timed out or was interrupted, which triggers done(); after a
            // normal result the future is already done and this has no effect.
            cancel(true);
        }
    }

    public Bundle await() throws AuthorizeExcetpion, IOException {
        return getWithTimeout(null, null);
    }

    public abstract void execute();

    public AuthorizeResult<Bundle> start() {
        try {
            // Lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            // With no proxy, the 201 result completes this future before rebinding is tried, so
            // the caller still gets a result if reconnectService throws.
            if (this.manager.authService != null) {
                execute();
            } else {
                AuthLogger.log("AuthorizeManager", "mAuthService=null");
                Bundle b = new Bundle();
                b.putInt("code", 201);
                this.callbackStub.handleResult(b);
                try {
                    AuthorizeManager.reconnectService();
                } catch (AuthorizeExcetpion exception) {
                    exception.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            AuthLogger.log("AuthorizeManager", "RemoteException");
            e.printStackTrace();
            Bundle b2 = new Bundle();
            b2.putInt("code", 201);
            this.callbackStub.handleResult(b2);
            try {
                // Clearing the proxy first means later requests take the local 201 path if the
                // rebind below throws.
                AuthorizeManager.instance.setAuthService(null);
                AuthorizeManager.reconnectService();
            } catch (AuthorizeExcetpion exception2) {
                exception2.printStackTrace();
            }
        }
        return this;
    }
}
