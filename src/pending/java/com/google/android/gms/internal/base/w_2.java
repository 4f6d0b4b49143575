/*
 * Declares one Feature named moduleinstall with version 7L, and an array holding only it.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class w_2 {
    public static final Feature a = new Feature("moduleinstall",
            7L);

    public static final Feature[] b = new Feature[] {
            a,
    };
}
