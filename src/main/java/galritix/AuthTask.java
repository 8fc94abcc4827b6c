/*
 * Base for one authorization request: a FutureTask of a Bundle that is completed by the remote
 * answer through AuthBinderCallback, or by run on failure. When it completes, done passes the
 * Bundle and the caller's AuthCallback to AccountService.sendResult.
 */
package galritix;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

abstract class AuthTask extends FutureTask<Bundle> {
    final AccountService service;
    final AuthCallback callback;

    final AuthBinderCallback binderCallback;
    private final Bundle args;

    public AuthTask(AccountService service, AuthCallback callback, Bundle args) {
        super(new ResultCallable(service));
        this.service = service;
        this.callback = callback;
        this.args = args;

        // Each task gets its own callback, so a remote answer completes only this task.
        binderCallback = new AuthBinderCallback(this);
    }

    @Override
    protected void done() {
        // get() does not block here, because done runs after the result is set. Without a handler
        // the result is not delivered.
        if (service.handler != null) {
            try {
                service.sendResult(callback, get());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
    }

    // Opened to the package so AuthBinderCallback can hand over the result.
    @Override
    protected void set(Bundle result) {
        super.set(result);
    }

    public abstract void execute() throws RemoteException;

    /**
     * With no binder, the task completes with -1004 and the request args. A RemoteException
     * completes it with -1008. FutureTask ignores any later set, so only the first result counts.
     */
    @Override
    public void run() {
        if (service.binder == null) {
            set(service.buildResultBundle(-1004, args));
        }
        try {
            execute();
        } catch (RemoteException e) {
            set(service.buildResultBundle(-1008, args));
            e.printStackTrace();
        }
    }

}
