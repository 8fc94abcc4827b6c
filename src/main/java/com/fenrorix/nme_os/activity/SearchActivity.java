/*
 * Search screen with an on-screen keyboard. onCreate creates the shared key listener, builds the
 * letter keyboard, sets up the two-row result grid and a text watcher on inputEdit, then calls
 * loadInitialData. That method either parses the keyword field directly as a result string or
 * posts an initial search request. The toggle key rebuilds the keyboard between letters and
 * digits, tracked by isLetterMode, while backspace and clear edit inputEdit's text. parseResults
 * replaces the shared results list, and onKeyDown sends DPAD-left from the results to the clear
 * button while isResultFocus is set.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.view.LoadingImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 包含键盘的搜索
 */
public class SearchActivity extends BaseActivity implements Constant {

    /**
     * Twenty-six keys in five columns give six rows, with "Z" alone on the last row.
     */
    public static final String[] letters = new String[]{"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z",};

    /**
     * Ten keys in three columns give four rows, with "0" alone on the last row.
     */
    public static final String[] digits = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    //搜索结果列表
    @ViewInject(R.id.search_keyword_grid)
    HorizontalGridView resultGrid;
    @ViewInject(R.id.search_clear_image)
    private ImageView clearImage;
    @ViewInject(R.id.search_hint_text)
    TextView hintText;  //初始化时的提示文字
    @ViewInject(R.id.search_loading_view)
    LoadingImageView loadingView;  //加载动画

    SearchResultAdapter resultAdapter;
    /**
     * When non-empty, loadInitialData passes this value to parseResults as response text instead
     * of sending a request; onDestroy sets it back to null.
     */
    String keyword;

    /**
     * Handle of the initial search request posted by loadInitialData.
     */
    Callback.Cancelable searchCall;
    private SearchKeywordClickListener keyClickListener;

    @ViewInject(R.id.keyboard_grid)
    private GridLayout keyboardGrid;
    @ViewInject(R.id.mode_toggle_text)
    private TextView modeToggleText;
    @ViewInject(R.id.editext)
    EditText inputEdit;
    @ViewInject(R.id.focus_indicator)
    ImageView backspaceImage;

    List<PosterBean> results = new ArrayList<>();
    Context context4 = SearchActivity.this;

    /**
     * 加载初始数据
     */
    final void loadInitialData() {
        // The hint shows a loading message before either branch runs.
        hintText.setText(R.string.loading_search);

        if (!TextUtils.isEmpty(keyword)) {
            parseResults(keyword);
            Log.d("mark", "initData: " + keyword);
        } else {
            JSONObject requestObj = new JSONObject();
            try {
                requestObj.put("channelid", "dangbei");

                // The animation starts before the request; on this path only the exception branch
                // stops it.
                loadingView.startAnimation();
                //搜索结果
                searchCall = NetUtils.postRequest("Search", "edu", requestObj, new SearchRequestCallback(this));
            } catch (JSONException e) {
                Log.d("mark", "搜索请求参数错误");
                e.printStackTrace();
                loadingView.stopAnimation();
            }
        }
    }

