/*
 * Declares a repeatable, run-time method annotation that the Checker Framework passes down to
 * overriding methods; several uses on one method are wrapped by the compiler in MethodAliasList.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.InheritedAnnotation;

@Repeatable(MethodAlias.MethodAliasList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@InheritedAnnotation
public @interface MethodAlias {
  /**
   * Holds a Java expression as text; if omitted, it is "this", the receiver.
   */
  @JavaExpression String value() default "this";

  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.METHOD)
  @InheritedAnnotation
  public @interface MethodAliasList {
    MethodAlias[] value();
  }
}
