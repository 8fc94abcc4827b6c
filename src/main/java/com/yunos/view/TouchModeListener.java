/*
 * Reacts to touch mode turning on by requesting focus for the scroll view's focusTarget once;
 * focusRequested blocks repeats, and a missing or detached target is skipped.
 */
package com.yunos.view;

import android.view.ViewTreeObserver;

class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    
    final AliHorizontalScrollView scrollView;

    TouchModeListener(AliHorizontalScrollView curViewGroup) {
        
        this.scrollView = curViewGroup;
    }

    @Override
    public void onTouchModeChanged(boolean isTouchMode) {
        
        if ((!isTouchMode) 
                || (scrollView.focusRequested) || (scrollView.focusTarget == null) 
                || (scrollView.focusTarget.getParent() == null)) {
            // 非触摸模式、已请求过焦点或目标视图无效时不处理
            return;
        }
        // isTouchMode is true here, so this marks the request as made.
        scrollView.focusRequested = isTouchMode;
        scrollView.focusTarget.requestFocus();
    }
}
