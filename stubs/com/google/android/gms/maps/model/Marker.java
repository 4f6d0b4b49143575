// Stand-in for play-services-maps' Marker, which wraps a marker of the Play services renderer: this one is what
// the stand-in GoogleMap keeps of an added marker, its options.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    public final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.markers.remove(this);
    }
}
