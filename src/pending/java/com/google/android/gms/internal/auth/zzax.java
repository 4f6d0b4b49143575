/*
 * Parcelable request carrying one string, written in safe-parcel layout as version field 1 and
 * string field 2, and rebuilt by w_2.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.a_2(creator = "RetrieveDataRequestCreator")
public final class zzax extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzax> CREATOR = new w_2();

	@SafeParcelable.c_2(id = 2)
	public final String Y;

	@SafeParcelable.h_2(id = 1)
	final int X;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = o1.b_2.a(parcel);
		o1.b_2.F(parcel, 1, this.X);
		// Ids 1 and 2 must stay in step with what w_2 reads, or the string is lost on the way
		// back.
		o1.b_2.Y(parcel, 2, this.Y, false);
		o1.b_2.b(parcel, start);
	}

	public zzax(String str) {
		this(1, str);
	}

	@SafeParcelable.b_2
	zzax(@SafeParcelable.e_2(id = 1) int i, @SafeParcelable.e_2(id = 2) String str) {
		// The version argument is dropped and 1 is stored, so version 1 is written back out
		// whatever was read.
		this.X = 1;
		this.Y = com.google.android.gms.common.internal.v_2.r(str);
	}
}
