/*
 * Holds an installed app's icon, display name, package name and system-app flag.
 */
package com.fenrorix.nme_os.bean;

import android.graphics.drawable.Drawable;

public class AppInfoBean {
	public Drawable icon;
	public String appName;
	public String packageName;
	public boolean isSystemApp;
	
}
