package com.de.aligame.core.ui.common1;

import galritix.ProgressLoadingDialog;
import galritix.ResourceUtils;

import android.app.Activity;
import android.os.Bundle;

/**
 * 基类 封装一些常用方法
 */
public abstract class BaseActivity extends Activity {
	private ProgressLoadingDialog loadingDialog;
	protected boolean dismissOnHide = true;

	protected int getLayoutId(String layoutName) {
		return ResourceUtils.findLayout(this, layoutName);
	}

	/**
	 * 在设置布局前的必要预处理
	 */
	public abstract void preInit();

	/**
	 * 设置layout
	 * @param layoutName 布局名称
	 */
	protected void initWithLayout(String layoutName, Bundle savedInstanceState) {
		// Runs the lifecycle setup in a fixed order: preInit before the layout is set, intent args
		// before views, listeners before data.
		super.onCreate(savedInstanceState);
		preInit();
		setContentView(getLayoutId(layoutName));
		loadIntentArgs();
		initViews();
		registerListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	public abstract void initViews();

	/**
	 * 各种监听注册
	 */
	public abstract void registerListener();

	/**
	 * 初始化控件的相关数据
	 */
	public abstract void initData();

	/**
	 * 初始化intent参数
	 */
	public abstract void loadIntentArgs();

	/**
	 * The reference is cleared only when the showing dialog is dismissed; when dismissOnHide is
	 * false the dialog stays visible and is kept.
	 */
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			if (dismissOnHide) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}


	}
}
