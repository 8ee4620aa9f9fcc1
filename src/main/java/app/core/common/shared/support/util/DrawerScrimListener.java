/*
 * Fades a drawer's scrim on each frame of a value animation, setting the scrim color from the
 * animation's progress.
 */
package app.core.common.shared.support.util;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerScrimListener implements ValueAnimator.AnimatorUpdateListener {
   public final DrawerLayout drawerLayout;

   public DrawerScrimListener(DrawerLayout drawerLayout) {
      this.drawerLayout = drawerLayout;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Uses the 0-to-1 fraction instead of the animated value. Alpha therefore runs from
      // DrawerScrimConfig.initialAlpha at the start to 0, fully transparent, at the end, whatever
      // values the animator runs over.
      float animatedFraction = animator.getAnimatedFraction();
      // Scrim alpha follows the animation progress.
      int color = ColorHelper.setAlpha(-1728053248, Interpolation.lerp(DrawerScrimConfig.initialAlpha, 0, animatedFraction));
      this.drawerLayout.setScrimColor(color);
   }
}
