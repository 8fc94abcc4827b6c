/*
 * Maps a finished task onto a new, already settled task: a cancelled task stays cancelled, a
 * faulted one passes on the same error, and anything else becomes a null result, so the original
 * result is dropped.
 */
package app.task;

class StateForwardingContinuation implements Continuation<Object, Task<Object>> {
    public Task<Object> propagateState(Task<Object> nextTask) {
        if (nextTask.isCancelled()) {
            return Task.cancelled();
        }
        if (nextTask.isFaulted()) {
            return Task.forError(nextTask.getError());
        }
        return Task.forResult(null);
    }

    @Override
    public Task<Object> then(Task<Object> boTask) {
        return propagateState(boTask);
    }
}
