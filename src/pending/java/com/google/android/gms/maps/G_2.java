/*
 * Reads StreetViewPanoramaOptions from a SafeParcel-encoded Parcel. The object header gives the
 * end position; field headers are then read until that position, each known id from 2 to 11
 * filling one local and unknown ids being skipped. Fields may therefore arrive in any order, and
 * absent ones keep null or 0. ensureAtEnd checks that reading stopped exactly at the end before
 * the options are built.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

import safeparcel.SafeParcelReader;

public final class G_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StreetViewPanoramaCamera streetViewPanoramaCamera = null;
        String text = null;
        LatLng latLng = null;
        // Stays null when field 5 is absent.
        Integer number = null;
        StreetViewSource streetViewSource = null;
        // Byte values of fields 6 to 10, in parcel order.
        byte field6 = 0;
        byte field7 = 0;
        byte field8 = 0;
        byte field9 = 0;
        byte field10 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    streetViewPanoramaCamera = SafeParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    number = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    streetViewSource = SafeParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR);
                    break;
                default:
                    // Skipping by the header's length keeps the reader aligned on the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaOptions(streetViewPanoramaCamera, text, latLng, number, field6, field7, field8, field9, field10, streetViewSource);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of length i with every element null.
        return new StreetViewPanoramaOptions[i];
    }
}
