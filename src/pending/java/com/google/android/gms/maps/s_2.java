/*
 * Rebuilds a GoogleMapOptions from a parcel by reading tagged fields in any order up to the
 * object's end position, then calls the constructor once with every value. Each field id selects
 * one local variable. Fields missing from the parcel keep their starting value: -1 for the byte
 * fields, 0 for the two ints, and null for the objects. newArray supplies the typed array that
 * Parcelable.Creator requires.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import parcel.ParcelReader;

/** Creates {@link GoogleMapOptions} instances from parcels. */
public final class s_2
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Returns the absolute position where this object's data ends; the loop below stops there.
    int end = ParcelReader.validateObjectHeader(parcel);

    Float field16 = null;
    Float field17 = null;

    byte i = -1;
    byte j = -1;
    int k = 0;
    CameraPosition cameraPosition = null;

    byte b1 = -1;
    byte b2 = -1;
    byte b3 = -1;
    byte b4 = -1;

    byte b5 = -1;
    byte b6 = -1;
    byte b7 = -1;
    byte b8 = -1;

    byte b9 = -1;
    byte b10 = -1;

    LatLngBounds latLngBounds = null;
    Integer background = null;
    String str = null;

    int m = 0;
    // If an id appears twice, the later value overwrites the earlier one, because each case only
    // assigns.
    while (parcel.dataPosition() < end) {
      int position = ParcelReader.readHeader(parcel);
      int n = ParcelReader.getFieldId(position);
      switch (n) {
      // Ids with no case here, such as 13 and 22, are skipped, so they do not break reading.
      default:
        ParcelReader.skipUnknownField(parcel, position);
        break;
      case 2:
        i = ParcelReader.readByte(parcel, position);
        break;
      case 3:
        j = ParcelReader.readByte(parcel, position);
        break;
      case 4:
        k = ParcelReader.readInt(parcel, position);
        break;
      case 5:
        cameraPosition = ParcelReader.createParcelable(parcel, position, CameraPosition.CREATOR);
        break;
      case 6:
        b1 = ParcelReader.readByte(parcel, position);
        break;
      case 7:
        b2 = ParcelReader.readByte(parcel, position);
        break;
      case 8:
        b3 = ParcelReader.readByte(parcel, position);
        break;
      case 9:
        b4 = ParcelReader.readByte(parcel, position);
        break;
      case 10:
        b5 = ParcelReader.readByte(parcel, position);
        break;
      case 11:
        b6 = ParcelReader.readByte(parcel, position);
        break;
      case 12:
        b7 = ParcelReader.readByte(parcel, position);
        break;
      case 14:
        b8 = ParcelReader.readByte(parcel, position);
        break;
      case 15:
        b9 = ParcelReader.readByte(parcel, position);
        break;
      case 16:
        field16 = ParcelReader.readFloatObject(parcel, position);
        break;
      case 17:
        field17 = ParcelReader.readFloatObject(parcel, position);
        break;
      case 18:
        latLngBounds = ParcelReader.createParcelable(parcel, position, LatLngBounds.CREATOR);
        break;
      case 19:
        b10 = ParcelReader.readByte(parcel, position);
        break;
      case 20:
        background = ParcelReader.readIntegerObject(parcel, position);
        break;
      case 21:
        str = ParcelReader.createString(parcel, position);
        break;
      case 23:
        m = ParcelReader.readInt(parcel, position);
      }
    }
    // Checks that reading stopped exactly at the end position given by the header.
    ParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow ascending field id, from 2 to 23 with 13 and 22 absent, so a new field's
    // place in this call follows its id.
    return new GoogleMapOptions(i, j, k, cameraPosition, b1, b2, b3, b4, b5, b6, b7, b8, b9, field16, field17, latLngBounds, b10, background, str, m);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new GoogleMapOptions[size];
  }
}
