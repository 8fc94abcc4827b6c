package com.fenrorix.nme_os.utils;

/**
 * Values shared by the classes that implement it.
 */
public interface Constant {
    /** Log tag. */
    String TAG = "mark";
}
