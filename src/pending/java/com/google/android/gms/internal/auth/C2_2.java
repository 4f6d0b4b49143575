package com.google.android.gms.internal.auth;

import java.util.Arrays;

/**
 * Growable store of parallel int tags and object values, with a flag that allows or blocks writes.
 * a returns a shared empty instance that rejects writes, while d and the no-argument constructor
 * make writable stores with room for 8. h appends one pair, b appends another store in place, and
 * c builds a new store joining two. f freezes a store so that e rejects later writes, and equals,
 * hashCode and g walk only the first a entries in order.
 */
public final class C2_2 {
    private static final C2_2 e;
    /**
     * Number of used entries. Slots from this index onward in b and c are spare.
     */
    private int a;
    /**
     * Tags, index-aligned with the values in c.
     */
    private int[] b;
    private Object[] c;
    /**
     * Whether writes are allowed. f clears it, and no method sets it back.
     */
    private boolean d;

    static {
        // Shared empty instance that rejects writes, so h or b on it throw. D2_2.a swaps it for a
        // fresh store before writing.
        e = new C2_2(0, new int[0], new Object[0], false);
    }

    private C2_2() {
        this(0, new int[8], new Object[8], true);
    }

    private C2_2(int count, int[] tags, Object[] values, boolean mutable) {
        this.a = count;
        this.b = tags;
        this.c = values;
        this.d = mutable;
    }

    public static C2_2 a() {
        return C2_2.e;
    }

    /**
     * The result is writable even when both inputs are frozen, and the inputs are not changed. For
     * example, counts 2 and 3 give 5 entries: first's in slots 0 to 1 and second's in slots 2 to
     * 4.
     */
    static C2_2 c(C2_2 first, C2_2 second) {
        int count = first.a + second.a;
        int[] tags = Arrays.copyOf(first.b, count);
        System.arraycopy(second.b, 0, tags, first.a, second.a);
        Object[] values = Arrays.copyOf(first.c, count);
        System.arraycopy(second.c, 0, values, first.a, second.a);
        return new C2_2(count, tags, values, true);
    }

    /**
     * Rejects the write when frozen, then makes room for one more pair before storing it at index
     * a.
     */
    final void h(int tag, Object value) {
        this.e();
        this.i(this.a + 1);
        int[] tags = this.b;
        int count = this.a;
        tags[count] = tag;
        this.c[count] = value;
        this.a = count + 1;
    }

    final void e() {
        if(!this.d) {
            throw new UnsupportedOperationException();
        }
    }

    // Grows both arrays by half the current count, to at least the requested size and at least 8.
    private final void i(int capacity) {
        int[] tags = this.b;
        if(capacity <= tags.length) {
            return;
        }
        int count = this.a;
        int half = count / 2;
        // Two examples: count 8 with capacity 9 gives half 4, and 12 >= 9, so the arrays grow to
        // 12. Count 2 with capacity 20 gives 3 < 20, so the requested 20 is kept.
        if(count + half >= capacity) {
            capacity = count + half;
        }
        // For example, count 2 with capacity 3 gives 2+1 >= 3, hence 3, which this check raises to
        // 8.
        if(capacity < 8) {
            capacity = 8;
        }
        this.b = Arrays.copyOf(tags, capacity);
        this.c = Arrays.copyOf(this.c, capacity);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other == null) {
            return false;
        }
        if(!(other instanceof C2_2)) {
            return false;
        }
        int count = this.a;
        if(count == ((C2_2)other).a) {
            int[] tags = this.b;
            int[] otherTags = ((C2_2)other).b;
            // Tags are compared first, over the used slots only. Values are compared with equals
            // only after all tags match.
            for(int index = 0; true; ++index) {
                if(index >= count) {
                    Object[] values = this.c;
                    Object[] otherValues = ((C2_2)other).c;
                    for(int valueIndex = 0; valueIndex < count; ++valueIndex) {
                        if(!values[valueIndex].equals(otherValues[valueIndex])) {
                            return false;
                        }
                    }
                    return true;
                }
                if(tags[index] != otherTags[index]) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int count = this.a;
        int tagHash = 17;
        for(int index = 0; index < count; ++index) {
            tagHash = tagHash * 0x1F + this.b[index];
        }
        // 527 is 17*31, so this equals (17*31 + count)*31 + tagHash, which mixes the count in
        // ahead of the two sequence hashes.
        int result = (count + 527) * 0x1F + tagHash;
        int valueHash = 17;
        for(int index = 0; index < count; ++index) {
            valueHash = valueHash * 0x1F + this.c[index].hashCode();
        }
        return result * 0x1F + valueHash;
    }

    /**
     * Freezes the store, so from then on e throws for any write.
     */
    public final void f() {
        if(this.d) {
            this.d = false;
        }
    }

    static C2_2 d() {
        return new C2_2(0, new int[8], new Object[8], true);
    }

    final void g(StringBuilder builder, int indent) {
        for(int index = 0; index < this.a; ++index) {
            // Only the field number is printed, because the tag is shifted right by 3. For
            // example, tag 16 prints as 2.
            Z1_2.b(builder, indent, String.valueOf(this.b[index] >>> 3), this.c[index]);
        }
    }

    final C2_2 b(C2_2 other) {
        // Appending an empty store returns this even on a frozen receiver, because this check runs
        // before e.
        if(other.equals(C2_2.e)) {
            return this;
        }
        this.e();
        int count = this.a + other.a;
        this.i(count);
        // Copies the other store's used slots after this store's a entries, then raises the count.
        System.arraycopy(other.b, 0, this.b, this.a, other.a);
        System.arraycopy(other.c, 0, this.c, this.a, other.a);
        this.a = count;
        return this;
    }
}
