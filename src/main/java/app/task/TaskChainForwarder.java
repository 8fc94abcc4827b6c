/*
 * Copies the outcome of a finished task into the source of the ContinueWithTaskRunner that created
 * it. It checks cancellation first, then error, and otherwise takes the result; the return value
 * is always null.
 */
package app.task;

class TaskChainForwarder implements Continuation {
    final ContinueWithTaskRunner parent;

    TaskChainForwarder(ContinueWithTaskRunner parent) {
        this.parent = parent;
    }

    public Void forwardResult(Task task) {
        if (task.isCancelled()) {
            this.parent.source.setCancelled();
        } else if (task.isFaulted()) {
            this.parent.source.setError(task.getError());
        } else {
            this.parent.source.setResult(task.getResult());
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        return forwardResult(task);
    }
}
