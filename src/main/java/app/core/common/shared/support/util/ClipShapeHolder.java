package app.core.common.shared.support.util;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Holds a shape model and bounds and builds a clip path from them.
 */
public abstract class ClipShapeHolder {

  public com.google.android.material.shape.b shapeModel;
  public boolean isPathDirty = false;
  public boolean isClipEnabled = false;

  public RectF bounds = new RectF();

  /**
   * The same Path instance is handed to every rebuild, so callers can hold on to clipPath.
   */
  public final Path clipPath = new Path();

  /**
   * Attaches a view to the clip shape holder.
   *
   * @param view The view that will use this object.
   */
  public abstract void attachView(View view);

  public abstract boolean shouldClip();

  /**
   * Calculates the clip path from the current shape model and bounds when the bounds are valid
   * and a shape model has been set.
   */
  public final void updateClipPath() {
    RectF bounds = this.bounds;
    // Inverted bounds (left > right or top > bottom) skip the rebuild and leave clipPath as it
    // was. Zero-width or zero-height bounds still pass.
    if (bounds.left <= bounds.right && bounds.top <= bounds.bottom) {
      com.google.android.material.shape.b shapeModel = this.shapeModel;
      // Without a shape model nothing is rebuilt, even when the bounds are valid.
      if (shapeModel != null) {
        // Use a scale of 1.
        com.google.android.material.shape.c.a.a.a(shapeModel, 1.0F, bounds, null, clipPath);
      }
    }
  }
}
