/*
 * Checks Task chaining: continueWith maps a result once its source completes, continueWithTask
 * waits for and takes on the inner task's outcome, and errors and cancellation pass along the
 * chain.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TaskTest {
	@Test
	public void continuationRunsWhenTaskCompletesAndNestedTaskIsFlattened() {
		TaskCompletionSource<Integer> first = Task.createTaskSource();
		TaskCompletionSource<String> inner = Task.createTaskSource();
		Task<Integer> doubled = first.getTask().continueWith(task -> task.getResult() * 2);
		Task<String> chained = doubled.continueWithTask(task -> inner.getTask());
		assertFalse(doubled.isCompleted());

		// Setting 21 runs the continuation at once, giving 21 * 2 = 42, while chained still waits
		// on inner.
		first.setResult(21);
		assertEquals(Integer.valueOf(42), doubled.getResult());
		assertFalse(chained.isCompleted());

		inner.setResult("done");
		assertEquals("done", chained.getResult());
	}

	@Test
	public void errorsAndCancellationCarryThroughTheChain() {
		Exception failure = new Exception("failed");
		// Runnable::run executes the callable on this thread, so failed is already faulted when
		// next is built.
		Task<Object> failed = Task.callAsync(() -> { throw failure; }, Runnable::run);
		Task<Object> next = failed.continueWithTask(task -> task);
		assertTrue(next.isFaulted());
		assertSame(failure, next.getError());

		Task<Object> cancelled = Task.cancelled().continueWithTask(task -> task);
		assertTrue(cancelled.isCancelled());
		assertTrue(Task.forResult(1).continueWith(task -> { throw failure; }).isFaulted());
	}
}
