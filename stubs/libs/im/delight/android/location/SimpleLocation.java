// Stands in for the SimpleLocation library: a small working replacement that hands on to Android's
// LocationManager (GPS and network providers).
package im.delight.android.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

/**
 * Holds the newest position: the last one that beginUpdates delivered, or else the providers' last
 * known position. Latitude and longitude are 0 while there is none.
 */
public class SimpleLocation {

    public interface Listener {
        void onPositionChanged();
    }

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private Location position;
    private Listener listener;
    private LocationListener updates;

    public SimpleLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * True when the GPS or the network provider is on.
     */
    public boolean hasLocationEnabled() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system's location settings.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts listening to the enabled providers; each update is kept and reported to the listener.
     */
    public void beginUpdates() {
        if (updates != null) {
            return;
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                position = location;
                if (listener != null) {
                    listener.onPositionChanged();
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
        for (String provider : PROVIDERS) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w("SimpleLocation", "No updates from " + provider, e);
            }
        }
    }

    /**
     * Stops the updates that beginUpdates started.
     */
    public void endUpdates() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public double getLatitude() {
        Location location = getPosition();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = getPosition();
        return location == null ? 0 : location.getLongitude();
    }

    private Location getPosition() {
        if (position != null) {
            return position;
        }
        Location last = null;
        for (String provider : PROVIDERS) {
            try {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w("SimpleLocation", "No last position from " + provider, e);
            }
        }
        return last;
    }
}
