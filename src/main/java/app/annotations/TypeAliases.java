/*
 * Class-level annotation carrying a list of strings, kept at run time and passed to subclasses
 * through @Inherited.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeAliases {
    
  String[] value() default {};
}
