/*
 * l1_2 implementation over t1_2 extension objects; both methods read the object's zzb field.
 */
package com.google.android.gms.internal.auth;

final class m1_2 extends l1_2 {
    @Override
    final p1_2 a(Object extensions) {
        p1_2 info = ((t1_2) extensions).zzb;
        throw null;
    }

    @Override
    final void b(Object extensions) {
        p1_2 info = ((t1_2) extensions).zzb;
        throw null;
    }
}
