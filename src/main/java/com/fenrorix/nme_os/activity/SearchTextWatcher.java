/*
 * Starts a search request whenever the input text changes. It reads the trimmed text of the edit
 * rather than the changed sequence it is given. Empty input reloads the activity's initial data
 * instead of searching. Otherwise it cancels any previous request, starts the loading animation
 * and posts the keyword. activity.searchCall always holds the most recent request, so it can be
 * cancelled on the next keystroke.
 */
package com.fenrorix.nme_os.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.fenrorix.nme_os.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SearchTextWatcher implements TextWatcher{

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyWord = activity.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            activity.loadInitialData();
        }else {
            // Cancelling the earlier call first keeps overlapping requests from each updating the
            // result list.
            if (activity.searchCall != null){
                activity.searchCall.cancel();
            }
            activity.loadingView.startAnimation();
            try {
                JSONObject object = new JSONObject();
                // The request body carries a fixed channel id and the trimmed keyword.
                // SearchSuggestCallback handles the reply.
                object.put("channelid","dangbei");
                object.put("searchname",keyWord);
                activity.searchCall = NetUtils.postRequest("Search", "index",
                        object,new SearchSuggestCallback(this));
            } catch (JSONException e) {
                // If the body cannot be built, no request is sent, so the animation started above
                // must be stopped here.
                activity.loadingView.stopAnimation();
                Log.d("mark", "请求参数错误");
                e.printStackTrace();
            }
        }
    }



    @Override
    public void afterTextChanged(Editable s) {
    }
}
