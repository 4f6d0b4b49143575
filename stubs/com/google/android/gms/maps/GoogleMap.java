// Stand-in for play-services-maps' GoogleMap, which the Play services app's renderer draws: this map keeps
// what the app adds (markers, polygons, tile overlays), its style, its listeners and its camera, and draws
// nothing; the view it shows in (MapView, SupportMapFragment) has a plain background.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    /** The plain colour the map's view shows where the real one draws tiles. */
    static final int BACKGROUND = 0xFFE5E3DF;

    /** What the app added and set, kept where a run or a test reads it: the real map draws it instead. */
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<TileOverlay> tileOverlays = new ArrayList<>();
    public MapStyleOptions style;
    public OnCameraIdleListener onCameraIdleListener;

    CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 0f, 0f, 0f);
    /** The view the map shows in, once made: newLatLngBounds fits the bounds to its size. */
    View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    GoogleMap() {
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** The space the app keeps free at the map's edges, e.g. under a card over the map. */
    public final int[] padding = new int[4];

    /** Removes everything added to the map. */
    public void clear() {
        markers.clear();
        polygons.clear();
        tileOverlays.clear();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // Only stored: unlike the real map, padding shifts neither the camera centre nor the area
        // newLatLngBounds fits.
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once; the idle listener hears of it afterwards, as from the real map. */
    public void moveCamera(CameraUpdate update) {
        camera = update.move.from(camera, view);
        main.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always true, even for a style the real map would fail to parse and answer false.
        return true;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** A map that draws nothing has rendered by the next turn of the main looper: the callback runs then, once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            main.post(callback::onMapLoaded);
        }
    }
}
