package com.quaderio.utils;

/**
 * Empty final class with no members beyond the implicit public constructor.
 */
public final class ValidationUtils {}
