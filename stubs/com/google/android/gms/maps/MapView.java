// Stand-in for play-services-maps' MapView, whose map the Play services app renders: a view with a plain
// background that hands its stand-in GoogleMap (markers, shapes, camera kept, nothing drawn) to onMapReady.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

public class MapView extends FrameLayout {
    private static final String CAMERA = "com.google.android.gms.maps.camera";
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(GoogleMap.BACKGROUND);
        map.view = this;
    }

    /** Takes back the camera that onSaveInstanceState kept, as the real view does. */
    public void onCreate(Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState == null ? null : savedInstanceState.getParcelable(CAMERA);
        if (camera != null) {
            map.camera = camera;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CAMERA, map.camera);
    }

    /** The map is handed over on a later turn of the main looper, as the real view hands it when loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    // The map renders nothing, so the lifecycle the host forwards has nothing to start, stop or free.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
