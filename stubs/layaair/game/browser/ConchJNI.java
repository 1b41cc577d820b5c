// Stand-in for the game engine runtime: no JS engine runs here, so a script is only logged.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.d("ConchJNI", script);
    }
}
