/*
 * Runs a continuation that returns a further Task and settles its own TaskCompletionSource from
 * that task's outcome through a TaskChainForwarder, or settles it with null when the continuation
 * returns no task.
 */
package app.task;

final class ContinueWithTaskRunner implements Runnable {
	final Continuation continuation;
	final Task task;
	final TaskCompletionSource source;


	ContinueWithTaskRunner(Continuation continuation, Task task, TaskCompletionSource source) {
		this.continuation = continuation;
		this.task = task;
		this.source = source;

	}

	@Override
	public void run() {
		try {
			Task nextTask = (Task) continuation.then(task);
			if (nextTask == null) {
				source.setResult(null);
			} else {
				nextTask.continueWith(new TaskChainForwarder(this));
			}
		} catch (Exception ex) {
			source.setError(ex);
		}
	}
}
