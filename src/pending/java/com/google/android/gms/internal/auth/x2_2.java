/*
 * Package-private U1_2 implementation in which each of the three methods throws instead of
 * returning.
 */
package com.google.android.gms.internal.auth;

final class x2_2 implements U1_2 {

	@Override
	public final X1_2 zza() {
		throw null;
	}

	@Override
	public final boolean zzb() {
		throw null;
	}

	@Override
	public final int zzc() {
		throw null;
	}
}
