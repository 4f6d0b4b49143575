package com.google.android.gms.internal.auth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * List of strings whose stored elements may be String, e1_2 or byte[]. Reads decode the byte forms
 * as UTF-8, and writes accept only String. Mutators call the inherited b first, and structural
 * ones bump modCount. A shared empty instance built with super(false) is exposed as f0. zzd copies
 * into a larger list, and zze returns a G2_2 over this list when zzc is true.
 */
public final class E1_2 extends P0_2 implements RandomAccess, F1_2 {
    private static final E1_2 Z;
    @Deprecated
    public static final F1_2 f0;
    /**
     * Stored elements. get replaces a byte form with its String once that form passes the UTF-8
     * check.
     */
    private final List Y;

    static {
        // Backed by Collections.emptyList, so this shared instance never holds elements.
        Z = new E1_2(false);
        f0 = E1_2.Z;
    }

    public E1_2() {
        this(10);
    }

    public E1_2(int capacity) {
        this(new ArrayList(capacity));
    }

    private E1_2(ArrayList list) {
        super(true);
        this.Y = list;
    }

    private E1_2(boolean empty) {
        super(false);
        this.Y = Collections.emptyList();
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        this.b();
        // Another F1_2 is read through its zzg view, so its raw byte elements are added as they
        // are rather than decoded.
        if(elements instanceof F1_2) {
            elements = ((F1_2)elements).zzg();
        }
        boolean changed = this.Y.addAll(index, elements);
        ++this.modCount;
        return changed;
    }

    /**
     * Converts a stored element for return values. A String is returned as it is, an e1_2 is
     * decoded as UTF-8, and anything else is cast to byte[] and decoded.
     */
    private static String e(Object element) {
        if(element instanceof String) {
            return (String)element;
        }
        if(!(element instanceof e1_2)) {
            return A1_2.d(((byte[])element));
        }
        return ((e1_2)element).w(A1_2.b);
    }

    @Override
    public final void clear() {
        this.b();
        this.Y.clear();
        ++this.modCount;
    }

    @Override
    public final y1_2 zzd(int capacity) {
        // The capacity must cover every current element. The copy is a new writable list, and this
        // one is left unchanged.
        if(capacity < this.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(this.Y);
        return new E1_2(copy);
    }

    // Byte forms are decoded on access and replaced by the string when they are valid UTF-8.
    @Override
    public final String get(int index) {
        Object element = this.Y.get(index);
        if(element instanceof String) {
            return (String)element;
        }
        if(element instanceof e1_2) {
            String value = ((e1_2)element).w(A1_2.b);
            if(((e1_2)element).n()) {
                this.Y.set(index, value);
            }
            return value;
        }
        String value = A1_2.d(((byte[])element));
        // Raw bytes are stored back as a String only when P2_2.b returns true. Otherwise every
        // read decodes them again.
        if(P2_2.b(((byte[])element))) {
            this.Y.set(index, value);
        }
        return value;
    }

    @Override
    public final boolean addAll(Collection elements) {
        // Appends at the end through the indexed form, so the same check and modCount bump apply.
        return this.addAll(this.size(), elements);
    }

    @Override
    public final F1_2 zze() {
        return this.zzc() ? new G2_2(this) : this;
    }

    @Override  // com.google.android.gms.internal.auth.F1_2
    public final List zzg() {
        return Collections.unmodifiableList(this.Y);
    }

    @Override
    public final Object set(int index, Object element) {
        // The cast runs before b, so a non-String argument fails with ClassCastException before
        // the write check.
        String value = (String)element;
        this.b();
        // Returns the replaced element converted to a String.
        return E1_2.e(this.Y.set(index, value));
    }

    @Override
    public final int size() {
        return this.Y.size();
    }

    @Override
    public final Object remove(int index) {
        this.b();
        Object removed = this.Y.remove(index);
        ++this.modCount;
        // The removed element is returned converted to a String.
        return E1_2.e(removed);
    }

    @Override
    public final void add(int index, Object element) {
        // As in set, a non-String argument fails at the cast before b is reached.
        String value = (String)element;
        this.b();
        this.Y.add(index, value);
        ++this.modCount;
    }
}
