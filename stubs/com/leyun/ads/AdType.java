// Stand-in for the ad SDK core: the ad types that the shell reads confs for.
package com.leyun.ads;

public enum AdType {
    SPLASH_AD, NATIVE_SPLASH_AD
}
