/*
 * Adds the service's JSON envelope and callback delivery on top of HttpTask. parseText requires a
 * true success flag and passes the data field, read as a string, to the subclass's parseJson. The
 * AsyncTask lifecycle registers the task under its callback before it runs, and removes it after
 * delivering a result or on cancellation, so that PayApi.cancelTask can find it.
 */
package com.ixvevio.pay.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class JsonTask extends HttpTask {

    public JsonTask(String url, HttpMethod method, TaskCallback callback) {
        super(url, method);
        this.callback = callback;
    }

    public JsonTask(String url, TaskCallback callback) {
        super(url);
        this.callback = callback;
    }

    private TaskCallback callback;

    /**
     * Keyed by callback, so a second task started with the same callback replaces the first entry,
     * and whichever task finishes first removes it.
     */
    private static volatile Map<Object, JsonTask> runningTasks = new HashMap<Object, JsonTask>();

    public synchronized static JsonTask findTask(Object key) {
        return runningTasks.get(key);
    }

    private synchronized static void registerTask(Object key, JsonTask task) {
        runningTasks.put(key, task);
    }

    private synchronized static void unregisterTask(Object key) {
        runningTasks.remove(key);
    }

    protected abstract Object parseJson(final String json) throws JSONException;

    @Override
    protected final ApiResult<?> parseText(String contentType, String text) throws Exception {
        JSONObject json = new JSONObject(text);
        boolean success = json.optBoolean("success");
        if (!success) {
            // A missing or false success flag throws with the server's msg, which request reports
            // as ERROR_NETWORK; a missing msg raises JSONException instead.
            throw new Exception(json.getString("msg"));
        }
        return ApiResult.success(parseJson(json.getString("data")));
    }

    protected final void deliverResult(ApiResult<?> result) {
        if (callback != null) {
            // A null value counts as failure, and with no error attached the callback gets code 0
            // and a null message.
            if (result != null && result.value != null) {
                callback.onSuccess(result.value);
            } else {
                int errorCode = 0;
                String errorMsg = null;
                Throwable cause = null;
                if (result != null && result.error != null) {
                    errorCode = result.error.getCode();
                    errorMsg = result.error.getMessage();
                    cause = result.error.getCause();
                }
                callback.onError(errorCode, errorMsg, cause);
            }
        }
        unregisterTask(callback);
    }

    protected final void deliverCancelled(ApiResult<?> result) {
        // Cancellation only unregisters the task; the callback is not called.
        unregisterTask(callback);
    }

    @Override
    protected void onCancelled(ApiResult<?> result) {
        deliverCancelled(result);
    }

    @Override
    protected void onPostExecute(ApiResult<?> result) {
        deliverResult(result);
    }

    @Override
    protected final void onPreExecute() {
        registerTask(callback, this);
    }
}
