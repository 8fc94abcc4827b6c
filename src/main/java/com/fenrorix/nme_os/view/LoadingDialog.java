/*
 * A dialog using the dialog_no_title theme and the dialog_loading layout; the LoadingImageView
 * inside is started through the dialog and stopped on dismiss. create() must run first, because it
 * is what sets the view reference.
 */
package com.fenrorix.nme_os.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrorix.nme_os.R;

//添加加载中提示对话框
public class LoadingDialog extends Dialog
{

    private Context context = null;

    /**
     * These fields are static, so each create() call replaces both of them, and startAnimation()
     * or dismiss() on any dialog acts on the view of the most recently created one.
     */
    private static LoadingDialog instance = null;

    private static LoadingImageView loadingView;

    public LoadingDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        this.context = context;
    }

    public static LoadingDialog create(Context ctx)
    {
        instance = new LoadingDialog(ctx, R.style.dialog_no_title);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_loading, null);

        loadingView = (LoadingImageView) layout.findViewById(R.id.loadingImageView);

        instance.setContentView(layout);

        return instance;
    }

    public void startAnimation()
    {
        if (loadingView != null) loadingView.startAnimation();
    }

    @Override
    public void dismiss()
    {
        if (loadingView != null) loadingView.stopAnimation();
        super.dismiss();
    }
}
