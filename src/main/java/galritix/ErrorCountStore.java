package galritix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the count of wrong verification codes in the app's preferences, so the code box stays
 * locked after five failures until a new code is sent.
 */
public class ErrorCountStore {
	private static ErrorCountStore instance;
	private final SharedPreferences prefs;

	private ErrorCountStore(Context context) {
		// The application context keeps the singleton from holding an activity. The context is
		// used only on the first call.
		prefs = context.getApplicationContext().getSharedPreferences("ali_de_bd_passwd", Context.MODE_PRIVATE);
	}

	public static synchronized ErrorCountStore getInstance(Context context) {
		if (instance == null) {
			instance = new ErrorCountStore(context);
		}
		return instance;
	}

	public long getErrorCount() {
		return prefs.getLong("error_count", 0);
	}

	public void setErrorCount(long count) {
		// apply writes asynchronously; the in-memory value updates at once and survives restarts.
		prefs.edit().putLong("error_count", count).apply();
	}
}
