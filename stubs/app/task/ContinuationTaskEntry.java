// Stand-in: a part of the bundled task library (app.task) that the tree lacks, written from its callers.
package app.task;

import java.util.concurrent.Executor;

/** A continueWithTask call queued on a task that had not finished yet. */
final class ContinuationTaskEntry implements Continuation {
	final TaskCompletionSource source;
	final Continuation continuation;
	final Executor executor;

	ContinuationTaskEntry(Task task, TaskCompletionSource source, Continuation continuation, Executor executor) {
		this.source = source;
		this.continuation = continuation;
		this.executor = executor;
	}

	@Override
	public Object then(Task task) {
		Task.runContinuationTask(source, continuation, task, executor);
		return null;
	}
}
