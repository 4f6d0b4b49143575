/*
 * prepare() is static with an empty body, so calling it does nothing.
 */
package com.quaderio.core;

public final class CoreInitializer {

    public static void prepare() {
    }
}
