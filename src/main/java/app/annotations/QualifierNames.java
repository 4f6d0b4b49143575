/*
 * Declares a Checker Framework qualifier directly below TypeUseMarker that applies to unannotated
 * types by default and is the explicit default for exception parameters and upper bounds.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeUseMarker.class)
@org.checkerframework.framework.qual.DefaultFor({TypeUseLocation.EXCEPTION_PARAMETER, TypeUseLocation.UPPER_BOUND})
@org.checkerframework.framework.qual.DefaultQualifierInHierarchy
public @interface QualifierNames {
    
  // Defaults to an empty array, so the bare annotation carries no names.
  String[] value() default {};
}
