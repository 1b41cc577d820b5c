/*
 * Launches MainActivity under Robolectric and checks each of the host's duties: window setup and
 * the splash dialog, the engine view and its gameUrl option, and the permission answer that leads
 * to login and the delayed splash ad. It also covers lifecycle forwarding to the engine, the back
 * key, and the APK update check with its no-network dialog. Ad confs and engine config are static
 * singletons, so clearSharedState resets them before each test. start, startAndAnswerPermission
 * and logs are shared with the other tests in this package.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.leyun.ads.AdType;
import com.leyun.ads.component.LeyunSplashActivity;
import com.leyun.ads.core.conf.AdChannelGameDTO;
import com.leyun.ads.manager.LeyunAdConfSyncManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Collects each value handed to checkApkUpdate's callback, in order. JUnit makes a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<Integer> answers = new ArrayList<>();

    @Before
    public void clearSharedState() {
        LeyunAdConfSyncManager.Companion.getS_INSTANCE().confs.clear();
        config.GetInstance().clear();
        // Restored because one test sets it to false. clear() empties only the properties, and the
        // singleton would otherwise keep the flag into later tests.
        config.GetInstance().m_bCheckNetwork = true;
    }

    /** Launches MainActivity; the permission request that it starts is left unanswered. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops activities started during launch, so a later getNextStartedActivity sees only what
        // the test itself causes.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Launches MainActivity and grants the permission that the SDK base asks for, as Android does. */
    static MainActivity startAndAnswerPermission() {
        MainActivity activity = start();
        // The base activity's onCreate requests one permission. Answering with a single GRANTED
        // result makes the base call requestPermissionsResult(true).
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        return activity;
    }

    static List<String> logs(String tag) {
        // Keeps only the message text of each log line under that tag, in logged order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void putConf(AdType type, AdChannelGameDTO conf) {
        // Replaces any list for that type with this one conf, so readAdConfByAdType returns
        // exactly it.
        LeyunAdConfSyncManager.Companion.getS_INSTANCE().confs.put(type, List.of(conf));
    }

    private static Intent splashAdAfter(MainActivity activity, long millis) {
        // Runs main-looper work due within millis, then takes the next started activity, or null
        // if there is none.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsSplashAndAttachesEngineFullscreen() {
        MainActivity activity = start();
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        GameEngine engine = ReflectionHelpers.getField(activity, "mPlugin");
        assertSame(engine.game_plugin_get_view(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("http://stand.alone.version/index.js", engine.options.get("gameUrl"));

        View decor = window.getDecorView();
        // Expected both after launch and after a visibility change. Resetting it to 0 and
        // dispatching the change must therefore lead the activity to set it again.
        assertEquals(0x1706, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(0x1706, decor.getSystemUiVisibility());
    }

    @Test
    public void permissionAnswerLogsInAndStartsSplashAdAfterDelay() {
        AdChannelGameDTO conf = new AdChannelGameDTO();
        putConf(AdType.SPLASH_AD, conf);
        putConf(AdType.NATIVE_SPLASH_AD, new AdChannelGameDTO());
        MainActivity activity = startAndAnswerPermission();
        // Runs the login success callback, which the base posts to the main thread with no delay.
        shadowOf(getMainLooper()).idle();
        assertTrue(MainActivity.lynxSdk.isShowHotSplash);
        assertTrue(logs("GameCoreActivity").contains("notifyRun"));

        // 3000 ms after the permission answer, the splash ad activity is expected to start with
        // the SPLASH_AD conf as splashConf.
        Intent started = splashAdAfter(activity, 3000);
        assertEquals(LeyunSplashActivity.class.getName(), started.getComponent().getClassName());
        assertSame(conf, started.getSerializableExtra("splashConf"));
    }

    @Test
    public void splashAdFallsBackToNativeConfAndNeedsConfAndSetting() {
        AdChannelGameDTO nativeConf = new AdChannelGameDTO();
        putConf(AdType.NATIVE_SPLASH_AD, nativeConf);
        MainActivity activity = startAndAnswerPermission();
        // Nothing starts at 2999 ms and the ad starts one millisecond later, so the delay is
        // exactly 3000 ms. With no SPLASH_AD conf, the native splash conf is passed instead.
        assertNull(splashAdAfter(activity, 2999));
        assertSame(nativeConf, splashAdAfter(activity, 1).getSerializableExtra("splashConf"));

        LeyunAdConfSyncManager.Companion.getS_INSTANCE().confs.clear();
        // With both conf lists empty, no ad starts.
        activity.showColdStartSplashAd();
        assertNull(splashAdAfter(activity, 3000));

        putConf(AdType.SPLASH_AD, new AdChannelGameDTO());
        // A conf is present but the setting is off, so again no ad starts.
        MainActivity.lynxSdk.isShowStartSplash = false;
        activity.showColdStartSplashAd();
        assertNull(splashAdAfter(activity, 3000));
    }

    @Test
    public void pauseResumeAndDestroyReachEngine() {
        MainActivity activity = start();
        // Clears the launch logs, so only the three lifecycle calls are compared, in order.
        ShadowLog.clear();
        activity.onPause();
        activity.onResume();
        activity.onDestroy();
        assertEquals(List.of("game_plugin_onPause", "game_plugin_onResume", "game_plugin_onDestory"),
                logs("GameEngine"));
    }

    @Test
    public void backKeyRunsSdkExitAndOtherKeysGoToDefault() {
        MainActivity activity = startAndAnswerPermission();
        // A key other than back returns false and leaves the activity running.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckWithoutPropertyAnswersOneAtOnce() {
        MainActivity activity = start();
        // Without an IsHandleUpdateAPK property, the callback gets 1 synchronously.
        activity.checkApkUpdate(activity, answers::add);
        assertEquals(List.of(1), answers);
    }

    @Test
    public void updateCheckHandsToAutoUpdateOrSkipsNetworkCheck() {
        MainActivity activity = start();
        config.GetInstance().setProperty("IsHandleUpdateAPK", "1");
        activity.checkApkUpdate(activity, answers::add);
        // With the property set to "1", the answer comes from AutoUpdateAPK, which posts 1 to the
        // main looper. It therefore appears only after idling.
        assertEquals(List.of(), answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(1), answers);

        // With no network and m_bCheckNetwork false, the value "0" still gives 1 at once, so the
        // network check is skipped.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        config.GetInstance().m_bCheckNetwork = false;
        config.GetInstance().setProperty("IsHandleUpdateAPK", "0");
        activity.checkApkUpdate(activity, answers::add);
        assertEquals(List.of(1, 1), answers);
    }

    @Test
    public void noNetworkAsksToOpenSettingsOrFinishes() {
        MainActivity activity = start();
        // With no active network and checking on, a dialog is shown that a touch outside does not
        // cancel.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity, answers::add);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The positive button opens wireless settings for result AR_CHECK_UPDATE. That result is
        // expected to log " checkApkUpdate" under the zack tag.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        assertTrue(logs("zack").contains(" checkApkUpdate"));

        activity.checkApkUpdate(activity, answers::add);
        // The negative button finishes the activity, and the callback never gets a value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(List.of(), answers);
    }
}
