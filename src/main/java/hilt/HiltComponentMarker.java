/*
 * Type annotation kept in class files; GeneratesRootInput makes Hilt treat types carrying it as
 * input when it generates root components.
 */
package hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.hilt.GeneratesRootInput;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@GeneratesRootInput
public @interface HiltComponentMarker {
}
