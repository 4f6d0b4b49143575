package com.google.android.gms.internal.auth;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Shared constants and helpers: three charsets, an empty byte array with a buffer wrapping it, and
 * an input built over zero bytes. It also holds two hash helpers (a boolean hash and a base-31
 * polynomial), a null check and UTF-8 decoding.
 */
public final class A1_2 {
    static final Charset c;
    static final Charset a;
    static final Charset b;
    public static final byte[] d;
    public static final ByteBuffer e;
    public static final i1_2 f;

    static {
        a = Charset.forName("US-ASCII");
        b = Charset.forName("UTF-8");
        c = Charset.forName("ISO-8859-1");
        d = new byte[0];
        e = ByteBuffer.wrap(A1_2.d);
        int ignored = i1_2.b;
        // Builds an input over the empty array and calls c(0) on it while the class loads. A B1_2
        // thrown there surfaces as IllegalArgumentException.
        g1_2 emptyInput = new g1_2(A1_2.d, 0, 0, false, null);
        try {
            emptyInput.c(0);
        }
        catch(B1_2 exception) {
            throw new IllegalArgumentException(exception);
        }
        f = emptyInput;
    }

    public static int a(boolean value) {
        // These are the same values Boolean.hashCode uses, so the hash agrees with boxed booleans.
        return value ? 1231 : 1237;
    }

    static int b(int hash, byte[] bytes, int start, int length) {
        // Polynomial hash with factor 31, e.g. bytes {1,2} from hash 1 give (1*31+1)*31+2 = 994;
        // bytes are read beginning at the start offset.
        for(int index = start; index < start + length; ++index) {
            hash = hash * 0x1F + bytes[index];
        }
        return hash;
    }

    /**
     * Returns the value unchanged. On null, the exception message is always "messageType",
     * whatever name is passed.
     */
    static Object c(Object value, String name) {
        if(value == null) {
            throw new NullPointerException("messageType");
        }
        return value;
    }

    /**
     * Decodes as UTF-8. Malformed sequences become replacement characters, following String's
     * decoding rules.
     */
    public static String d(byte[] bytes) {
        return new String(bytes, A1_2.b);
    }
}
