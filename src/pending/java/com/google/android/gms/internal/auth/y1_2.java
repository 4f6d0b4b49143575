/*
 * Random-access List contract extended with three operations, one returning another y1_2 for an
 * int.
 */
package com.google.android.gms.internal.auth;

import java.util.List;
import java.util.RandomAccess;

public interface y1_2 extends RandomAccess, List {
	boolean zzc();

	void zzb();

	y1_2 zzd(int i);
}
