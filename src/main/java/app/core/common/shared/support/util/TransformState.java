/*
 * Abstract base that gives subclasses one public Matrix field, unset by default.
 */
package app.core.common.shared.support.util;

import android.graphics.Matrix;

public abstract class TransformState {
    public Matrix matrix;
}
