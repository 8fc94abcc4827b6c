// Stand-in for the LeTV store pay SDK's page host (not in the tree).
package com.letv.tvos.paysdk.appmodule;

public interface PageSwitcher {
    /** target 0 is the payment-type page, 1 the pay page. */
    void switchFragment(int target, boolean isForward);
}
