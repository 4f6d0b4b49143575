/*
 * Subclass of androidx.collection.j_2 whose constructor always passes 10 to its superclass.
 */
package com.google.android.gms.internal.base;

public final class m_2 extends androidx.collection.j_2 {
    public m_2() {
        super(10);
    }
}
