/*
 * Hosts the game. onCreate goes fullscreen, shows the splash dialog and builds the engine plugin,
 * attaching its view to the window. The pause, resume and destroy callbacks are forwarded to the
 * plugin only once initEngine has set isLoad. After the permission result, the SDK channel is
 * created and logged in. On login success, the logo-page hook releases the waiting script host and
 * schedules a cold-start splash ad after showStartSplashAdTime milliseconds. The update check
 * first verifies connectivity and, when offline, offers the network settings with request code
 * AR_CHECK_UPDATE.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.leyun.ads.AdType;
import com.leyun.ads.component.LeyunSplashActivity;
import com.leyun.ads.core.conf.AdChannelGameDTO;
import com.leyun.ads.manager.LeyunAdConfSyncManager;
import com.leyun.core.component.GameCoreActivity;
import com.leyun.core.tool.Enhance;
import com.lynx.boot.sdk.LynxSdkBase;
import com.lynx.boot.sdk.channel.LynxSdkChannel;
import com.lynx.boot.utils.Logger;
import com.lynx.boot.utils.ThreadUtil;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends GameCoreActivity {

    /**
     * Static so that JSBridge reaches it without an instance. It is replaced on each onCreate.
     */
    public static SplashDialog mSplashDialog;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    public static final int AR_CHECK_UPDATE = 1;  //检查更新
    /**
     * Guards the lifecycle forwarding, because mPlugin is usable only after initEngine completes.
     */
    boolean	isLoad = false;
    boolean isExit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content view is set, so both window calls
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;

        mSplashDialog = new SplashDialog(this);
        // Created and shown before the engine starts, so the JSBridge splash methods already have
        // a dialog to act on.
        mSplashDialog.showSplash();


        initEngine();
        hideBottomUI();
    }

    protected void hideBottomUI() {
        // Hides the status and navigation bars. On KitKat and later, immersive sticky mode is
        // used, and on older versions low profile is used.
        final int Flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE);
        getWindow().getDecorView().setSystemUiVisibility(Flag);
        // Reapplies the flags on every visibility change. For example, bars revealed by a swipe
        // are hidden again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(i -> hideBottomUI());
    }

    public void checkApkUpdate(Context context) {
        Log.d("zack", " checkApkUpdate");
    }
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        // The runtime proxy is set and the options are applied before game_plugin_init, which
        // starts the engine.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);

        attachGameToWindows(mPlugin.game_plugin_get_view());
        // Set only after the view is attached, so the lifecycle callbacks never reach a half-built
        // plugin.
        isLoad = true;
    }

    public boolean isOpenNetwork(Context context)
    {
        // When network checking is disabled in the config, the device is treated as online.
        if(!config.GetInstance().m_bCheckNetwork)
            return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no default connection, so the method reports
        // offline.
        if(connManager.getActiveNetworkInfo() != null)
        {
            return connManager.getActiveNetworkInfo().isAvailable()
                    &&connManager.getActiveNetworkInfo().isConnected();
        }
        else{
            return false;
        }
    }


    public void settingNetwork(final Context context,final int p_nType)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // A failure to start settings is only printed, and the dialog still closes.
                try
                {
                    Intent intent;
                    // Build.VERSION.SDK is parsed from its string form. API levels above 10 open
                    // the standard wireless settings action, and older ones name the settings
                    // component explicitly.
                    if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1)
                    {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    }
                    else
                    {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Declining network setup closes the dialog and finishes the activity.
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog alertInfo = builder.create();
        // Outside taps cannot dismiss the dialog, so the user must pick one of the two buttons.
        alertInfo.setCanceledOnTouchOutside(false);
        alertInfo.show();
    }
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        if(isOpenNetwork(context)){
            // The IsHandleUpdateAPK property defaults to "0". Any other value runs AutoUpdateAPK,
            // which reports its result through the callback. "0" reports 1 immediately.
            if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {

                    @Override
                    public void onReceiveValue(Integer arg0) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(arg0);
                    }
                });
            } else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        }else{
            // When offline, no callback is invoked. Instead the settings dialog is shown, and its
            // result comes back under AR_CHECK_UPDATE.
            settingNetwork(context,AR_CHECK_UPDATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("zack", "onActivityResult");
        switch (requestCode)
        {
            case AR_CHECK_UPDATE://检查更新
                checkApkUpdate(this);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Skips forwarding until initEngine has finished, and likewise in onResume and onDestroy.
        if(isLoad){
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("zack", "onResume~~~~~~~~~");
        if(isLoad){
            mPlugin.game_plugin_onResume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(isLoad){
            mPlugin.game_plugin_onDestory();
        }

    }

    //监听Back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the SDK's exit prompt instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lynxSdk.showExitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void requestPermissionsResult(boolean isAllow) {
        // The SDK is created here rather than in onCreate, so the JSBridge ad methods and the back
        // key depend on this having run.
        lynxSdk = new LynxSdkChannel();
        lynxSdk.init(this);
        // This value in milliseconds is the delay that showColdStartSplashAd waits before picking
        // an ad.
        lynxSdk.showStartSplashAdTime = 3000;
        Logger.d("zack","requestPermissionsResult~~~~~~~~~~");
        lynxSdk.login(isAllow, new Runnable() {
            @Override
            public void run() {
                Log.d("zack", "startLogin onSuccess~~~~~");
                // On login success, the logo page is hidden with isHot true, and only then is the
                // hot splash flag enabled.
                hideLeyunLogoPage(true);
                lynxSdk.isShowHotSplash = true;
            }
        });
    }
///////////////////////////////广告

    public static LynxSdkBase lynxSdk;

    @Override
    protected void hideLeyunLogoPage(boolean isHot) {
        super.hideLeyunLogoPage(isHot);
        mWaitRunHost.notifyRun();//马上启动js区
        // Runs after the script host is released, so the splash ad is scheduled alongside game
        // start.
        showColdStartSplashAd();
    }

    protected void showColdStartSplashAd() {
        // Returns at once when the SDK says no start splash should be shown.
        if (!lynxSdk.isShowStartSplash) {
            return;
        }
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("showColdStartSplashAd1");
                // Picks a random splash ad config and falls back to a native splash config. If
                // neither exists, no splash activity starts.
                AdChannelGameDTO splashConf = Enhance.random(LeyunAdConfSyncManager.Companion.getS_INSTANCE().readAdConfByAdType(AdType.SPLASH_AD));
                if (splashConf == null) {
                    splashConf = Enhance.random(LeyunAdConfSyncManager.Companion.getS_INSTANCE().readAdConfByAdType(AdType.NATIVE_SPLASH_AD));
                }
                if (splashConf != null) {
                    Intent intent = new Intent(MainActivity.this, LeyunSplashActivity.class);
                    // The chosen config travels to the splash activity as the "splashConf" intent
                    // extra.
                    intent.putExtra("splashConf", splashConf);
                    startActivity(intent);
                }
            }
        }, lynxSdk.showStartSplashAdTime);
    }

}
