/*
 * Unchecked error raised for a message lacking required fields; a() wraps the same text in a B1_2,
 * and the constructor's argument is not kept.
 */
package com.google.android.gms.internal.auth;

public final class z2_2 extends RuntimeException {

	public z2_2(X1_2 message) {
		super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
	}

	public final B1_2 a() {
		return new B1_2(getMessage());
	}
}
