// Stand-in for the channel SDK: there is no ad network here, so each call is logged and an ad
// counts as not watched unless adWatched is set.
package com.lynx.boot.sdk.channel;

import com.lynx.boot.sdk.LynxSdkBase;
import com.lynx.boot.utils.Logger;

public class LynxSdkChannel extends LynxSdkBase {
    private static final String TAG = "LynxSdkChannel";
    public String ptName = "standin";
    public boolean adWatched;

    public void openAd(String key, RewardAdCall call) {
        Logger.d(TAG, "openAd " + key);
        call.call(adWatched);
    }

    public void showBanner() {
        Logger.d(TAG, "showBanner");
    }

    public void showMoreGame() {
        Logger.d(TAG, "showMoreGame");
    }

    public void showPrivacyPolicy() {
        Logger.d(TAG, "showPrivacyPolicy");
    }

    public void showNativeAd(int x, int y, int width, int height, int type) {
        Logger.d(TAG, "showNativeAd " + x + "," + y + "," + width + "," + height + "," + type);
    }

    public void closeNativeAd() {
        Logger.d(TAG, "closeNativeAd");
    }
}
