// Stand-in: a part of the bundled task library (app.task) that the tree lacks, written from its callers.
package app.task;

/** The writing side of a Task: completes it once, then runs the continuations queued on it. */
public class TaskCompletionSource<TResult> {
	private final Task<TResult> task;

	TaskCompletionSource(Task<TResult> task) {
		this.task = task;
	}

	public Task<TResult> getTask() {
		return task;
	}

	public void setResult(TResult result) {
		complete(false, result, null);
	}

	public void setError(Exception error) {
		complete(false, null, error);
	}

	public void setCancelled() {
		complete(true, null, null);
	}

	private void complete(boolean cancelled, TResult result, Exception error) {
		synchronized (task.lock) {
			if (task.completed) {
				throw new IllegalStateException("Cannot set the result of a completed task.");
			}
			task.completed = true;
			task.cancelled = cancelled;
			task.result = result;
			task.error = error;
		}
		task.runContinuations();
	}
}
