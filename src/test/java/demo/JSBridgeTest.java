/*
 * Calls the static JSBridge entry points after launching MainActivity through MainActivityTest's
 * helpers. It checks their effects on the splash dialog's text view, on the log lines under the
 * LynxSdkChannel and ConchJNI tags, and on the platform name. The main looper is idled between a
 * call and its check, so that work posted to the main thread has run first.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static demo.MainActivityTest.logs;
import static demo.MainActivityTest.start;
import static demo.MainActivityTest.startAndAnswerPermission;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lynx.boot.sdk.channel.LynxSdkChannel;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /**
     * Walks from the dialog's content frame to its first child, the splash layout, and then to
     * that layout's first child, the text view.
     */
    private static TextView splashText() {
        ViewGroup content = MainActivity.mSplashDialog.findViewById(android.R.id.content);
        return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static String runAndRead(long millis) {
        // Advancing the paused main looper runs each tip rotation due within millis. Passing 0
        // runs only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        return splashText().getText().toString();
    }

    @Test
    public void scriptDrivesSplashUntilHidden() throws Exception {
        start();
        JSBridge.setTips(new JSONArray("[\"Tip one\", \"Tip two\"]"));
        JSBridge.bgColor("#203040");
        JSBridge.setFontColor("#ff0000");
        // The test expects 42.7 to show as 42, with the fraction dropped.
        JSBridge.loading(42.7);
        JSBridge.showTextInfo(false);
        assertEquals("Tip one  42%", runAndRead(0));
        TextView text = splashText();
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.parseColor("#203040"), ((ColorDrawable) ((View) text.getParent()).getBackground()).getColor());
        assertEquals(View.INVISIBLE, text.getVisibility());

        JSBridge.hideSplash();
        // Idled so that a dismissal posted to the main thread has run before isShowing is read.
        shadowOf(getMainLooper()).idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void splashTruncatesPercentTurnsTipsAndShowsTextAgain() throws Exception {
        start();
        JSBridge.loading(99.9);
        assertEquals("99%", runAndRead(0));
        JSBridge.setTips(new JSONArray("[\"Tip one\", \"Tip two\"]"));
        assertEquals("Tip one  99%", runAndRead(0));
        // Each 3000 ms step moves on one tip and wraps back to the first after two.
        assertEquals("Tip two  99%", runAndRead(3000));
        assertEquals("Tip one  99%", runAndRead(3000));

        JSBridge.showTextInfo(false);
        JSBridge.showTextInfo(true);
        runAndRead(0);
        assertEquals(View.VISIBLE, splashText().getVisibility());
    }

    @Test
    public void scriptAdsReachChannelSdkAndVideoCallsBackOnlyWhenWatched() {
        startAndAnswerPermission();
        JSBridge.showInterstitialAd("interstitial");
        JSBridge.showBanner();
        JSBridge.hideanner();
        // Expects the doubles 10.7, 20.2, 300.9 and 150.5 to arrive as 10,20,300,150, with type 0.
        JSBridge.showNativeAd(10.7, 20.2, 300.9, 150.5);
        JSBridge.closeNativeAd();
        JSBridge.showVideo("video");
        assertEquals(List.of("openAd interstitial", "showBanner", "showNativeAd 10,20,300,150,0", "closeNativeAd",
                "openAd video"), logs("LynxSdkChannel"));
        // openAd calls back with adWatched, which is false here, so no video callback script is
        // run.
        assertEquals(List.of(), logs("ConchJNI"));

        ((LynxSdkChannel) MainActivity.lynxSdk).adWatched = true;
        // With adWatched now set, the callback gets true and window.videoCallBack(true) goes
        // through ConchJNI.
        JSBridge.showVideo("video");
        assertEquals(List.of("window.videoCallBack(true)"), logs("ConchJNI"));
    }

    @Test
    public void scriptOpensSdkPagesAndReadsPlatformName() {
        startAndAnswerPermission();
        JSBridge.showMoreGame();
        JSBridge.showPrivacyPolicy();
        assertEquals(List.of("showMoreGame", "showPrivacyPolicy"), logs("LynxSdkChannel"));
        assertEquals(((LynxSdkChannel) MainActivity.lynxSdk).ptName, JSBridge.getPtName());
    }
}
