/*
 * Exposes static methods that drive the splash dialog and the ad SDK. Splash updates are posted to
 * a main-looper handler, so they run on the UI thread whichever thread calls them, and they all
 * act on MainActivity.mSplashDialog, which MainActivity.onCreate creates. Ad, banner, more-game
 * and policy calls go straight to MainActivity.lynxSdk cast to LynxSdkChannel, so they need
 * MainActivity.requestPermissionsResult to have assigned it first. The rewarded video reports
 * success back by running a script call through the engine.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lynx.boot.sdk.LynxSdkBase;
import com.lynx.boot.sdk.channel.LynxSdkChannel;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread, which changes to
     * the splash dialog's views need.
     */
    public static	Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Assigned to the running activity in MainActivity.onCreate.
     */
    public static Activity mMainActivity = null;

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog field is read when the runnable runs, not when it is posted, so it
                // sees whatever dialog onCreate last created.
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }


    public static void setFontColor(String str) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for other strings, here on the UI thread.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(str));
            }
        });
    }

    public static void setTips(JSONArray array) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a plain array. A JSONException at any index
                    // abandons the whole update, so no partial tip list is applied.
                    String[] tips = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        tips[i] = array.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(String str) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(str));
            }
        });
    }

    public static void loading(double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 42.9 shows as 42.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(boolean bShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(bShow);
            }
        });
    }

    public static void showInterstitialAd(String adKey) {
        Log.d("zzh", "showInterstitialAd " + adKey);
        ((LynxSdkChannel) MainActivity.lynxSdk).openAd(adKey, new LynxSdkBase.RewardAdCall() {
            @Override
            public void call(boolean success) {

            }
        });
    }

    public static void showVideo(String key) {
        Log.d("zzh", "showVideo" +key);
        ((LynxSdkChannel)MainActivity.lynxSdk).openAd(key, new LynxSdkBase.RewardAdCall() {
            @Override
            public void call(boolean success) {
                if(success)
                {
                    // The script callback runs only when the SDK reports success. On failure the
                    // method only logs, so the script side gets no call.
                    ConchJNI.RunJS("window.videoCallBack(true)");
                }else {
                    Log.d("zzh", "showVideo2 " +key);
                }
            }
        });
    }

    public static void showBanner() {
        Log.d("zzh", "showBanner");
        ((LynxSdkChannel)MainActivity.lynxSdk).showBanner();
    }

    public static void hideanner() {
        Log.d("zzh", "hideanner");
    }
    public static void showMoreGame() {
        Log.d("zzh", "showMoreGame");
        ((LynxSdkChannel)MainActivity.lynxSdk).showMoreGame();
    }
    public  static void showPrivacyPolicy() {
        Log.d("zzh", "showPrivacyPolicy");
        ((LynxSdkChannel)MainActivity.lynxSdk).showPrivacyPolicy();
    }

    public  static String getPtName() {
        Log.d("zzh", "getPtName");
        // Returns the ptName field as held on the SDK instance.
        return ((LynxSdkChannel)MainActivity.lynxSdk).ptName;
    }

    public static void showNativeAd(double x, double y, double width, double height) {
        Log.d("zzh", "showNativeAd ");
        ((LynxSdkChannel)MainActivity.lynxSdk).showNativeAd((int)x, (int)y, (int)width, (int)height, 0);
    }

    public  static void closeNativeAd() {
        Log.d("zzh", "closeNativeAd ");
        ((LynxSdkChannel)MainActivity.lynxSdk).closeNativeAd();
    }

}
