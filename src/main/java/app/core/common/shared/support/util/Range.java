/*
 * Field constraint annotation kept at runtime that gives an integer bound, with a required max and
 * a min defaulting to 0.
 */
package app.core.common.shared.support.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Range {
   int max();

   int min() default 0;
}
