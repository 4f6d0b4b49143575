/*
 * Iterable whose iterator always comes from p2_2.b(), whatever the instance.
 */
package com.google.android.gms.internal.auth;

import java.util.Iterator;

final class o2_2 implements Iterable {
    @Override
    public final Iterator iterator() {
        return p2_2.b();
    }
}
