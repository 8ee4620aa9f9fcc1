/*
 * Turns the end of an explore-menu tile animation into a click. It may send a product-view event,
 * then it hands the medium to the callback of the view holder acting as the adapter's listener.
 * Start and repeat events are ignored.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.animation.Animation;

import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.sydevan.personalize.sdk.EventTracker;
import com.torlevex.api.model.homeresponse.Medium;

public final class ExploreMenuAnimationListener implements Animation.AnimationListener {
    public final ExploreMenuAdapter adapter;
    public final Medium medium;

    public ExploreMenuAnimationListener(ExploreMenuAdapter adapter, Medium medium) {
        this.adapter = adapter;
        this.medium = medium;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // adapter.listener must be an ExploreMenuUIViewHolder; anything else throws
        // ClassCastException.
        ExploreMenuUIViewHolder vh = ((ExploreMenuUIViewHolder) adapter.listener);
        Medium medium = this.medium;

        // The event needs the medium's action id, so a null medium or action skips it. The
        // callback below still runs and receives the medium even when it is null.
        if (medium != null && medium.getAction() != null) {
            int id = medium.getAction().getId();
            EventTracker.INSTANCE.sendProductView(
                    EventScreenName.HOME_CATEGORY,
                    new ProductEventModel(String.valueOf(id), null)
            );
        }

        vh.callback.onMediumClicked(medium, vh.widgets);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
