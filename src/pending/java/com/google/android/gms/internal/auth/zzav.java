/*
 * Parcelable request carrying a string and an int, written in safe-parcel layout as version field
 * 1, string field 2 and int field 3, and rebuilt by v_2.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.a_2(creator = "NotifyCompletionRequestCreator")
public final class zzav extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzav> CREATOR = new v_2();

	@SafeParcelable.c_2(id = 3)
	public final int Z;

	@SafeParcelable.c_2(id = 2)
	public final String Y;

	@SafeParcelable.h_2(id = 1)
	final int X;

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = o1.b_2.a(parcel);
		o1.b_2.F(parcel, 1, this.X);
		o1.b_2.Y(parcel, 2, this.Y, false);
		// The int goes under id 3 after the string; the reader must use the same ids.
		o1.b_2.F(parcel, 3, this.Z);
		o1.b_2.b(parcel, start);
	}

	public zzav(String str, int i) {
		this(1, str, i);
	}

	@SafeParcelable.b_2
	zzav(@SafeParcelable.e_2(id = 1) int i, @SafeParcelable.e_2(id = 2) String str, @SafeParcelable.e_2(id = 3) int i2) {
		// Version is fixed at 1 whatever the parcel held; the string passes through v_2.r before
		// it is stored, while the int is stored as given.
		this.X = 1;
		this.Y = com.google.android.gms.common.internal.v_2.r(str);
		this.Z = i2;
	}
}
