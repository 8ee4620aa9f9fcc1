package app.core.common.shared.support.util;

import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class LottieErrorListener implements LottieListener {
    public final LinearLayout container;

    public LottieErrorListener(LinearLayout linearLayout) {
        this.container = linearLayout;
    }

    @Override
    public final void onResult(Object obj) {
        // The error is not inspected; any failure cancels the animation. If child 4 is missing,
        // cancelAnimation throws NullPointerException.
        // the animation view sits at child index 4 of the container
        ((LottieAnimationView) container.getChildAt(4)).cancelAnimation();
    }
}
