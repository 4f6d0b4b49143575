// Stand-in for play-services-maps' SupportMapFragment, whose map the Play services app renders: a fragment whose
// view is a plain background and whose stand-in GoogleMap (markers, shapes, camera kept, nothing drawn) goes
// to onMapReady.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(GoogleMap.BACKGROUND);
        map.view = view;
        return view;
    }

    /** The map is handed over on a later turn of the main looper, as the real fragment hands it when loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
