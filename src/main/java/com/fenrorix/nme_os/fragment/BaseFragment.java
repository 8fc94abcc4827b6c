/*
 * Builds each fragment's view once through the subclass's initView and reuses it across
 * onCreateView calls, detaching it from its old parent in onDestroyView so it can be attached
 * again.
 */
package com.fenrorix.nme_os.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment{
    protected View view = null;
    protected Context context = null;
    public abstract View initView(LayoutInflater inflater, ViewGroup group,
                                  Bundle savedInstanceState);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(context == null){
            context = getActivity();
        }
        // Only the first call builds the view; later calls return the stored one and ignore the
        // new container and saved state.
        if(view == null){
            view = initView(inflater, container, savedInstanceState);
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup)view.getParent();
        if(parent != null && view != null){
            parent.removeView(view);
        }
    }

}
