// Stand-in for the LeTV store pay SDK's back handling of a page (not in the tree).
package com.letv.tvos.paysdk.appmodule;

public interface BackPressHandler {
    void handleBackPress();
}
