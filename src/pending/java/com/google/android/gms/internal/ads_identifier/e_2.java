/*
 * Turns a raw IBinder into an f_2. A null binder gives null, a local object of this type is
 * returned as it is, and any other binder is wrapped in the d_2 proxy.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class e_2 extends b_2 implements f_2 {
    public static f_2 T(IBinder binder) {
        if(binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return local instanceof f_2 ? ((f_2)local) : new d_2(binder);
    }
}
