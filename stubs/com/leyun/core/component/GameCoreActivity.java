// Stand-in for the ad SDK core's base activity: it asks Android for its permission on create and
// hands the answer on; there is no logo page or script host here, so those calls are logged.
package com.leyun.core.component;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class GameCoreActivity extends Activity {
    private static final String TAG = "GameCoreActivity";
    protected final WaitRunHost mWaitRunHost = new WaitRunHost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        requestPermissionsResult(grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    protected abstract void requestPermissionsResult(boolean isAllow);

    protected void hideLeyunLogoPage(boolean isHot) {
        Log.d(TAG, "hideLeyunLogoPage " + isHot);
    }

    protected void attachGameToWindows(View view) {
        setContentView(view);
    }

    public static class WaitRunHost {
        public void notifyRun() {
            Log.d(TAG, "notifyRun");
        }
    }
}
