/*
 * Abstract adapter contract that adds group-level queries: group views, the group count, per-group
 * child counts, and group and child view types.
 */
package com.yunos.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ExpandableAdapter extends BaseListAdapter {
	public abstract View getGroupView(int groupPosition,
			View reuseView, ViewGroup parent);

	public abstract int getChildrenCount(int groupPosition);
	
	public abstract int getGroupType(int position);
	
	public abstract int getChildType(int position);
	
	public abstract int getGroupCount();
}
