// Stand-in: a part of the bundled task library (app.task) that the tree lacks, written from its callers.
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs jobs on the main thread. */
final class UiExecutors {
	private UiExecutors() {
	}

	static Executor uiThread() {
		return command -> new Handler(Looper.getMainLooper()).post(command);
	}
}
