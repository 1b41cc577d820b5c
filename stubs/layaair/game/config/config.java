// Stand-in for the game engine runtime: its settings, held in memory. getProperty(key, default)
// comes from Properties.
package layaair.game.config;

import java.util.Properties;

public class config extends Properties {
    private static final config INSTANCE = new config();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return INSTANCE;
    }
}
