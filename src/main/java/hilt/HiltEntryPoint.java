package hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import dagger.hilt.GeneratesRootInput;

/**
 * Marks an interface as a Hilt entry point.
 */
@Target(ElementType.TYPE)
@GeneratesRootInput
public @interface HiltEntryPoint {

}
