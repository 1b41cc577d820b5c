/*
 * Runs the same launch and permission answer as the tests, then advances the main looper 3000 ms
 * so the delayed splash ad has started. It prints the content view, the splash state, the engine
 * options and the started activity instead of asserting on them.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import layaair.game.Market.GameEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The README's start: does the host's part and prints what it sees. Not one of the tests. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // Sends Robolectric's log lines to standard output, so the logged engine and SDK calls
        // appear among the prints.
        ShadowLog.stream = System.out;
        MainActivity activity = MainActivityTest.startAndAnswerPermission();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        GameEngine engine = ReflectionHelpers.getField(activity, "mPlugin");
        System.out.println("content view: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing());
        System.out.println("engine options: " + engine.options);
        System.out.println("activity started: " + shadowOf(activity).getNextStartedActivity());
    }
}
