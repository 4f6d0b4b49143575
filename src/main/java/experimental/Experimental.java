/*
 * Deprecated Kotlin opt-in marker that is placed on annotation types; an annotation carrying it
 * marks APIs whose use must be acknowledged. level sets the severity and defaults to ERROR. The
 * deprecation points users to androidx RequiresOptIn instead. It is kept in class files but not at
 * run time.
 */
package experimental;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.Deprecated(
    message = "This annotation has been replaced by `@RequiresOptIn`",
    replaceWith = @ReplaceWith(
        expression = "RequiresOptIn",
        imports = "androidx.annotation.RequiresOptIn"
    )
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
public @interface Experimental {
    Level level() default Level.ERROR;

    enum Level {
        WARNING,

        ERROR
    }
}
