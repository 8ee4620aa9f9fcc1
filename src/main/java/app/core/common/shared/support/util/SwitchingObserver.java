/*
 * Routes LiveData values to home navigation, home view-model state or menu image state, depending
 * on the kind given at construction. Kind 1 maps an action type string to one navigation host
 * call. Kind 2 splits a result into success and failure live data. Kind 3 wraps an image string in
 * an Event. Any other kind ignores the value.
 */
package app.core.common.shared.support.util;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;
import com.torlevex.api.model.ActionTaskData;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;

/**
 * One observer shared by several sources. kind picks the branch and fixes the expected types of
 * value and target, and a mismatched pair throws ClassCastException. 1: a home widget's action
 * opens its target; 2: a store result; 3: a menu image.
 */
public final class SwitchingObserver implements Observer {
    /**
     * Fixed for each instance; values outside 1 to 3 make onChanged a no-op.
     */
    public final int kind;
    public final Object target;

    public SwitchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The default campaign id in kind 1.
        int defaultCampaignId = 0;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                Event event = (Event) value;
                HomeFragment homeFragment = (HomeFragment) target;
                // The event payload is cast to ActionTaskData, and a null payload ends handling
                // with no navigation.
                ActionTaskData actionTaskData = (ActionTaskData) event.getData();
                if (actionTaskData != null) {
                    String type = actionTaskData.getType();
                    // Switching on a String throws NullPointerException if getType returns null;
                    // unknown types fall to default and do nothing.
                    switch (type) {
                        case "cart":
                            homeFragment.navigationHost.openCart();
                            return;
                        case "product":
                            homeFragment.navigationHost.openProduct(actionTaskData.getProductId(), actionTaskData.getCategoryId());
                            return;
                        // favourite has no branch of its own and opens the category, the same as
                        // category.
                        case "favourite":
                        case "category":
                            homeFragment.navigationHost.openCategory(actionTaskData.getCategoryId());
                            return;
                        // The drive-thru, carhop and dine-in branches each pass false to their
                        // open calls.
                        case "drive_thru":
                            homeFragment.navigationHost.openDriveThru(false);
                            return;
                        case "deeplink":
                            // A null or empty URL skips navigation entirely. A URL starting with
                            // the fixed prefix checked below goes to the deep-link handler as an
                            // intent marked in_app_link. Any other URL opens as a web link with an
                            // empty second argument.
                            if (!StringUtils2.isNullOrEmpty(actionTaskData.getVideoUrl())) {
                                String videoUrl = actionTaskData.getVideoUrl();
                                if (videoUrl != null && videoUrl.startsWith("kfcegypt")) {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(actionTaskData.getVideoUrl()));
                                    intent.putExtra("in_app_link", true);
                                    homeFragment.navigationHost.handleDeepLink(intent);
                                    return;
                                }
                                homeFragment.navigationHost.openWebLink(actionTaskData.getVideoUrl(), "");
                                return;
                            }
                            return;
                        case "pickup_carhop":
                            homeFragment.navigationHost.openPickupCarhop(false);
                            return;
                        case "dine_in":
                            homeFragment.navigationHost.openDineIn(false);
                            return;
                        case "pickup_store":
                            homeFragment.navigationHost.openPickupStore();
                            return;
                        case "delivery":
                            homeFragment.navigationHost.openDelivery();
                            return;
                        case "menu":
                            homeFragment.navigationHost.openMenu();
                            return;
                        case "reward_all_offer":
                            // Without loyalty reward data, the campaign id falls back to 0 and the
                            // camp type to an empty string; reward data with a null camp type also
                            // gives an empty string.
                            homeFragment.navigationHost.openLoyaltyOfferDetailsScreen(actionTaskData.getLoyaltyExtraRewardData() != null
                                    ? actionTaskData.getLoyaltyExtraRewardData().getCampaignId() : defaultCampaignId,
                                    actionTaskData.getLoyaltyExtraRewardData() != null
                                    && actionTaskData.getLoyaltyExtraRewardData().getCampType() != null
                                    ? actionTaskData.getLoyaltyExtraRewardData().getCampType() : "", "");
                            return;
                        case "video":
                            // Only a non-null URL opens the video, and an empty string still
                            // passes this check.
                            if (actionTaskData.getVideoUrl() != null) {
                                homeFragment.navigationHost.openVideo(actionTaskData.getVideoUrl());
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 2:
                Result result = (Result) value;
                HomeViewModel homeViewModel = (HomeViewModel) target;
                // Success publishes the whole Result, while failure publishes only its failure
                // response wrapped in a new Event.
                if (result.isSuccessful()) {
                    homeViewModel.storeResultLive.setValue(result);
                    return;
                } else {
                    homeViewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                    return;
                }
            // The value must be a String and the target a MenuViewModel; the string is wrapped in
            // an Event before it is posted.
            case 3:
                ((MenuViewModel) target).imageLiveData.setValue(new Event<>((String) value));
                return;
            default:
                return;
        }
    }
}
