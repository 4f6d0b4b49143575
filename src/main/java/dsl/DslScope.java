/*
 * Kotlin DslMarker annotation, retained at run time, that keeps nested builder scopes from sharing
 * implicit receivers.
 */
package dsl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.DslMarker;

@Retention(RetentionPolicy.RUNTIME)
@DslMarker
public @interface DslScope {}
