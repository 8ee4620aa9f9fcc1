// Stands in for the show and hide animations of Material's SearchView (material 1.8 and later,
// which has it, does not link with the aapt here): the content slides up into place.
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class SearchViewAnimationHelper {
    public static final long TRANSLATE_DURATION_MS = 300L;
    public final SearchView searchView;
    public final View contentContainer;

    public SearchViewAnimationHelper(SearchView searchView, View contentContainer) {
        this.searchView = searchView;
        this.contentContainer = contentContainer;
    }

    /** Slides the content to its place (show) or down by its height (hide). */
    public AnimatorSet getTranslateAnimatorSet(boolean show) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(contentContainer, View.TRANSLATION_Y,
                show ? 0f : contentContainer.getHeight()));
        set.setDuration(TRANSLATE_DURATION_MS);
        return set;
    }

    /** Makes the search view visible when the show animation starts. */
    public Animator.AnimatorListener showListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchView.setVisibility(View.VISIBLE);
            }
        };
    }
}
