// Stand-in for play-services-location's LocationServices, whose clients answer through the Play services app:
// here they answer from Android's own LocationManager (FusedLocationProviderClient, SettingsClient).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context.getApplicationContext());
    }
}
