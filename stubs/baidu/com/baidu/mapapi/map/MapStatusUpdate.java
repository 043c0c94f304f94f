/*
 * Stand-in for Baidu's map SDK, which no registry serves (see README): a change of map status.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