    /**
     * 初始化SearchResultAdapter
     */
    private void setupResultGrid() {
        // Results fill two rows per column.
        this.resultGrid.setNumRows(2);
        this.resultGrid.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.X15));
        this.resultGrid.setVerticalMargin(getResources().getDimensionPixelSize(R.dimen.X15));

        resultAdapter = new SearchResultAdapter(this);
        resultGrid.setAdapter(resultAdapter);
        resultAdapter.setOnItemFocusListener(new SearchFocusListener(this));
        resultAdapter.setOnItemClickListener(new SearchItemClickListener(this));

        // The watcher is added once the adapter exists, so text changes can be paired with a ready
        // result list.
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
    }


    /**
     * 创建字母数字切换键盘, 幂等操作
     */
    private void buildLetterKeys() {
        // Removing the old keys first keeps repeated builds from stacking a second keyboard into
        // the grid.
        if (keyboardGrid.getChildCount() > 0) {
            keyboardGrid.removeAllViews();
        }

        this.keyboardGrid.setColumnCount(5);
        for (int i = 0; i < letters.length; i++) {
            TextView letterText = new TextView(SearchActivity.this);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Letter keys are square, X78 by X78.
            params.width = getResources().getDimensionPixelSize(R.dimen.X78);
            params.height = getResources().getDimensionPixelSize(R.dimen.X78);

            letterText.setLayoutParams(params);
            letterText.setFocusable(true);
            letterText.setBackgroundResource(R.mipmap.ic_edu_selectbg_nor);
            letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.X43));
            letterText.setTextColor(getResources().getColor(R.color.light_green));
            letterText.setGravity(Gravity.CENTER);
            letterText.setText(letters[i]);
            // Every key shares keyClickListener, which onCreate creates before the first build;
            // building earlier would attach null listeners.
            letterText.setOnClickListener(keyClickListener);

            this.keyboardGrid.addView(letterText);
        }

        // The label and flag are set after the keys, so the next toggle press builds the other
        // keyboard.
        this.modeToggleText.setText(R.string.mode_toggle_letter);
        isLetterMode = true;
    }

    /**
     * 创建数字键盘,幂等操作
     */
    private void buildDigitKeys() {
        if (keyboardGrid.getChildCount() > 0) {
            keyboardGrid.removeAllViews();
        }
        // Digit keys use three columns and are narrower than letter keys (X48 wide, X78 high).
        this.keyboardGrid.setColumnCount(3);
        for (int i = 0; i < digits.length; i++) {
            TextView digitText = new TextView(SearchActivity.this);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.X48);
            params.height = getResources().getDimensionPixelSize(R.dimen.X78);

            digitText.setLayoutParams(params);
            digitText.setFocusable(true);
            digitText.setBackgroundResource(R.mipmap.ic_edu_selectbg_nor);
            digitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.X43));
            digitText.setTextColor(getResources().getColor(R.color.light_green));
            digitText.setGravity(Gravity.CENTER);
            digitText.setText(digits[i]);
            digitText.setOnClickListener(keyClickListener);

            this.keyboardGrid.addView(digitText);
        }
        this.modeToggleText.setText(R.string.mode_toggle_digit);
        isLetterMode = false;
    }


    /**
     * When true, onKeyDown moves focus from the results to the clear button on DPAD-left.
     */
    boolean isResultFocus = false;

    /**
     * 搜索键盘上 切换按钮
     */
    @Event(value = {R.id.mode_toggle_text, R.id.backspace_text, R.id.search_clear_image}, type = View.OnClickListener.class)
    private void onClick(View v) {
        // This local copy of the edit text shadows the keyword field.
        String keyword = inputEdit.getText().toString();
        switch (v.getId()) {
            case R.id.mode_toggle_text:
                if (isLetterMode) {
                    buildDigitKeys();
                } else {
                    buildLetterKeys();
                }
                break;
            case R.id.backspace_text:
                if (keyword.length() > 0) {
                    // Drops the last character, e.g. "ABC" becomes "AB"; setText also notifies the
                    // text watcher.
                    inputEdit.setText(keyword.substring(0, keyword.length() - 1));
                }
                break;
            case R.id.search_clear_image:
                if (keyword.length() > 0) {
                    // Clearing is skipped when the text is already empty.
                    inputEdit.setText("");
                }
                break;
        }
    }

    /**
     * Starts true to match the letter keyboard that onCreate builds first.
     */
    private boolean isLetterMode = true;


    /**
     * Returns the number of items parsed: 0 for a status other than 1, a missing "data" array or a
     * parse error. The list is cleared only for status 1, so other statuses keep the previous
     * results on screen.
     */
    protected int parseResults(String json) {
        Log.d(logTag, "decodeEduOrPreEduData: " + json);
        int resultSize = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                results.clear();

                JSONArray jsonArray = jsonObject.optJSONArray("data");

                // A status-1 response without data empties the list and still refreshes the grid.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObj = jsonArray.getJSONObject(i);
                        PosterBean posterBean = NetUtils.posterJsonToBean(itemObj);
                        results.add(posterBean);
                    }
                    // The count is the array length, e.g. eight entries return 8; if an item
                    // throws first, the list keeps the earlier items and the adapter is not
                    // notified.
                    resultSize = jsonArray.length();
                    resultAdapter.notifyDataSetChanged();
                } else {
                    resultAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            Log.d("mark", "搜索json解析失败");
            e.printStackTrace();
        }
        return resultSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        x.view().inject(SearchActivity.this);

        // The listener must exist before buildLetterKeys attaches it to every key.
        keyClickListener = new SearchKeywordClickListener(this);

        // Replaces the default of 20 declared further down.
        focusWidth = getFocusWidth();

        buildLetterKeys();

        setupResultGrid();

        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        keyword = null;
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD-left from the results is consumed here and moves focus to the clear button; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isResultFocus) {
            clearImage.requestFocus();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    int focusWidth = 20;
    int focusState = 1;

    @Override
    protected void onStart() {
        super.onStart();
        // The background is reapplied each time the screen starts, not only when it is created.
        BackgroundUtil.changeBackground(SearchActivity.this);
    }
}
