/*
 * Parcelable creator that rebuilds zzaz from safe-parcel data by reading each field header and
 * switching on its field id.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class y_2 implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int i) {
		return new zzaz[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = o1.a_2.i0(parcel);
		int size = 0;
		byte[] data = null;
		String key = null;
		// Fields may come in any order: id 1 fills the int, 2 the string, 3 the byte array, and
		// any other id is skipped with h0.
		while (parcel.dataPosition() < end) {
			int size2 = o1.a_2.X(parcel);
			int size3 = o1.a_2.O(size2);
			if (size3 != 1) {
				if (size3 != 2) {
					if (size3 != 3) {
						o1.a_2.h0(parcel, size2);
					} else {
						data = o1.a_2.h(parcel, size2);
					}
				} else {
					key = o1.a_2.G(parcel, size2);
				}
			} else {
				size = o1.a_2.Z(parcel, size2);
			}
		}
		o1.a_2.N(parcel, end);
		// Fields never seen stay 0 or null; the int from field 1 is passed on, but zzaz's
		// constructor records 1 regardless.
		return new zzaz(size, key, data);
	}
}
