/*
 * Shows the saved-amount banner on FullMenuFragment. When run, it sets the banner text, makes the
 * container visible, plays the animation and attaches a listener that hides the container again
 * when the animation ends.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.animation.Animator;
import android.view.View;

import com.kfc.egypt.R;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.AppUtils;
import app.core.shared.common.lib.util.SavedAmountLayoutBinding;
import app.core.shared.common.lib.util.StringUtils2;

public final class SavedAmountRunnable implements Runnable {
    public final FullMenuFragment fragment;
    public final String message;
    public final float savedAmount;

    public SavedAmountRunnable(FullMenuFragment fragment, String message, float savedAmount) {
        this.fragment = fragment;
        this.message = message;
        this.savedAmount = savedAmount;
    }

    @Override
    public void run() {
        // An empty message shows the built-in saved text with the amount number-formatted and
        // currency-prefixed; any other message, null included, is passed straight to setText.
        if ("".equals(message))
            ((SavedAmountLayoutBinding)
                    fragment.bindingHolder.binding.contentBinding)
                    .messageText.setText(
                            AppHelper.formatWithPositionalArgs(fragment.getString(R.string.wohoo_you_just_saved),
                                    AppUtils.withCurrencyPrefix(StringUtils2.formatNumber(savedAmount))));
        else
            ((SavedAmountLayoutBinding)
                    fragment.bindingHolder.binding.contentBinding)
                    .messageText.setText(message);

        ((SavedAmountLayoutBinding)
                fragment.bindingHolder.binding.contentBinding)
                .savedAmountContainer.setVisibility(View.VISIBLE);
        ((SavedAmountLayoutBinding)
                fragment.bindingHolder.binding.contentBinding)
                .animationView.playAnimation();
        ((SavedAmountLayoutBinding)
                fragment.bindingHolder.binding.contentBinding)
                .animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself on end, so the listeners that later runs add don't
                // pile up, and each one fires once.
                animation.removeListener(this);
                // The container is hidden only while the fragment still has an activity, is added
                // and has a view, since the animation can end after the view is gone.
                if (fragment.getActivity() != null && fragment.isAdded() && fragment.getView() != null) {
                    ((SavedAmountLayoutBinding)
                            fragment.bindingHolder.binding.contentBinding)
                            .savedAmountContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
