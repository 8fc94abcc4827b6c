// Stand-in for the device's system pay router (com.yunos.tv.b): the callback that hears a pay's end.
package com.yunos.tv.b;

public interface c {
    void onPayProcessEnd(e result);
}
