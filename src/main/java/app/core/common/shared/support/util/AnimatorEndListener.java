/*
 * Restarts an animation every time it ends. The controller is reset first and its animator is then
 * started again, so the animation runs once more after each end.
 */
package app.core.common.shared.support.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
   public final AnimationController controller;

   public AnimatorEndListener(AnimationController controller) {
      this.controller = controller;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      AnimationController controller = this.controller;
      controller.reset();
      controller.animator.start();
   }
}
