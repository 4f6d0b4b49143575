package com.google.android.gms.internal.auth;

/**
 * Keeps k1_2.c in the static field a, which is set when the class loads.
 */
public class D1_2 {
    private static final k1_2 a = k1_2.c;

    @Override
    public boolean equals(Object other) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
