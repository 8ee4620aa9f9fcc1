/*
 * Source-only annotation, absent from class files, with constant DEFAULT equal to 0.
 */
package app.core.common.shared.support.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention
public @interface SourceLevelMarker {
    int DEFAULT = 0;
}
