// Stand-in for the ad SDK core: there is no ad network here, so the splash ad finishes at once.
package com.leyun.ads.component;

import android.app.Activity;
import android.os.Bundle;

public class LeyunSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
