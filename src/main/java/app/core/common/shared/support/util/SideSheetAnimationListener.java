/*
 * Animates a side sheet's margin on each animator frame. It passes the starting margin, zero and
 * the animated fraction to AnimationMath.lerp, then applies the result through the sheet
 * behaviour.
 */
package app.core.common.shared.support.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheetBehavior;
    public final ViewGroup.MarginLayoutParams marginLayoutParams;
    public final int expectedCurrentMargin;
    public final View parentView;

    public SideSheetAnimationListener(
        SideSheetBehavior behavior,
        ViewGroup.MarginLayoutParams marginLayoutParams,
        int expectedMarginEnd,
        View parentView) {
      this.sheetBehavior = behavior;
      this.marginLayoutParams = marginLayoutParams;
      this.expectedCurrentMargin = expectedMarginEnd;
      this.parentView = parentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
      sheetBehavior.a_4.applyMargin(
          marginLayoutParams,
          AnimationMath.lerp(this.expectedCurrentMargin, 0, valueAnimator.getAnimatedFraction()));
      // The margin params are changed in place, so a layout pass must be requested for the new
      // margin to take effect.
      parentView.requestLayout();
    }
}
