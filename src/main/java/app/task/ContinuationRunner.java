/*
 * Applies a continuation to a task when executed and settles the given TaskCompletionSource with
 * the continuation's return value, or with the exception the continuation throws.
 */
package app.task;

final class ContinuationRunner implements Runnable {
	final Continuation continuation;
	final Task task;
	final TaskCompletionSource source;


	ContinuationRunner(Continuation continuation, Task task, TaskCompletionSource source) {
		this.continuation = continuation;
		this.task = task;
		this.source = source;

	}

	@Override
	public void run() {
		try {
			Object result = continuation.then(task);
			source.setResult(result);
		} catch (Exception ex) {
			source.setError(ex);
		}
	}
}
