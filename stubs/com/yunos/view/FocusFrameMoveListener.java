// Stand-in: the view library's listener for ViewFocusFrame, absent from the tree.
package com.yunos.view;

/** Told when the focus frame starts and ends a move. */
public interface FocusFrameMoveListener {
    void onMoveStart();

    void onMoveEnd();
}
