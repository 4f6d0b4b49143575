/*
 * Parcelable request that carries one string, written in safe-parcel layout as version field 1
 * followed by string field 2 and rebuilt by r_2.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.a_2(creator = "DeviceMetaDataRequestCreator")
public final class zzaq extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzaq> CREATOR = new r_2();

	@SafeParcelable.c_2(id = 2)
	public final String Y;

	@SafeParcelable.h_2(id = 1)
	final int X;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = o1.b_2.a(parcel);
		o1.b_2.F(parcel, 1, this.X);
		// Field ids here must match the ids that r_2 switches on, or the string will be skipped
		// when read back.
		o1.b_2.Y(parcel, 2, this.Y, false);
		o1.b_2.b(parcel, start);
	}

	public zzaq(String str) {
		this(1, str);
	}

	@SafeParcelable.b_2
	zzaq(@SafeParcelable.e_2(id = 1) int i, @SafeParcelable.e_2(id = 2) String str) {
		// The incoming version argument is ignored, so every instance, including one read from a
		// parcel, records 1.
		this.X = 1;
		this.Y = com.google.android.gms.common.internal.v_2.r(str);
	}
}
