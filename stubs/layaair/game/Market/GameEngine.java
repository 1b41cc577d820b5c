// Stand-in for the game engine runtime: no engine runs here. It keeps its options, logs each call,
// and its view is a plain placeholder of one solid colour.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    public final Map<String, String> options = new HashMap<>();
    private final View view;

    public GameEngine(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0, 96, 48));
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        Log.d(TAG, "game_plugin_set_runtime_proxy " + proxy);
    }

    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    public void game_plugin_init(int threadMode) {
        Log.d(TAG, "game_plugin_init " + threadMode + " " + options);
    }

    public View game_plugin_get_view() {
        return view;
    }

    public void game_plugin_onPause() {
        Log.d(TAG, "game_plugin_onPause");
    }

    public void game_plugin_onResume() {
        Log.d(TAG, "game_plugin_onResume");
    }

    public void game_plugin_onDestory() {
        Log.d(TAG, "game_plugin_onDestory");
    }
}
