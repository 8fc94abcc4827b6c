// Stand-in: a part of the bundled task library (app.task) that the tree lacks, written from its callers.
package app.task;

import java.util.concurrent.Executor;

/** A continueWith call queued on a task that had not finished yet. */
final class ContinuationEntry implements Continuation {
	final TaskCompletionSource source;
	final Continuation continuation;
	final Executor executor;

	ContinuationEntry(Task task, TaskCompletionSource source, Continuation continuation, Executor executor) {
		this.source = source;
		this.continuation = continuation;
		this.executor = executor;
	}

	@Override
	public Object then(Task task) {
		Task.runContinuation(source, continuation, task, executor);
		return null;
	}
}
