package galritix;

import java.util.concurrent.Callable;

/**
 * Reads the account service's login state; -1 when it is not bound.
 */
class LoginTask implements Callable<Integer> {
    final AccountService service;

    LoginTask(AccountService service) {
        this.service = service;
    }

    @Override
    public Integer call() throws Exception {
        return service.binder == null ? -1 : service.binder.getLoginState();
    }
}
