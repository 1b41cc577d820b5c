// Stand-in for the ad SDK core's helpers.
package com.leyun.core.tool;

import java.util.List;
import java.util.Random;

public class Enhance {
    private static final Random RANDOM = new Random();

    public static <T> T random(List<T> list) {
        return list.isEmpty() ? null : list.get(RANDOM.nextInt(list.size()));
    }
}
