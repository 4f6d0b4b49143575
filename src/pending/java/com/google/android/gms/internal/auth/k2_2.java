/*
 * Maps a message class to the j2_2 that zza returns for it.
 */
package com.google.android.gms.internal.auth;

interface k2_2 {
    j2_2 zza(Class<?> messageClass);
}
