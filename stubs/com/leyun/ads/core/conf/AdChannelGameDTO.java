// Stand-in for the ad SDK core: one ad conf, handed to the splash activity as an extra.
package com.leyun.ads.core.conf;

import java.io.Serializable;

public class AdChannelGameDTO implements Serializable {
}
