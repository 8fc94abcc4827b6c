/*
 * Runs a Callable on whatever thread executes it and settles the paired TaskCompletionSource with
 * the value it returns or the exception it throws.
 */
package app.task;

import java.util.concurrent.Callable;

final class CallableRunner implements Runnable {
	final TaskCompletionSource source;
	final Callable callable;


	CallableRunner(TaskCompletionSource source, Callable callable) {
		this.source = source;
		this.callable = callable;

	}

	@Override
	public void run() {
		try {
			source.setResult(callable.call());
		} catch (Exception ex) {
			source.setError(ex);
		}
	}
}
