/*
 * Stand-in for Baidu's map SDK, which no registry serves (see README): it keeps what the app hands
 * the map and draws no map.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * The real SDK loads its engine here; this map has none to load.
     */
    public static void initialize(Context applicationContext) {
    }
}
