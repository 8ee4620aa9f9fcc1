/*
 * Runs one of three deferred actions chosen by actionId on an untyped target; the target must
 * match the id, or run throws ClassCastException.
 */
package app.core.common.shared.support.util;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.material.search.SearchViewAnimationHelper;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction implements Runnable {

    public final int actionId;
    public final Object target;

    public DeferredAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Id 0 sets an AtomicBoolean to true, id 1 calls the OTP fragment's onDelayedAction, and
        // any other id animates the search view's content.
        switch (actionId) {
            case 0:
                ((AtomicBoolean) target).set(true);
                return;
            case 1:
                ((OTPVerificationFragment) target).onDelayedAction();
                return;
            default:
                SearchViewAnimationHelper searchBar = (SearchViewAnimationHelper) target;
                View contentView = searchBar.contentContainer;
                // Content is first moved down by its own height as the start offset, and the show
                // listener is attached before start so it receives the start event.
                contentView.setTranslationY(contentView.getHeight());
                AnimatorSet set = searchBar.getTranslateAnimatorSet(true);
                set.addListener(searchBar.showListener());
                set.start();
        }
    }
}
