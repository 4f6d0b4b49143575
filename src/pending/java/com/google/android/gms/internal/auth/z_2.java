/*
 * Parcelable creator that rebuilds zzbb from safe-parcel data by walking field headers until the
 * end offset read at the start.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class z_2 implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int i) {
		return new zzbb[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = o1.a_2.i0(parcel);
		String str = null;
		int i = 0;
		PendingIntent pendingIntent = null;
		while (parcel.dataPosition() < end) {
			int size = o1.a_2.X(parcel);
			int size2 = o1.a_2.O(size);
			if (size2 != 1) {
				if (size2 != 2) {
					if (size2 != 3) {
						o1.a_2.h0(parcel, size);
					} else {
						// Field 3 is a nested PendingIntent, so it is read through
						// PendingIntent.CREATOR rather than as a primitive.
						pendingIntent = o1.a_2.C(parcel, size, PendingIntent.CREATOR);
					}
				} else {
					str = o1.a_2.G(parcel, size);
				}
			} else {
				i = o1.a_2.Z(parcel, size);
			}
		}
		o1.a_2.N(parcel, end);
		// Missing fields stay 0 or null, and zzbb's constructor records version 1 whatever int
		// field 1 held.
		return new zzbb(i, str, pendingIntent);
	}
}
