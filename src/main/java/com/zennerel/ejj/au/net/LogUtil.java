/*
 * Thin static wrappers over android.util.Log that log only while the compile-time flag DEBUG is
 * true. Each level (e, d, i, w) comes in three forms: caller tag plus message, tag plus message
 * plus throwable, and message alone under the fixed tag "Cache_Log". logException prints the stack
 * trace instead of using Log.
 */
package com.zennerel.ejj.au.net;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Cache_Log";
    /**
     * A constant, so setting it to false turns every method here into a no-op.
     */
    private static final boolean DEBUG = true;

    public static void e(String tag, String err) {
        if (DEBUG) {
            Log.e(tag, err);
        }
    }

    public static void e(String tag, String debug, Throwable e) {
        if (DEBUG) {
            Log.e(tag, debug, e);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String tag, String debug) {
        // Unlike the other methods, this one also skips null messages, so callers can pass
        // possibly null text without a check.
        if (DEBUG && debug != null) {
            Log.d(tag, debug);
        }
    }

    public static void d(String tag, String debug, Throwable e) {
        if (DEBUG) {
            Log.d(tag, debug, e);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String tag, String info) {
        if (DEBUG) {
            Log.i(tag, info);
        }
    }

    public static void i(String tag, String debug, Throwable e) {
        if (DEBUG) {
            Log.i(tag, debug, e);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String tag, String info) {
        if (DEBUG) {
            Log.w(tag, info);
        }
    }

    public static void w(String tag, String debug, Throwable e) {
        if (DEBUG) {
            Log.w(tag, debug, e);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void logException(Throwable e) {
        if (DEBUG) {
            e.printStackTrace();
        }
    }

}
