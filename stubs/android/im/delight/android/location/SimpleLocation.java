/*
 * Replacement for im.delight.android.location.SimpleLocation (not served by the registries), with
 * only the members this app calls, over Android's LocationManager: the last known position of the
 * best enabled provider, moved by a random offset within the blur radius.
 */
package im.delight.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Random;

public class SimpleLocation {
    private static final double METRES_PER_DEGREE = 111320;
    private final LocationManager locationManager;
    private final Random random = new Random();
    private int blurRadius;

    public SimpleLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public boolean hasLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public double getLatitude() {
        Location location = lastKnown();
        return location == null ? 0 : location.getLatitude() + blur();
    }

    public double getLongitude() {
        Location location = lastKnown();
        return location == null ? 0 : location.getLongitude() + blur();
    }

    private double blur() {
        return blurRadius == 0 ? 0 : (random.nextDouble() * 2 - 1) * blurRadius / METRES_PER_DEGREE;
    }

    @SuppressLint("MissingPermission")
    private Location lastKnown() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        }
        return null;
    }
}
