// Stand-in for the Places SDK (com.google.android.libraries.places): the served 6.x lacks
// Place.Field.LAT_LNG, and the real SDK only answers through Google's service.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place, with the fields that were asked for. */
public final class Place {

    /**
     * Only LAT_LNG is defined here; the SDK's Field enum has many more values, such as ID and
     * NAME.
     */
    public enum Field { LAT_LNG }

    private final LatLng latLng;

    private Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Null unless Field.LAT_LNG was asked for. */
    public LatLng getLatLng() {
        return latLng;
    }

    public static final class Builder {
        private LatLng latLng;

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Place build() {
            return new Place(latLng);
        }
    }
}
