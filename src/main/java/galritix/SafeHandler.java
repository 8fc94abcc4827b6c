/*
 * Handler whose dispatchMessage catches any Exception thrown while handling a message, so the
 * looper thread keeps running. Errors still propagate.
 */
package galritix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.api.internal.util.a_2;

public class SafeHandler extends Handler {
	public SafeHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void dispatchMessage(Message msg) {
		try{
			super.dispatchMessage(msg);
		} catch (Exception e) {  
			// 异常不再抛出，仅在开启日志时打印
			if(a_2.a()) {
				e.printStackTrace();
			}
		}  
	}  


}
