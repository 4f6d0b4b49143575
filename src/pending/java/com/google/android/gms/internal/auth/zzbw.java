/*
 * Mutable Parcelable request holding one string set after construction, written in safe-parcel
 * layout as version field 1 and string field 2, and rebuilt by U_2.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.a_2(creator = "ClearTokenRequestCreator")
@com.google.android.gms.common.internal.z_2
public final class zzbw extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzbw> CREATOR = new U_2();

	@SafeParcelable.c_2(id = 2)
	String Y;

	@SafeParcelable.h_2(id = 1)
	final int X;

	/**
	 * The public constructor leaves Y null until P0 is called, so callers should set it before
	 * writing the object to a parcel.
	 */
	public zzbw() {
		this.X = 1;
	}

	/**
	 * Returns this same instance, so the string setter can be chained after construction.
	 */
	public final zzbw P0(String str) {
		this.Y = str;
		return this;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = o1.b_2.a(parcel);
		o1.b_2.F(parcel, 1, this.X);
		o1.b_2.Y(parcel, 2, this.Y, false);
		o1.b_2.b(parcel, start);
	}

	@SafeParcelable.b_2
	zzbw(@SafeParcelable.e_2(id = 1) int i, @SafeParcelable.e_2(id = 2) String str) {
		// Unlike the fixed-version requests, this constructor keeps the version it is given, so a
		// parcel's field 1 survives the round trip.
		this.X = i;
		this.Y = str;
	}
}
