/*
 * Keeps a static map of auth listeners keyed by a type string; keys for one-shot listeners carry
 * the _oneshoot_ prefix. Each public trigger method hands a callback object to applyAndPrune.
 * applyAndPrune runs the callback on every non-null listener, then removes null entries and every
 * key containing the prefix. A one-shot listener is therefore dropped after the first pass that
 * completes. Exceptions thrown during a pass are caught and printed.
 */
package galritix;

import com.de.aligame.core.api.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.de.aligame.core.api.Listeners$IAuthListener;

public class AuthListenerRegistry {
    private static HashMap<String, Listeners$IAuthListener> listeners = new HashMap();

    public static void addDefaultListener() {
        try {
            applyAndPrune(new LogoutListenerNotifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void clearType(int type) {
        try {
            applyAndPrune(new AuthSuccessNotifier(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void clearKeyed(int type, String tag) {
        try {
            applyAndPrune(new AuthErrorNotifier(type, tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the map's lock for the whole pass, so registration waits while callbacks run. Keys are
     * collected first and removed after the iteration, because removing them during it would throw
     * ConcurrentModificationException. If a callback throws, the removal step is skipped.
     */
    private static void applyAndPrune(KeyValueCallback<String, Listeners$IAuthListener> callback) {
        synchronized (listeners) {
            ArrayList<String> toRemove = new ArrayList<>();

            Iterator<Map.Entry<String, Listeners$IAuthListener>> it =listeners.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<String, Listeners$IAuthListener> entry = it.next();
                String key = entry.getKey();
                Listeners$IAuthListener listener = entry.getValue();
                if (listener != null && callback != null) {
                    callback.handle(key, listener);
                }
                if (listener == null || key.contains("_oneshoot_")) {
                    toRemove.add(key);
                }
            }

            for (String key2 : toRemove) {
                listeners.remove(key2);
            }
        }
    }


    /**
     * To find this entry again, removeListener must be called with the same oneshot flag. Putting
     * an existing key replaces the listener stored under it.
     */
    public static void putListener(String type, Listeners$IAuthListener listener, boolean oneshot) {
        if (oneshot) {
            type = "_oneshoot_" + type;
        }
        synchronized (listeners) {
            listeners.put(type, listener);
        }
    }


    public static void removeListener(String type, boolean oneshot) {
        if (oneshot) {
            type = "_oneshoot_" + type;
        }
        synchronized (listeners) {
            listeners.remove(type);
        }
    }


    public static void addCleanupListener() {
        try {
            applyAndPrune(new AuthCancelHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
