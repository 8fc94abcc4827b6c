/*
 * Lazily creates two handlers and returns the same ones on later calls. One is bound to the main
 * looper; the other runs on a single background HandlerThread that is started on the first worker
 * request.
 */
package galritix;

import android.os.HandlerThread;
import android.os.Looper;

public class HandlerProvider {
	private static SafeHandler uiHandler;
	private static SafeHandler workerHandler;

	/**
	 * 返回一个简单的Handler
	 * 
	 * @param onMainThread
	 * @return 如果传入true则返回在主线程的，否则返回在工作线程的
	 */
	public static SafeHandler getHandler(boolean onMainThread) {
		SafeHandler handler;
		if (onMainThread) {
			if (uiHandler == null)
				uiHandler = new SafeHandler(Looper.getMainLooper());
			handler = uiHandler;
		} else {
			if (workerHandler == null) {
				
				HandlerThread thread = new HandlerThread("non-ui thread");
				// The thread must be started first. getLooper waits for the thread to prepare its
				// looper and returns null if the thread was never started.
				thread.start();
				workerHandler = new SafeHandler(thread.getLooper());
			}
			handler = workerHandler;
		}
		return handler;
	}

}
