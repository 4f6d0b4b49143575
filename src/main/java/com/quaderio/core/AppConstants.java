/*
 * Empty final class with no constants or other members.
 */
package com.quaderio.core;

public final class AppConstants {
}
