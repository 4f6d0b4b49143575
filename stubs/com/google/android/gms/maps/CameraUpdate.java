// Stand-in for play-services-maps' CameraUpdate, which wraps a move made by the Play services renderer: this
// one holds the move itself, which the stand-in GoogleMap makes on its kept camera.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        /** The camera after the move, from the camera before it and the map's view (null before it is made). */
        CameraPosition from(CameraPosition camera, View view);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
