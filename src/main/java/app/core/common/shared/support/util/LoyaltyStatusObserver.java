/*
 * Reacts to each new AuthResponseModel by driving HomeFragment's loyalty UI in two stages. The
 * first stage either handles an unavailable or non-member response (bottom bar refresh and, for
 * pending actions 19 or 20, a failure dialog) or picks a banner, fires analytics, stores the
 * response on the fragment and feeds the adapter. The second stage, for any non-null response,
 * acts on the event type given at construction by opening loyalty screens or the tour dialog, then
 * refreshes an open OfferDetailFragment and the point balance. It reads and writes the fragment's
 * pendingAction, loyaltyCheckPending, loyaltyEnabled and authResponseModel.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.LoyaltyFailureListener;
import com.kfc.egypt.R;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

import java.util.ArrayList;

public final class LoyaltyStatusObserver implements Observer {

    public final int eventType;
    public final HomeFragment homeFragment;
    public final boolean autoShow;

    public LoyaltyStatusObserver(HomeFragment homeFragment, int eventType, boolean autoShow) {
        this.homeFragment = homeFragment;
        this.eventType = eventType;
        this.autoShow = autoShow;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value may be null; the first branch below takes that case, and the second stage
        // skips it.
        AuthResponseModel authResponse = (AuthResponseModel) obj;

        // Stays empty unless the member detail carries a non-empty status; it is passed to the
        // tour dialog.
        String memberStatus = "";
        // Taken when there is no response, the store is not enabled, or the user is neither a
        // loyalty member nor past the HomeViewModel loyalty check.
        if (authResponse == null || !authResponse.isStoreEnabled() || (!authResponse.isLoyaltyMember() && !HomeViewModel.isLoyaltyCheckPassed())) {
            homeFragment.updateBottomBar();
            if(null != CTManager.Holder.INSTANCE.loyaltyModel){
                homeFragment.loyaltyCheckPending = false;
                // Only pending actions 19 and 20 lead to the failure dialog; other values just
                // clear the pending check.
                if (homeFragment.pendingAction == 19 || homeFragment.pendingAction == 20) {
                    homeFragment.onBoardingViewModel.fireKFCNonLocationEvent();
                    String title = homeFragment.getString(R.string.oops);
                    String message = homeFragment.getString(R.string.non_kfclub_location);
                    String description = homeFragment.getString(R.string.non_kfclub_location);
                    String buttonText = homeFragment.getString(R.string.continue_ordering);
                    LoyaltyDialogUtils.INSTANCE.showFailureDialog(homeFragment.getActivity(),
                            title,
                            message,
                            description,
                            buttonText,
                            true,
                            true,
                            new LoyaltyFailureListener(homeFragment));
                }
            }
        } else {

            // Banner data is chosen by login state first, then membership, then dormant status.
            authResponse.setMediaType(homeFragment.onBoardingViewModel.getBannerMediaType());
            if (! PrefManager.getInstance().isLoggedIn()) {
                authResponse.setTempDataHolder(homeFragment.onBoardingViewModel.getGuestPelroliaUserBanner());
                homeFragment.onBoardingViewModel.fireKFcEntryPointViewed("AppHomePage", "UnlockRewards", 0);
                homeFragment.onBoardingViewModel.fireLoyaltyWidgetShown("Non Logged-in");
            } else if (authResponse.isLoyaltyMember()) {
                authResponse.setTempDataHolder(homeFragment.onBoardingViewModel.getLoyaltyUserBanner());
                homeFragment.onBoardingViewModel.fireLoyaltyWidgetShown("Loyalty Member");
            } else if (! authResponse.isLoyaltyMember()) {
                // A status of "dormant" matches in any letter case, for example "DORMANT", and
                // selects the dormant banner instead of the non-member one.
                if(authResponse.getMemberDetailModel()!=null && !StringUtils2.isNullOrEmpty(authResponse.getMemberDetailModel().getMemberStatus())
                        && authResponse.getMemberDetailModel().getMemberStatus().equalsIgnoreCase("dormant")){
                    authResponse.setTempDataHolder(homeFragment.onBoardingViewModel.getDormantUserBanner());
                }else{
                    authResponse.setTempDataHolder(homeFragment.onBoardingViewModel.getNonPelroliaUserBanner());
                }

                homeFragment.onBoardingViewModel.fireKFcEntryPointViewed("AppHomePage", "UnlockRewards", 0);
                homeFragment.onBoardingViewModel.fireLoyaltyWidgetShown("Unlock Rewards");
            }
            authResponse.setRedemptionThreshold(homeFragment.onBoardingViewModel.redemptionThreshold());
            // Stored on the fragment before the adapter call, which receives this same model as an
            // argument.
            homeFragment.authResponseModel = authResponse;

            // update navigation bar
            homeFragment.updateBottomBar();

            // The adapter gets a new list copied from homeWidgets.
            homeFragment.adapter.attachOrderData(
                    new ArrayList<>(homeFragment.homeWidgets),
                    homeFragment.orderHistory,
                    homeFragment.cachedOrderHistory,
                    homeFragment.authResponseModel,
                    homeFragment.productList
            );

        }

        // Runs for every non-null response, including ones that took the first branch above.
        if (authResponse != null) {

            homeFragment.loyaltyEnabled = authResponse.isStoreEnabled();
            // hasLoadedHome mirrors whether the store is enabled.
            homeFragment.homeViewModel.hasLoadedHome = homeFragment.loyaltyEnabled;

            // Members with event type 19, 20 or 23 are routed straight to a loyalty screen; other
            // cases fall to the popup logic below.
            if (authResponse.isLoyaltyMember() &&
                    (eventType == 19 || eventType == 20 ||
                            eventType == 23)) {

                // In each routed case, pendingAction is reset to 0 only while loyalty is enabled,
                // so a disabled store keeps the action pending.
                if(eventType == 19) {
                    if (homeFragment.loyaltyEnabled) {
                        homeFragment.pendingAction = 0;
                    }
                    // With no client id, the generic rewards screen opens; otherwise the
                    // navigation host opens the client-specific screen.
                    if(homeFragment.clientId.isEmpty()) {
                        homeFragment.openLoyaltyRewards("", PrefManager.getInstance().isLoggedIn());
                    } else {
                        homeFragment.navigationHost.openLoyaltyClient(
                                homeFragment.clientId,
                                PrefManager.getInstance().isLoggedIn(),
                                homeFragment.authResponseModel != null && homeFragment.authResponseModel.isStoreEnabled());
                    }
                }
                else if (eventType == 20) {
                    if (homeFragment.loyaltyEnabled) {
                        homeFragment.pendingAction = 0;
                    }
                    homeFragment.openLoyaltyRewards("", PrefManager.getInstance().isLoggedIn());
                } else if (eventType == 23 && PrefManager.getInstance().isLoyaltyOfferEnabled()) {
                    if (homeFragment.loyaltyEnabled) {
                        homeFragment.pendingAction = 0;
                    }
                    if (homeFragment.navigationHost != null) {
                        homeFragment.navigationHost.openLoyaltyRewards(homeFragment.loyaltyScreenData, PrefManager.getInstance().isLoggedIn());
                    }
                }
            } else if (homeFragment.loyaltyEnabled && null != CTManager.Holder.INSTANCE.loyaltyModel && (HomeViewModel.isLoyaltyCheckPassed())) {
                homeFragment.pendingAction = 0;
                boolean isMember = authResponse.isLoyaltyMember();
                if (authResponse.getMemberDetailModel()!=null && !StringUtils2.isNullOrEmpty(authResponse.getMemberDetailModel().getMemberStatus())) {
                    memberStatus = authResponse.getMemberDetailModel().getMemberStatus();
                }

                // The tour popup is only for logged-in non-members who did not arrive with a login
                // argument and still have a pending check, and the flag is cleared so it fires
                // once per check.
                if (!homeFragment.isLoginArgument() && homeFragment.loyaltyCheckPending && !isMember  && PrefManager.getInstance().isLoggedIn()) {
                    homeFragment.loyaltyCheckPending = false;
                    int popupShownCount = PrefManager.getInstance().preferences.getInt("LOYALTY_POPUP_SHOWN_COUNT", 0);
                    // autoShow bypasses the cap and is not counted; for example, with a maximum of
                    // 3 and a stored count of 2, the popup shows and 3 is saved, after which 3 < 3
                    // fails and no further popup appears.
                    if (autoShow || popupShownCount < homeFragment.onBoardingViewModel.maxPopupCounter()) {

                        if (!autoShow) {
                            popupShownCount++;
                            PrefManager.getInstance().preferences.edit().putInt("LOYALTY_POPUP_SHOWN_COUNT", popupShownCount).apply();
                        }

                        // Event types 19 and 20 label the dialog source "Deeplink"; any other type
                        // labels it "Automatic".
                        if (homeFragment.navigationHost != null)
                            homeFragment.navigationHost.openPelroliaTourDialog(eventType == 19 || eventType == 20 ? "Deeplink": "Automatic", memberStatus);
                    }
                }
            }

            // fetching offer details result from api depending on login visibility
            OfferDetailFragment offerDetailFragment = (OfferDetailFragment) homeFragment.getActivity().getSupportFragmentManager().findFragmentByTag("OfferDetailFragment");
            // If an offer detail screen is already open, it gets the current login and membership
            // state and reloads its data.
            if (offerDetailFragment != null) {
                offerDetailFragment.setUserStatus(PrefManager.getInstance().isLoggedIn(),
                        authResponse.isLoyaltyMember());
                offerDetailFragment.callOfferDetailApi();
            }

            // update loyalty visibility in home page
            if (PrefManager.getInstance().isLoggedIn()) {
                // Balance defaults to 0 without member details or point metrics.
                double pointData = 0;
                if (authResponse.getMemberDetailModel() != null && authResponse.getMemberDetailModel().getPointMetrics() != null) {
                    pointData = (double) authResponse.getMemberDetailModel().getPointMetrics().getPointBalance();
                }
                // Converting through Double.intValue truncates any fraction, so 125.9 becomes 125.
                homeFragment.updateLoyaltyVisibility(Double.valueOf(pointData).intValue(), authResponse.isLoyaltyMember());
            }
        }
    }
}
