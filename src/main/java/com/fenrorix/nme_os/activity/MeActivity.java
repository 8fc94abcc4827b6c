/*
 * Backs the personal page: each button either opens another activity, shows a toast, starts device
 * registration when no user id is set, or runs an update check. An update check keeps its
 * cancelable request so onDestroy can cancel it. A status 1 response opens a download dialog whose
 * progress bar, percentage text and button are stored in fields for MyReceiver to refresh from
 * "updateProgress" broadcasts. Focus changes on the same buttons slide a single focus indicator
 * onto the focused one.
 */
package com.fenrorix.nme_os.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MeActivity extends BaseActivity implements Constant, View.OnClickListener, View.OnFocusChangeListener {

    @ViewInject(R.id.text_user_id)
    private TextView userIdText;

    @ViewInject(R.id.button_shopping_record)
    private ImageView shoppingRecordButton;
    @ViewInject(R.id.button_my_collection)
    private ImageView collectionButton;
    @ViewInject(R.id.button_watch_history)
    private ImageView watchHistoryButton;
    @ViewInject(R.id.button_coming_soon)
    private ImageView comingSoonButton;
    @ViewInject(R.id.button_change_bg)
    private ImageView changeBgButton;
    @ViewInject(R.id.button_update)
    private ImageView checkUpdateButton;
    @ViewInject(R.id.button_about)
    private ImageView aboutButton;
    @ViewInject(R.id.layout_user)
    private LinearLayout userLayout;

    @ViewInject(R.id.image_focus_indicator)
    private ImageView focusIndicator;

    /**
     * Handle of the latest update-check request, kept so onDestroy can cancel it if the activity
     * is closed before the response arrives.
     */
    private Callback.Cancelable updateRequest;

    /**
     * Starts at 1 for the first indicator move and is set to 3 after it; nothing here sets it back
     * to 1.
     */
    private int focusDirection = 1;
    /**
     * Also used to block a second update dialog or a second check while one is showing.
     */
    Dialog updateDialog;
    ProgressBar downloadProgressBar;
    TextView progressText;
    TextView downloadButton;
    private MyReceiver progressReceiver;
    Intent pendingIntent;

    /**
     * Listens for the "updateProgress" broadcast and reflects its "progress" extra in this
     * screen's download dialog; a missing extra counts as 0.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateProgress")) {
                int progress = intent.getIntExtra("progress", 0);
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(progress);
                }
                if (progressText != null) {
                    progressText.setText(progress + "%");
                }
                if (downloadButton != null) {
                    // Clearing the listener on each broadcast stops the button from starting a
                    // second download during a running one.
                    downloadButton.setOnClickListener(null);
                    if (progress == 100) {
                        // updateDialog is created before downloadButton is assigned, so it is
                        // non-null whenever this branch runs.
                        updateDialog.dismiss();
                    } else {
                        downloadButton.setText("\u6b63\u5728\u4e0b\u8f7d");
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Must run before bindFocusListeners and refreshUserId, which use the injected views.
        x.view().inject(this);

        IntentFilter progressFilter = new IntentFilter();
        progressFilter.addAction("updateProgress");
        progressReceiver = new MyReceiver();
        // Unregistered in onDestroy.
        registerReceiver(progressReceiver, progressFilter);

        bindFocusListeners();
        // Fills the user row once per creation; a later registration does not refresh it from
        // here.
        refreshUserId();
    }

    /**
     * 给各个按钮设置点击事件和焦点变化事件
     */
    private void bindFocusListeners() {
        collectionButton.setOnFocusChangeListener(this);
        shoppingRecordButton.setOnFocusChangeListener(this);
        userLayout.setOnFocusChangeListener(this);
        aboutButton.setOnFocusChangeListener(this);
        changeBgButton.setOnFocusChangeListener(this);
        checkUpdateButton.setOnFocusChangeListener(this);
        comingSoonButton.setOnFocusChangeListener(this);
        watchHistoryButton.setOnFocusChangeListener(this);
        collectionButton.setOnClickListener(this);
        shoppingRecordButton.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        changeBgButton.setOnClickListener(this);
        checkUpdateButton.setOnClickListener(this);
        comingSoonButton.setOnClickListener(this);
        watchHistoryButton.setOnClickListener(this);
    }

    /**
     * 根据当前用户的userId刷新userId的展示状态
     */
    final void refreshUserId() {
        // TextUtils.isEmpty treats both null and "" as not logged in, which shows the login prompt
        // instead of an id.
        String userId = MyApplication.getCurrentUser().getUserId();
        if (TextUtils.isEmpty(userId)) {
            // The row is focusable in both branches; only its text changes.
            userLayout.setFocusable(true);
            userIdText.setText("\u672a\u767b\u5f55\uff0c\u70b9\u51fb\u767b\u5f55");
        } else {
            userLayout.setFocusable(true);
            userIdText.setText("ID:" + userId);
        }
    }

    void handleUpdateResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 for a missing status, which matches neither branch, so nothing is
            // shown.
            int status = jsonObject.optInt("status");
            if (status == -1) {
                Toast.makeText(this, "\u606d\u559c\uff01\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_LONG).show();
            } else if (status == 1) {
                //显示一个更新的对话框，并在里面显示下载进度和百分比
                showUpdateDialog(jsonObject.optJSONObject("data"));
            }
        } catch (JSONException e) {
            // Only unparsable JSON reaches this toast; a parsable reply with another status
            // produces no message.
            Toast.makeText(this, "\u670d\u52a1\u5668\u51fa\u95ee\u9898\u5566", Toast.LENGTH_LONG).show();
        }
    }

    private void showUpdateDialog(JSONObject data) {
        // Returns early while a dialog is open, so a late second response cannot stack another
        // dialog or replace the field references MyReceiver is updating.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateDialog = new Dialog(this, R.style.AppTheme_Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.dialog_all_in_download, null);

        downloadProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar_download);
        progressText = (TextView) rootView.findViewById(R.id.progress_number);
        downloadButton = (TextView) rootView.findViewById(R.id.text_update);

        TextView tipsText = (TextView) rootView.findViewById(R.id.tips_about_update);
        tipsText.setText(data.optString("info"));
        String fileSize = data.optString("filesize");

        TextView infoText = (TextView) rootView.findViewById(R.id.text_version_id);

        String text = "\u5f53\u524d\u7248\u672c\uff1a" + getVersionName() + "   \u6700\u65b0\u7248\u672c\uff1a" + data.optString("vername");

        infoText.setText(text);

        String downloadUrl = data.optString("downloadurl");
        String apkName = data.optString("apkname");
        // The raw filesize string from the server is handed to the listener together with the URL
        // and apk name.
        downloadButton.setOnClickListener(new MeDownloadClickListener(this, downloadUrl, apkName, fileSize));
        rootView.findViewById(R.id.text_exit_update).setOnClickListener(new MeCancelDownloadListener(this));

        updateDialog.setContentView(rootView);
        updateDialog.show();
    }

    private void registerDevice() {
        JSONObject bodyData = new JSONObject();
        try {
            // The body carries the Ethernet MAC address, a fixed channel id and the device model
            // string.
            bodyData.put("mac_addr", NetUtils.getLocalEthernetMacAddress());
            bodyData.put("channelid", "dangbei");
            bodyData.put("devicemodel", Build.MODEL);
        } catch (JSONException e) {
            // On a JSON error the failure toast is shown, but the request below is still sent with
            // whatever was put in the body.
            Toast.makeText(MeActivity.this, "\u767b\u5f55\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
        // The loading view shown by onClick is left to LoginCallback.
        NetUtils.postRequest("User", "addau", bodyData, new LoginCallback(this));
    }

    private void checkUpdate() {
        JSONObject bodyData = new JSONObject();
        try {
            bodyData.put("channelid", "dangbei");
            bodyData.put("packname", getPackageName());
            bodyData.put("vernumber", getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores the cancelable request so onDestroy can cancel it; each new check overwrites the
        // handle of the previous one.
        updateRequest = NetUtils.postRequest("Update", "updateApk", bodyData, new MeNetworkCallback(this));
    }

    /**
     * 获取当前安装的apk的版本号
     * @return 版本号
     */
    public int getVersionCode() {
        // Falls back to 1 if the package lookup throws.
        int versionCode = 1;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {}
        return versionCode;
    }

    public String getVersionName() {
        // Falls back to "1.0" if the lookup fails; only used for the version label in the update
        // dialog.
        String versionName = "1.0";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception e) {}
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the most recent update check so its callback does not act on a destroyed
        // activity.
        if (updateRequest != null) {
            updateRequest.cancel();
        }
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
    }

    /**
     * 给界面上的每个按钮相应点击事件的方法
     * @param view 被点击的view实例
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_coming_soon:
                Toast.makeText(this, "\u656c\u8bf7\u671f\u5f85\uff01", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_user:
                String userId = MyApplication.getCurrentUser().getUserId();
                // Registration starts only when no user id is set; an already logged-in user's
                // press does nothing.
                if (TextUtils.isEmpty(userId)) {
                    showLoading(MeActivity.this);
                    registerDevice();
                }
                break;
            case R.id.button_my_collection:
                startActivity(new Intent(this, MyCollectionActivity.class));
                break;
            case R.id.button_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.button_change_bg:
                startActivity(new Intent(this, ChangeBgActivity.class));
                break;
            case R.id.button_shopping_record:
                startActivity(new Intent(this, ShoppingRecordActivity.class));
                break;
            case R.id.button_update:
                // Pressing update while the dialog is open is ignored, so no second check is
                // started.
                if (updateDialog != null && updateDialog.isShowing()) {
                    break;
                }
                Toast.makeText(this, "\u6b63\u5728\u68c0\u6d4b\u65b0\u7248\u672c...", Toast.LENGTH_SHORT).show();
                checkUpdate();
                break;
            case R.id.button_watch_history:
                startActivity(new Intent(this, WatchHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 当焦点在界面上的button之间切换时播放焦点变化动画
     * @param view 换来的和失去的焦点所在view
     * @param hasFocus 是否得到焦点
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The indicator is moved before it is made visible, so it appears at the new view
            // rather than the old one.
            ViewUtil.moveFocus(focusIndicator, view, focusDirection, 250, getFocusWidthMe());
            focusIndicator.setVisibility(View.VISIBLE);
            focusDirection = 3;
        } else {
            focusIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private int getFocusWidthMe() {
        // Returns the larger of the horizontal_margin_me pixel size and 27, for example 20 gives
        // 27 and 40 gives 40.
        return getPixelSize(R.dimen.horizontal_margin_me) > 27
                ? getPixelSize(R.dimen.horizontal_margin_me) : 27;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so the background is refreshed when returning from the
        // activities opened here.
        BackgroundUtil.changeBackground(this);
    }
}
