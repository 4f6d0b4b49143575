/*
 * Declares a final class whose body is empty, with no behavior.
 */
package com.quaderio.core;

public final class NetworkMonitor {
}
