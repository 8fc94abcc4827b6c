package galritix;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * AuthTask runs its own call and completes through set(), so this is never run.
 */
class ResultCallable implements Callable<Bundle> {
    final AccountService service;

    ResultCallable(AccountService service) {
        this.service = service;
    }

    @Override
    public Bundle call() {
        // Throws rather than return a Bundle, so an unexpected run fails at once.
        throw new IllegalStateException("this should never be called");
    }
}
