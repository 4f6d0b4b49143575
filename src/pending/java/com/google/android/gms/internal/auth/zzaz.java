/*
 * Parcelable request pairing a string with a byte array, written in safe-parcel layout as version
 * 1, string 2 and bytes 3; y_2 reads it back by the same ids.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.a_2(creator = "SendDataRequestCreator")
public final class zzaz extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzaz> CREATOR = new y_2();

	@SafeParcelable.c_2(id = 3)
	public final byte[] Z;

	@SafeParcelable.c_2(id = 2)
	public final String Y;

	@SafeParcelable.h_2(id = 1)
	final int X;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = o1.b_2.a(parcel);
		o1.b_2.F(parcel, 1, this.X);
		o1.b_2.Y(parcel, 2, this.Y, false);
		// The byte array goes under id 3, which y_2 maps back to the data argument of the
		// constructor.
		o1.b_2.m(parcel, 3, this.Z, false);
		o1.b_2.b(parcel, start);
	}

	public zzaz(String str, byte[] bArr) {
		this(1, str, bArr);
	}

	@SafeParcelable.b_2
	zzaz(@SafeParcelable.e_2(id = 1) int i, @SafeParcelable.e_2(id = 2) String str, @SafeParcelable.e_2(id = 3) byte[] bArr) {
		// Version is always stored as 1, ignoring the argument; both the string and the array pass
		// through v_2.r before being kept.
		this.X = 1;
		this.Y = com.google.android.gms.common.internal.v_2.r(str);
		this.Z = com.google.android.gms.common.internal.v_2.r(bArr);
	}
}
