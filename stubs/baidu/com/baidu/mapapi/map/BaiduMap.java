/*
 * Stand-in for Baidu's map SDK, which no registry serves (see README): the map keeps the status
 * and location it is given, and renders nothing.
 */
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus mapStatus;
    private MyLocationData locationData;
    private boolean myLocationEnabled;

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Kept only while the location layer is enabled, as the real map shows it only then.
     */
    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            locationData = data;
        }
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /**
     * How the layer draws the location; this map draws nothing.
     */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }
}
