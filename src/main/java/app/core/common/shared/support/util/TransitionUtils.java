/*
 * Gives transitions a transition-alpha Property and a clip-bounds Property, plus static setters.
 * Alpha, layout and visibility calls all go through impl, which the static block picks by API
 * level.
 */
package app.core.common.shared.support.util;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class TransitionUtils {

  /** Property for setting translationAlpha */
  public static final Property<View, Float> TRANSLATION_ALPHA_PROPERTY =
      new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
          // Reads go straight to impl, while writes go through setTransitionAlpha, which also uses
          // impl.
          return impl.getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
          setTransitionAlpha(view, alpha);
        }
      };

  /** Property for setting clip bounds */
  public static final Property<View, Rect> CLIP_BOUNDS_PROPERTY =
      new Property<View, Rect>(Rect.class, "clipBounds") {

        @Override
        public Rect get(View view) {
          return view.getClipBounds();
        }

        @Override
        public void set(View view, Rect value) {
          view.setClipBounds(value);
        }
      };

  public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    impl.setLeftTopRightBottom(view, left, top, right, bottom);
  }

  public static void setTransitionAlpha(View view, float alpha) {
    impl.setTransitionAlpha(view, alpha);
  }

  public static void setTransitionVisibility(View view, int visibility) {
    impl.setTransitionVisibility(view, visibility);
  }

  /**
   * Set once when the class loads; because it is public and not final, replacing it changes every
   * helper and the alpha property.
   */
  public static TransformImpl impl;

  static {
    // API 29 and above get TransformImplApi29, and older versions use TransformImpl.
    if (Build.VERSION.SDK_INT >= 29) {
      impl = new TransformImplApi29();
    } else {
      impl = new TransformImpl();
    }
  }
}
