/*
 * Supplies extension schemas. b() always returns the single m1_2, while a() returns the
 * full-runtime schema found by reflection and fails when it could not be loaded.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Constructor;

final class n1_2 {
    private static final l1_2 a = new m1_2();
    private static final l1_2 b;

    static {
        l1_2 inst = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            Constructor<?> defaultInstanceMethod = clazz.getDeclaredConstructor();
            // Any exception during lookup, construction or the cast leaves b null.
            inst = (l1_2) defaultInstanceMethod.newInstance();
        } catch (Exception ignore) {
            // full protobuf runtime is not on the classpath
        }
        b = inst;
    }

    static l1_2 a() {
        l1_2 instance = b;
        // Callers get an IllegalStateException here rather than a null schema.
        if (instance == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        return instance;
    }

    static l1_2 b() {
        return a;
    }
}
