/*
 * Keeps a volatile b_2 that starts as a d_2 default; a() returns whichever instance is current.
 */
package com.google.android.gms.internal.cloudmessaging;

public final class e_2 {
    /** Default instance. */
    private static final b_2 a = new d_2(null);

    /** Currently used instance. */
    private static volatile b_2 b = a;

    public static b_2 a() {
        return b;
    }
}
