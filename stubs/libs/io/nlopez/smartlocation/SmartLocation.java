// Stands in for the SmartLocation library: a small working replacement that hands on to Android's
// LocationManager (last known position, then updates from the GPS and network providers).
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SmartLocation {

    static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;

    private SmartLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(locationManager);
    }

    public static class LocationControl {
        private final LocationManager locationManager;
        private boolean oneFix;

        LocationControl(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        /**
         * Asks for a single position: the listener is called once, then updates stop.
         */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public LocationState state() {
            return new LocationState(locationManager);
        }

        /**
         * Delivers the newest last known position (if any) on the main looper, then the updates of
         * the enabled GPS and network providers; with oneFix only the first of these.
         */
        public void start(final OnLocationUpdatedListener listener) {
            Location last = null;
            for (String provider : PROVIDERS) {
                try {
                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w("SmartLocation", "No last position from " + provider, e);
                }
            }
            if (last != null) {
                final Location fix = last;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationUpdated(fix);
                    }
                });
                if (oneFix) {
                    return;
                }
            }

            // Without oneFix these updates are never removed, because this stub has no way to end
            // them, unlike SmartLocation, whose location().stop() stops the running updates.
            LocationListener updates = new LocationListener() {
                private boolean done;

                @Override
                public void onLocationChanged(Location location) {
                    if (done) {
                        return;
                    }
                    if (oneFix) {
                        done = true;
                        locationManager.removeUpdates(this);
                    }
                    listener.onLocationUpdated(location);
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
            for (String provider : PROVIDERS) {
                try {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w("SmartLocation", "No updates from " + provider, e);
                }
            }
        }
    }

    public static class LocationState {
        private final LocationManager locationManager;

        LocationState(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        /**
         * True when the GPS or the network provider is on.
         */
        public boolean locationServicesEnabled() {
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    return true;
                }
            }
            return false;
        }
    }
}
