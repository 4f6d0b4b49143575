package com.google.android.gms.internal.auth;

/**
 * Holds no state. A0_2 builds one instance of it for its static field j.
 */
public final class C0_2 {
    public C0_2(r0_2 source) {
        int version = A0_2.l;
    }
}
