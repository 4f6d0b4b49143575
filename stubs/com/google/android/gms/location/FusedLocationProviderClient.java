// Stand-in for play-services-location's fused location client, which the Play services app feeds: this one is
// fed by Android's LocationManager, whose providers' fixes it hands on as the fused client does.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager manager;
    /** One listener per callback, so that a new request for a callback replaces its old one, as the real client's. */
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the enabled providers; null when none has one, as the real client answers. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = fix;
            }
        }
        return Tasks.forResult(newest);
    }

    /** Every provider's fixes but the passive one's, handed to the callback as LocationResults on the looper. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Only the request's interval and minimum distance are read, and each provider is asked
        // separately, so one callback may get fixes from several providers in turn, unlike the
        // fused stream.
        LocationListener listener = listeners.computeIfAbsent(callback,
                c -> location -> c.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.getIntervalMillis(),
                        request.getMinUpdateDistanceMeters(), listener, looper);
            }
        }
        return Tasks.forResult(null);
    }
}
