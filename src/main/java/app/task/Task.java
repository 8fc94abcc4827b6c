/*
 * Holds one asynchronous outcome (completed, cancelled, result, error) plus a list of pending
 * continuations, all guarded by lock. The constructor is private, and createTaskSource is the only
 * code here that calls it; it wraps each new Task in a TaskCompletionSource that settles it.
 * forResult, forError and cancelled settle the task at once, and callAsync settles it later from a
 * CallableRunner on the given executor. continueWith and continueWithTask either queue an entry
 * while the task is unfinished or dispatch a runner right away. Either way the caller gets the
 * task of a fresh TaskCompletionSource that is handed on together with the continuation.
 */
package app.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task<TResult> {
	public static final ExecutorService BACKGROUND_EXECUTOR = TaskExecutors.background();
	private static final Executor INLINE_EXECUTOR = TaskExecutors.inline();
	public static final Executor UI_EXECUTOR = UiExecutors.uiThread();
	/**
	 * Monitor for every state field: each getter and the completed check in both continueWith
	 * methods read these fields while holding it.
	 */
	final Object lock = new Object();
	boolean completed;
	boolean cancelled;
	TResult result;
	Exception error;
	/**
	 * runContinuations sets this to null, so entries are added only while completed is false,
	 * which both continueWith methods check under lock.
	 */
	private List<Continuation<TResult, Void>> continuations = new ArrayList<>();

	private Task() {
	}

	public static <TResult> Task<TResult> forError(Exception error) {
		TaskCompletionSource tcs = createTaskSource();
		tcs.setError(error);
		return tcs.getTask();
	}

	public static <TResult> Task<TResult> forResult(TResult result) {
		TaskCompletionSource tcs = createTaskSource();
		tcs.setResult(result);
		return tcs.getTask();
	}

	public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable, final Executor executor) {
		final TaskCompletionSource tcs = createTaskSource();
		executor.execute(new CallableRunner(tcs, callable));
		return tcs.getTask();
	}

	public static TaskCompletionSource createTaskSource() {
		Task task = new Task();
		return new TaskCompletionSource(Objects.requireNonNull(task));
	}

	static void runContinuation(TaskCompletionSource tcs, Continuation continuation, Task task, Executor executor) {
		executor.execute(new ContinuationRunner(continuation, task, tcs));
	}

	static void runContinuationTask(TaskCompletionSource tcs, Continuation continuation, Task task, Executor executor) {
		executor.execute(new ContinueWithTaskRunner(continuation, task, tcs));
	}

	public static <TResult> Task<TResult> cancelled() {
		TaskCompletionSource tcs = Task.createTaskSource();
		tcs.setCancelled();
		return tcs.getTask();
	}

	/**
	 * Calls each queued continuation with this task while holding lock, then drops the list. A
	 * checked exception is rethrown wrapped in RuntimeException; that ends the loop early and
	 * leaves the list in place.
	 */
	final void runContinuations() {
		synchronized (lock) {
			Iterator<Continuation<TResult, Void>> contination = continuations.iterator();
			while (contination.hasNext()) {
				Continuation<TResult, Void> continuation = contination.next();
				try {
					continuation.then(this);
				} catch (RuntimeException ex) {
					throw ex;
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
			continuations = null;
		}
	}

	public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
		return continueWith(continuation, INLINE_EXECUTOR);
	}

	/**
	 * completed is read and the entry queued in one locked section. When the task is already
	 * completed, the continuation is dispatched after the lock is released, through
	 * runContinuation on executor. The one-argument overload passes INLINE_EXECUTOR.
	 */
	public <TContinuationResult> Task<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation, final Executor executor) {
		boolean completed;
		final TaskCompletionSource tcs = createTaskSource();
		synchronized (lock) {
			completed = isCompleted();
			if (!completed) {
				continuations.add(new ContinuationEntry(this, tcs, continuation, executor));
			}
		}
		if (completed) {
			runContinuation(tcs, continuation, this, executor);
		}
		return tcs.getTask();
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation) {
		return continueWithTask(continuation, INLINE_EXECUTOR);
	}

	/**
	 * Same pattern as continueWith, but it queues a ContinuationTaskEntry or dispatches a
	 * ContinueWithTaskRunner, so the returned task follows the task that the continuation itself
	 * returns.
	 */
	public <TContinuationResult> Task<TContinuationResult> continueWithTask(final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor) {
		boolean completed;
		final TaskCompletionSource tcs = createTaskSource();
		synchronized (lock) {
			completed = isCompleted();
			if (!completed) {
				continuations.add(new ContinuationTaskEntry(this, tcs, continuation, executor));
			}
		}
		if (completed) {
			runContinuationTask(tcs, continuation, this, executor);
		}
		return tcs.getTask();
	}

	public boolean isCompleted() {
		boolean z;
		synchronized (lock) {
			z = completed;
		}
		return z;
	}

	public boolean isCancelled() {
		boolean z;
		synchronized (lock) {
			z = cancelled;
		}
		return z;
	}

	public boolean isFaulted() {
		boolean z;
		synchronized (lock) {
			z = error != null;
		}
		return z;
	}

	public Exception getError() {
		Exception exception;
		synchronized (lock) {
			exception = error;
		}
		return exception;
	}

	public TResult getResult() {
		TResult tresult;
		synchronized (lock) {
			tresult = result;
		}
		return tresult;
	}
}
