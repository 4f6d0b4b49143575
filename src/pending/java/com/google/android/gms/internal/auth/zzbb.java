/*
 * Parcelable request pairing a string with a PendingIntent, written in safe-parcel layout as
 * version 1, string 2 and PendingIntent 3, and rebuilt by z_2.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.a_2(creator = "UserChallengeRequestCreator")
public final class zzbb extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzbb> CREATOR = new z_2();

	@SafeParcelable.c_2(id = 2)
	public final String Y;

	@SafeParcelable.c_2(id = 3)
	public final PendingIntent Z;

	@SafeParcelable.h_2(id = 1)
	final int X;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = o1.b_2.a(parcel);
		o1.b_2.F(parcel, 1, this.X);
		o1.b_2.Y(parcel, 2, this.Y, false);
		// The writeToParcel flags are passed on to the nested PendingIntent, so it is written
		// under the same flags as this outer object.
		o1.b_2.S(parcel, 3, this.Z, i, false);
		o1.b_2.b(parcel, start);
	}

	public zzbb(String str, PendingIntent pendingIntent2) {
		this(1, str, pendingIntent2);
	}

	@SafeParcelable.b_2
	zzbb(@SafeParcelable.e_2(id = 1) int i, @SafeParcelable.e_2(id = 2) String str, @SafeParcelable.e_2(id = 3) PendingIntent pendingIntent2) {
		// Version is stored as 1 regardless of the argument; both the string and the PendingIntent
		// go through v_2.r before being kept.
		this.X = 1;
		this.Y = com.google.android.gms.common.internal.v_2.r(str);
		this.Z = com.google.android.gms.common.internal.v_2.r(pendingIntent2);
	}
}
