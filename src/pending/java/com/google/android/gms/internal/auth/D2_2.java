package com.google.android.gms.internal.auth;

/**
 * Implements the A2_2 hooks for u1_2 messages whose zzc field holds a C2_2. It reads, freezes and
 * replaces that field, appends values under tags of number<<3, and merges two stores.
 */
final class D2_2 extends A2_2 {
    /**
     * The number is shifted left by 3 to form the tag, which leaves the low three bits at 0. For
     * example, number 2 gives tag 16.
     */
    @Override  // com.google.android.gms.internal.auth.A2_2
    final void d(Object fields, int number, long value) {
        ((C2_2)fields).h(number << 3, value);
    }

    @Override  // com.google.android.gms.internal.auth.A2_2
    final Object b(Object message) {
        return ((u1_2)message).zzc;
    }

    @Override  // com.google.android.gms.internal.auth.A2_2
    final void e(Object message) {
        ((u1_2)message).zzc.f();
    }

    /**
     * An empty second returns first unchanged. An empty first yields a newly joined store, so the
     * shared empty instance is never written. Otherwise second is appended to first in place.
     */
    @Override  // com.google.android.gms.internal.auth.A2_2
    final Object c(Object first, Object second) {
        if(!C2_2.a().equals(second)) {
            if(C2_2.a().equals(first)) {
                C2_2 added = (C2_2)second;
                return C2_2.c(((C2_2)first), added);
            }
            C2_2 added = (C2_2)second;
            return ((C2_2)first).b(added);
        }
        return first;
    }

    @Override  // com.google.android.gms.internal.auth.A2_2
    final Object a(Object message) {
        u1_2 target = (u1_2)message;
        C2_2 fields = target.zzc;
        // Identity check against the shared empty instance, which is replaced with a fresh
        // writable store before the caller writes to it.
        if(fields == C2_2.a()) {
            fields = C2_2.d();
            target.zzc = fields;
        }
        return fields;
    }

    @Override  // com.google.android.gms.internal.auth.A2_2
    final void f(Object message, Object fields) {
        ((u1_2)message).zzc = (C2_2)fields;
    }
}
