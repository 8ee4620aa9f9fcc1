package app.core.common.shared.support.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a parameter and tells whether its value is already encoded.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface EncodedParam {

  // Required, since it has no default value.
  String value();

  /** Whether the value is already encoded. The default is false. */
  boolean encoded() default false;
}
