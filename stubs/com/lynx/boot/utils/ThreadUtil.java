// Stand-in for the channel SDK's thread helper: it posts to the main thread.
package com.lynx.boot.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
