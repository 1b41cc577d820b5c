// Stand-in for the channel SDK's logger: it writes to Android's log.
package com.lynx.boot.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d("Logger", msg);
    }
}
