// Stand-in for play-services-maps' CameraUpdateFactory, which needs the Play services renderer to make each
// update: these updates compute the new camera themselves (see CameraUpdate).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    /** Centres the point at the zoom; tilt and bearing stay. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((camera, view) -> new CameraPosition(latLng, zoom, camera.tilt, camera.bearing));
    }

    /**
     * Centres the bounds at the greatest zoom that fits them in the map's view less the padding (pixels), with
     * tilt and bearing 0, as the real update; the zoom stays while the view has no size yet. The world is 256 dp
     * wide at zoom 0 and doubles at each step, on the Mercator projection.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, view) -> {
            float zoom = camera.zoom;
            // Before layout the zoom is kept, where the real map throws IllegalStateException for
            // a map of size 0.
            if (view != null && view.getWidth() > 2 * padding && view.getHeight() > 2 * padding) {
                double world = 256 * view.getResources().getDisplayMetrics().density;
                double width = (bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360 / 360;
                double height = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude))
                        / (2 * Math.PI);
                double fit = Math.min((view.getWidth() - 2 * padding) / world / width,
                        (view.getHeight() - 2 * padding) / world / height);
                zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2)));
            }
            return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
        });
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
