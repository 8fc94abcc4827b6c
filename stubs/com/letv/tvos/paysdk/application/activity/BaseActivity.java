// Stand-in for the LeTV store pay SDK's base screen (not in the tree).
package com.letv.tvos.paysdk.application.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseActivity extends FragmentActivity {
    public abstract void onClickEvent(View v);
}
