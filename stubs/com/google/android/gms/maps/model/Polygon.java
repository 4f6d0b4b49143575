// Stand-in for play-services-maps' Polygon, which wraps a shape of the Play services renderer: this one is what
// the stand-in GoogleMap keeps of an added polygon, its options.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Polygon {
    private final GoogleMap map;
    public final PolygonOptions options;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.polygons.remove(this);
    }
}
