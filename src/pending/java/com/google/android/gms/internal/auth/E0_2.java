package com.google.android.gms.internal.auth;

/**
 * Declares no members and serves only as a type.
 */
public interface E0_2 {
}
