// Stand-in for the ad SDK core: there is no ad server here, so there are no confs unless a
// caller puts some in confs.
package com.leyun.ads.manager;

import com.leyun.ads.AdType;
import com.leyun.ads.core.conf.AdChannelGameDTO;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class LeyunAdConfSyncManager {
    public static final Companion Companion = new Companion();
    private static final LeyunAdConfSyncManager S_INSTANCE = new LeyunAdConfSyncManager();
    public final Map<AdType, List<AdChannelGameDTO>> confs = new EnumMap<>(AdType.class);

    public List<AdChannelGameDTO> readAdConfByAdType(AdType type) {
        return confs.getOrDefault(type, Collections.emptyList());
    }

    public static final class Companion {
        public LeyunAdConfSyncManager getS_INSTANCE() {
            return S_INSTANCE;
        }
    }
}
