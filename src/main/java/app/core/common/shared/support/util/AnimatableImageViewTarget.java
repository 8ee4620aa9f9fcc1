/*
 * Image view target that shows placeholder, error or loaded resources and drives animated
 * resources. When a loaded resource is Animatable, it is kept and started, and the view's onStart
 * and onStop callbacks restart or stop it. Clearing, a failure and a new load each drop the
 * reference.
 */
package app.core.common.shared.support.util;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

abstract public class AnimatableImageViewTarget<Z> extends ViewTarget<ImageView, Z> {

    /**
     * Non-null only while the current resource is Animatable, and null otherwise.
     */
    public Animatable animatable;

    public AnimatableImageViewTarget(View view) {
        super(view);
    }

    public abstract void setResource(Z resource);

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before the reference is dropped, so a running animation does not keep playing
        // after the clear.
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        animatable = null;
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        setResource(null);
        animatable = null;
        ((ImageView) view).setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setResource(null);
        animatable = null;
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        setResource(resource);
        if (resource instanceof Animatable) {
            animatable = ((Animatable) resource);
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
