/*
 * Abstract source of a Context and an H0_2 value, both supplied by subclasses.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

abstract class y0_2 {

	abstract Context a();

	@t3.h_2
	abstract H0_2 b();
}
