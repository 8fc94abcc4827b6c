// Stand-in: a part of the bundled task library (app.task) that the tree lacks, written from its callers.
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executors Task runs its work on. */
final class TaskExecutors {
	private TaskExecutors() {
	}

	static ExecutorService background() {
		return Executors.newCachedThreadPool();
	}

	/** Runs each job at once on the calling thread. */
	static Executor inline() {
		return Runnable::run;
	}
}
