package com.telterel.gaode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.telterel.config.Global;
import com.telterel.event.LocationResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 定位。startMap takes the freshest known fix of the enabled providers; without one it reports a
 * failure and waits for the next fix. Each result is kept for Global.getMyLocation() and posted as
 * a LocationResultEvent.
 */
public class GaoDeMap {
    private static GaoDeMap instance;
    private Context mContext;
    private LocationManager mLocationManager;
    private boolean mWaiting;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Several providers may answer; only the first fix counts.
            if (mWaiting) {
                mWaiting = false;
                mLocationManager.removeUpdates(this);
                onLocation(location);
            }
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

    public static synchronized GaoDeMap getInstance() {
        if (instance == null) {
            instance = new GaoDeMap();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startMap() {
        try {
            Location best = null;
            List<String> providers = mLocationManager.getProviders(true);
            for (String provider : providers) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                onLocation(best);
                return;
            }
            mWaiting = true;
            for (String provider : providers) {
                mLocationManager.requestLocationUpdates(provider, 0, 0, mListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // 没有定位权限
            e.printStackTrace();
        }
        EventBus.getDefault().post(new LocationResultEvent(false));
    }

    private void onLocation(Location location) {
        String address = "";
        try {
            List<Address> list = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                address = list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Global.setMyLocation(new MyLocation(location.getLongitude(), location.getLatitude(), address));
        EventBus.getDefault().post(new LocationResultEvent(true));
    }
}
