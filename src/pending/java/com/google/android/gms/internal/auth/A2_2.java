package com.google.android.gms.internal.auth;

/**
 * Abstract hooks over the tagged-value store attached to a message. D2_2 implements them using
 * C2_2 and the zzc field of u1_2.
 */
abstract class A2_2 {
    abstract Object b(Object message);

    abstract Object c(Object first, Object second);

    abstract void e(Object message);

    abstract void d(Object fields, int number, long value);

    abstract void f(Object message, Object fields);

    abstract Object a(Object message);
}
