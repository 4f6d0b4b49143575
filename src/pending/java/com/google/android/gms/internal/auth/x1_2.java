/*
 * Single-method interface whose zza returns a boolean answer to its caller.
 */
package com.google.android.gms.internal.auth;

public interface x1_2 {
	boolean zza();
}
