/*
 * Comparable interface exposing an int, a Q2_2 and a boolean through zza, zzb and zzc.
 */
package com.google.android.gms.internal.auth;

public interface o1_2 extends Comparable {
    int zza();

    Q2_2 zzb();

    boolean zzc();
}
