/*
 * Settings menu with three image items: background change, update check and about. This activity
 * is the click and focus listener for all three items, and a focused item gets the single shared
 * focus indicator moved onto it. The update item posts the package name and version code.
 * handleUpdateResponse shows a toast for status -1 or a dialog built from "data" for status 1.
 * updateCall holds the pending request, and onDestroy cancels it.
 */
package com.fenrorix.nme_os.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.BackgroundUtil;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 应用设置主页面
 */
@ContentView(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, Constant {

	@ViewInject(R.id.focus_indicator)
	private ImageView focusIndicator;
	@ViewInject(R.id.ll_backgroundchange)
	private ImageView changeBgItem;
	@ViewInject(R.id.ll_update)
	private ImageView updateItem;
	@ViewInject(R.id.ll_about)
	private ImageView aboutItem;

	/**
	 * Kept so that onDestroy can cancel a check still in flight.
	 */
	private Callback.Cancelable updateCall;

	/**
	 * Reused as a guard: a new dialog is built only when none is currently showing.
	 */
	Dialog updateDialog;

	/**
	 * 更新请求，返回之后处理
	 */
	void handleUpdateResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// optInt gives 0 for a missing status; that and any value other than -1 or 1 produce
			// neither a toast nor a dialog.
			int status = json.optInt("status");
			if (status == -1) {
				Toast.makeText(SettingsActivity.this, "恭喜！当前已是最新版本", Toast.LENGTH_LONG).show();
			} else if (status == 1) {
				showUpdateDialog(json.optJSONObject("data"));
			}
		} catch (JSONException e) {
			// Only response text that is not valid JSON reaches this toast.
			Toast.makeText(SettingsActivity.this, "服务器出问题啦", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 显示更新dialog
	 */
	private void showUpdateDialog(JSONObject updateJson) {
		// Prevents stacking a second dialog over one that is already open.
		if (updateDialog == null || !updateDialog.isShowing()) {
			updateDialog = new Dialog(SettingsActivity.this, R.style.CustomDialogStyle);
			View v = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.dialog_update, null);

			TextView updateInfoText = (TextView) v.findViewById(R.id.tv_updateinfo);
			TextView versionInfoText = (TextView) v.findViewById(R.id.tv_versionupdate);

			updateInfoText.setText(updateJson.optString("info"));
			// Puts the installed versionName next to the server's "vername".
			versionInfoText.setText("当前版本：" + getVersionName() + "   最新版本：" + updateJson.optString("vername"));

			String downLoadUrl = updateJson.optString("downloadurl");
			String apkName = updateJson.optString("apkname");

			// The confirm button's listener receives the download URL and apk name read above.
			v.findViewById(R.id.iv_btn_ok).setOnClickListener(new UpdateDownloadClickListener(this, downLoadUrl, apkName));

			v.findViewById(R.id.iv_btn_cancel).setOnClickListener(new CancelDialogClickListener(this));

			updateDialog.setContentView(v);
			updateDialog.show();
		}
	}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("channelid", "dangbei");
			requestJson.put("packname", getPackageName());
			// The installed versionCode is sent as "vernumber".
			requestJson.put("vernumber", getVersionCode());
		} catch (JSONException e) {
			// A failed put is only printed; the request is still sent with whatever fields were
			// added.
			e.printStackTrace();
		}

		updateCall = NetUtils.postRequest("Update", "updateApk", requestJson, new SettingsCallback(this));
	}

	public int getVersionCode() {
		// Falls back to 1 when the package lookup throws.
		int versionCode = 1;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
		} catch (Exception e) {

		}

		return versionCode;
	}

	public String getVersionName() {
		// Falls back to "1.0" when the package lookup throws.
		String versionName = "1.0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (Exception e) {

		}
		return versionName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_backgroundchange:
				startActivity(new Intent(SettingsActivity.this, ChangeBgActivity.class));
				break;
			case R.id.ll_update:
				// No new check is sent while the update dialog is open.
				if (updateDialog == null || !updateDialog.isShowing()) {
					checkUpdate();
				}
				break;
			case R.id.ll_about:
				startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		x.view().inject(SettingsActivity.this);

		this.aboutItem.setOnFocusChangeListener(this);
		this.changeBgItem.setOnFocusChangeListener(this);
		updateItem.setOnFocusChangeListener(this);

		aboutItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
		changeBgItem.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a pending update request so that its response is not handled after the screen is
		// gone.
		if (updateCall != null) {
			updateCall.cancel();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.focusIndicator.setVisibility(View.VISIBLE);
			// The shared indicator is made visible and moved onto the newly focused item, sized by
			// getFocusWidth().
			ViewUtil.moveFocus(this.focusIndicator, v, 3, 250, getFocusWidth());
		} else {
			// Losing focus hides the indicator; the next item to gain focus shows it again.
			this.focusIndicator.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The background is reapplied on every start, not only when the screen is created.
		BackgroundUtil.changeBackground(SettingsActivity.this);
	}

}
