/*
 * Content observer registered by l0_2; each change notification simply calls A0_2.c().
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

final class k0_2 extends ContentObserver {
    k0_2(l0_2 gservicesLoader, Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        A0_2.c();
    }
}
