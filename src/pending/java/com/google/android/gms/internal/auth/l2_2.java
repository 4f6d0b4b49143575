/*
 * Static helpers for protobuf message schemas. The static block probes the full runtime by
 * reflection. Field a holds the GeneratedMessage class and b an UnknownFieldSetSchema instance;
 * each stays null when missing or not constructible, while c is always a D2_2. c(...) and d(...)
 * route unknown-field work through a given A2_2, and e(...) checks the base type of a message
 * class.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Constructor;

final class l2_2 {
    public static final int d = 0;
    private static final Class<?> a;
    private static final A2_2 b;
    private static final A2_2 c;

    static {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable ignore) {
            // full protobuf runtime is not on the classpath
        }
        // A null here makes e(...) skip the GeneratedMessage check entirely.
        a = clazz;

        Class<?> unknownFieldSchemaClass = null;
        try {
            unknownFieldSchemaClass = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable e) {
            // full protobuf runtime is not on the classpath
        }
        A2_2 inst = null;
        // Any failure to find, construct or cast the schema leaves b null, so a() may return null.
        if (unknownFieldSchemaClass != null) {
            Constructor<?> defaultInstanceMethod = null;
            try {
                defaultInstanceMethod = unknownFieldSchemaClass.getConstructor();
                inst = (A2_2) defaultInstanceMethod.newInstance();
            } catch (Throwable e) {
                // leave the reflective schema unset
            }
        }
        b = inst;
        c = new D2_2();
    }

    public static A2_2 a() {
        return b;
    }

    public static A2_2 b() {
        return c;
    }

    /**
     * Creates the field set from the message only when none is passed in, then records rawValue
     * under fieldNumber. Callers feed the returned set back in: a null argument yields a new set,
     * and passing that set back adds to the same one.
     */
    static Object c(Object message, int fieldNumber, int rawValue, Object mutableFields, A2_2 schema) {
        if (mutableFields == null) {
            mutableFields = schema.a(message);
        }
        schema.d(mutableFields, fieldNumber, rawValue);
        return mutableFields;
    }

    /**
     * Reads the field sets of both objects, merges them with schema.c, and stores the merged set
     * on target.
     */
    static void d(A2_2 schema, Object target, Object unknownFields) {
        Object targetFields = schema.b(target);
        Object otherFields = schema.b(unknownFields);
        Object fields = schema.c(targetFields, otherFields);
        schema.f(target, fields);
    }

    public static void e(Class<?> messageClass) {
        // Lite messages always pass; other classes must extend GeneratedMessage, and only when
        // that class was found.
        boolean isLite = u1_2.class.isAssignableFrom(messageClass);
        if (!isLite) {
            Class<?> generatedMessageClass = a;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageClass)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null first argument against a non-null second
     * is false. Otherwise equals decides.
     */
    static boolean f(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first != null) {
            return first.equals(second);
        }
        return false;
    }
}
