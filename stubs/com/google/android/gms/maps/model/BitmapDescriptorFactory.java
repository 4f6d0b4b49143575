// Stand-in for play-services-maps' BitmapDescriptorFactory, which needs the Play services renderer to make each
// icon: this one wraps the bitmap itself in the served BitmapDescriptor (ObjectWrapper.unwrap gives it back).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
