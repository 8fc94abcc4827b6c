package galritix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time the last loan verification code was sent, in the app's preferences, for the
 * resend cooldown.
 */
public class LoanStore {
	private static LoanStore instance;
	private final SharedPreferences prefs;

	private LoanStore(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("ali_de_bd_loan", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first caller's context is used, through its application context.
	 */
	public static synchronized LoanStore getInstance(Context context) {
		if (instance == null) {
			instance = new LoanStore(context);
		}
		return instance;
	}

	/**
	 * 0 means no code has been sent yet, so any cooldown counts as elapsed.
	 */
	public long getLastAuthTime() {
		return prefs.getLong("last_auth_time", 0);
	}

	public void setLastAuthTime(long time) {
		prefs.edit().putLong("last_auth_time", time).apply();
	}
}
