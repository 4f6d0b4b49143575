/*
 * Holder for a map a: the no-argument constructor gives a mutable HashMap, the boolean one an
 * immutable empty map.
 */
package com.google.android.gms.internal.auth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class k1_2 {

    private final Map a;
    private static volatile boolean b = false;
    public static final int d = 0;
    /**
     * Shared instance backed by the immutable empty map, so putting entries into it would throw.
     */
    static final k1_2 c = new k1_2(true);

    k1_2() {
        a = new HashMap();
    }

    k1_2(boolean flag) {
        a = Collections.emptyMap();
    }
}
