/*
 * Abstract pair of operations on an object: a maps it to a p1_2, b takes it and returns nothing.
 */
package com.google.android.gms.internal.auth;

abstract class l1_2 {
    abstract p1_2 a(Object obj);

    abstract void b(Object obj);
}
