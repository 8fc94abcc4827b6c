// Stand-in: the view library's listener for AliSmartViewFocusFrame, absent from the tree.
package com.yunos.view;

/** Told when the focus frame reaches its target and when it is reset. */
public interface AnimateEndListener {
    void onAnimateEnd();

    void onReset();
}
