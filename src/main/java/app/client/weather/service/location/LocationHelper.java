package app.client.weather.service.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorromex.weather.module.city.db.AreaDatabase;

/** Locates the device through the platform LocationManager and keeps the location city's coordinates. */
public class LocationHelper {
    private static LocationHelper instance;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Takes the last known GPS fix; with refresh, or when none is known, asks for one new fix.
     * Callers check the location permission first.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(Fragment fragment, boolean refresh) {
        LocationManager manager = (LocationManager) fragment.requireContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null && !refresh) {
            save(last);
        } else {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this::save, Looper.getMainLooper());
        }
    }

    private void save(Location location) {
        AreaDatabase.getInstance().areaDao().updateLocation(location.getLatitude(), location.getLongitude());
    }
}
