/*
 * Stand-in for Baidu's location SDK, which no registry serves (see README): start hands each
 * registered listener the device's last GPS fix, as Android's LocationManager reports it, when
 * the device has one.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The options ask for repeated high-accuracy fixes; this client reads one fix per start.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(new BDLocation(location));
            }
        }
    }
}
