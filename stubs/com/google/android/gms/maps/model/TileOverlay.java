// Stand-in for play-services-maps' TileOverlay, which wraps an overlay of the Play services renderer: this one
// is what the stand-in GoogleMap keeps of an added overlay, its options (with the tile provider).
package com.google.android.gms.maps.model;

public final class TileOverlay {
    public final TileOverlayOptions options;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }

    /** The real overlay drops the tiles it fetched and asks the provider again; this map fetches none. */
    public void clearTileCache() {
    }
}
