// Stand-in: a part of the bundled task library (app.task) that the tree lacks, written from its callers.
package app.task;

/** Work that runs once a task has finished; its return value completes the next task. */
public interface Continuation<TTaskResult, TContinuationResult> {
	TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
