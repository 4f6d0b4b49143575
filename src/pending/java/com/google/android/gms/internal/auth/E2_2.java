package com.google.android.gms.internal.auth;

import java.util.ListIterator;

/**
 * Read-only ListIterator over the list that G2_2.b returns for the given G2_2, starting at the
 * given index. Navigation delegates to that list's own iterator and casts each element to String.
 * add, remove and set always throw UnsupportedOperationException.
 */
final class E2_2 implements ListIterator {
    final ListIterator X;
    final G2_2 Z;
    final int Y;

    E2_2(G2_2 list, int index) {
        this.Z = list;
        this.Y = index;
        // The underlying iterator is created once, positioned at the starting index.
        this.X = G2_2.b(list).listIterator(index);
    }

    @Override
    public final void add(Object element) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // instead.
        String value = (String)element;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.X.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.X.hasPrevious();
    }

    @Override
    public final Object next() {
        // A non-String element from the underlying list fails here with ClassCastException.
        return (String)this.X.next();
    }

    @Override
    public final int nextIndex() {
        return this.X.nextIndex();
    }

    @Override
    public final Object previous() {
        // As with next, a non-String element fails at this cast.
        return (String)this.X.previous();
    }

    @Override
    public final int previousIndex() {
        return this.X.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        String value = (String)element;
        throw new UnsupportedOperationException();
    }
}
