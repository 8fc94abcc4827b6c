/*
 * Base for the app's activities. It keeps one loading dialog that is created lazily and dropped on
 * dismiss, and it provides raw bitmap decoding, pixel size helpers, MobclickAgent pause and resume
 * calls, and database closing on destroy. Implementing Constant makes that interface's members
 * usable unqualified in subclasses.
 */
package com.fenrorix.nme_os.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.DbUtils;
import com.fenrorix.nme_os.utils.DialogUtils;
import com.fenrorix.nme_os.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.io.Serializable;

public class BaseActivity extends FragmentActivity implements Constant, Serializable {

    protected LoadingDialog loadingDialog;
    protected String logTag = "mark";
    protected Context context = this;

    /**
     * The dim amount applies only when the dialog is created. After showTransparentLoading with no
     * dismiss in between, this call reuses the undimmed dialog.
     */
    protected void showLoading(Activity activity) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(activity);
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.dimAmount = 0.3f;
            loadingDialog.getWindow().setAttributes(lp);
        }
        loadingDialog.startAnimation();
        loadingDialog.show();
    }


    /**
     * 加载透明背景的dialog
     */
    protected void showTransparentLoading(Activity activity) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(activity);
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.dimAmount = 0.0f;
            loadingDialog.getWindow().setAttributes(lp);
        }
        loadingDialog.startAnimation();
        loadingDialog.show();
    }


    /**
     * Does nothing while the activity is finishing. Nulling the field makes the next show call
     * build a new dialog with its own dim amount.
     */
    protected void dismissLoading(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    protected Bitmap bitmap;

    /**
     * Decodes in ALPHA_8, one byte per pixel. The result is also kept in the bitmap field, which
     * onDestroy clears.
     */
    protected Bitmap decodeRawBitmap(int resourceId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = getResources().openRawResource(resourceId);
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        return bitmap;
    }

    protected int getPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * 获取焦点移动宽度
     */
    protected int getFocusWidth() {
        // The larger of the px24 dimension and 35 pixels. If px24 resolves to 24 px the result is
        // 35, and at 48 px it is 48.
        return (getPixelSize(R.dimen.px24) > 35) ? getPixelSize(R.dimen.px24) : 35;
    }

    @Override
    protected void onDestroy() {
        loadingDialog = null;
        bitmap = null;

        // Runs in each subclass's onDestroy that reaches super.
        DbUtils.closeDB();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
