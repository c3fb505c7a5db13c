// Stand-in for Baidu location SDK's LocationClient: one fix from the platform's LocationManager, its address from Geocoder, handed to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) return;
            stop();
            BDLocation fix = toBDLocation(location);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Asks every enabled provider for updates; the first fix is delivered and ends them. Without permission nothing comes. */
    public void start() {
        if (manager == null) return;
        started = true;
        try {
            for (String provider : manager.getProviders(true)) {
                // Updates come from the platform LocationManager, one request per enabled
                // provider, called back on the main looper, unlike Baidu's SDK, which locates
                // through its own service.
                manager.requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // location permission not granted: no fix
        }
    }

    public void stop() {
        started = false;
        if (manager != null) manager.removeUpdates(platformListener);
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation fix = new BDLocation();
        if (!option.needAddress || !Geocoder.isPresent()) return fix;
        try {
            // The address comes from the platform Geocoder instead of Baidu's service; only the
            // first result is used.
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) return fix;
            Address address = found.get(0);
            fix.addrStr = orEmpty(address.getAddressLine(0));
            fix.country = orEmpty(address.getCountryName());
            fix.province = orEmpty(address.getAdminArea());
            fix.city = orEmpty(address.getLocality());
            fix.district = orEmpty(address.getSubLocality());
            fix.street = orEmpty(address.getThoroughfare());
        } catch (IOException | IllegalArgumentException e) {
            // no address service: the fix keeps empty address parts
        }
        return fix;
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
