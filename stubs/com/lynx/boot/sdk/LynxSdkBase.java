// Stand-in for the channel SDK: there is no sign-in service here, so login succeeds at once on
// the main thread, and the exit flow finishes the activity.
package com.lynx.boot.sdk;

import android.app.Activity;

import com.lynx.boot.utils.Logger;
import com.lynx.boot.utils.ThreadUtil;

public abstract class LynxSdkBase {
    public long showStartSplashAdTime;
    public boolean isShowStartSplash = true;
    public boolean isShowHotSplash;
    protected Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void login(boolean isAllow, Runnable onSuccess) {
        Logger.d("LynxSdkBase", "login isAllow=" + isAllow);
        ThreadUtil.postDelayed(onSuccess, 0);
    }

    public void showExitGame() {
        activity.finish();
    }

    public interface RewardAdCall {
        void call(boolean success);
    }
}
