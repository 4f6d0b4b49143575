package com.google.android.gms.internal.auth;

import android.content.Context;

/**
 * Factory that returns a new c_2 for the given context, typed as a2_2.
 */
public final class B2_2 {
    public static a2_2 a(Context context) {
        return new c_2(context);
    }
}
