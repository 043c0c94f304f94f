/*
 * Stand-in for Baidu's location SDK, which no registry serves (see README): start hands each
 * registered listener the device's last GPS fix, as Android's LocationManager reports it, when
 * the device has one, and with a scan span of 1000 ms or more each later fix until stop.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private int scanSpan;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void start() {
        Location location = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            onLocationChanged(location);
        }
        if (scanSpan >= 1000) {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, scanSpan, 0, this);
        }
    }

    public void stop() {
        locationManager().removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
