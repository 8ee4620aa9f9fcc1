/*
 * Receives callbacks from the rider tracking library as a Kotlin Function3 of order id, screen
 * type and rating. It turns each screen type into an action on HomeActivity: opening a screen
 * through startRiderRedirect, starting an activity, pushing OrderStatusFragment, refreshing the
 * home tracking widget, or bringing the app's launch activity to the front. The activity's
 * isVisible flag is set true before each startRiderRedirect call and false for the home, back and
 * picture-in-picture-closed cases.
 */
package com.sydevan.me.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sydevan.me.App;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.ui.ridersdkredirectionactivity.RiderRedirectionActivity;
import com.app.ridertrackinglibrary.entity.RedirectionScreenType;
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity;
import com.kfc.egypt.R;
import com.torlevex.api.model.order.UpdateOrderHistoryListItemStatusRequest;
import com.torlevex.api.repo.OrderAdpRepo;

import kotlin.jvm.functions.Function3;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.HomeActivityRunnable;
import app.core.common.shared.support.util.MenuViewModel;

public final class RiderRedirectionHandler implements Function3 {
    public final HomeActivity activity;

    public RiderRedirectionHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts require a String, a RedirectionScreenType and a Float in that order; any other
        // types throw ClassCastException.
        String orderId = (String) obj;
        RedirectionScreenType redirectionType = (RedirectionScreenType) obj2;
        Float rating = (Float) obj3;
        HomeActivity homeActivity = this.activity;
        // This intent carries order_id to RiderRedirectionActivity; the ORDER_RATING case adds the
        // redirection type to it and starts it.
        Intent intent = new Intent(homeActivity, RiderRedirectionActivity.class);
        intent.putExtra("order_id", orderId);
        // A null type throws NullPointerException here, since a Java switch on an enum reads its
        // ordinal.
        switch (redirectionType) {
            case ORDER_DETAILS:
                // The redirect cases pass the enum's name as a string, e.g. "ORDER_DETAILS", so
                // startRiderRedirect receives the constant's exact spelling.
                homeActivity.isVisible = true;
                homeActivity.startRiderRedirect(orderId, RedirectionScreenType.ORDER_DETAILS.name());
                break;
            case ORDER_FEEDBACK:
                homeActivity.isVisible = true;
                homeActivity.startRiderRedirect(orderId, RedirectionScreenType.ORDER_FEEDBACK.name());
                break;
            case ORDER_RATING:
                intent.putExtra("redirection_type", RedirectionScreenType.ORDER_RATING.name());
                homeActivity.startActivity(intent);
                break;
            case KFC_CARE:
                homeActivity.isVisible = true;
                homeActivity.startRiderRedirect(orderId, RedirectionScreenType.KFC_CARE.name());
                break;
            case ORDER_STATUS_FRAGMENT:
                // Pushes a new OrderStatusFragment for this order into fl_full_menu_container
                // under the tag "OrderStatusFragment", with false as its second argument.
                homeActivity.pushFragment(R.id.fl_full_menu_container, OrderStatusFragment.newInstance(orderId, false), "OrderStatusFragment");
                break;
            case RIDER_TRACKING_SCREEN: {
                // Opens the library's own tracking activity and tells it that the request came
                // from the home widget and whether the dark theme is on.
                Intent trackingIntent = new Intent(homeActivity, RiderSDKMainActivity.class);
                trackingIntent.putExtra("order_id", orderId);
                trackingIntent.putExtra("is_from_home_widget", true);
                trackingIntent.putExtra("is_dark_mode_enable", AppHelper.isDarkTheme());
                homeActivity.startActivity(trackingIntent);
                break;
            }
            case NOTIFY_HOME_WIDGET_CONFIG_UPDATED:
                // The app-wide tracking config is refreshed in every case; the widget is told
                // about the locale only when a HomeFragment is the current fragment.
                App.updateRiderTrackingConfig();
                if (homeActivity.getCurrentFragment() instanceof HomeFragment) {
                    ((HomeFragment) homeActivity.getCurrentFragment()).orderTrackingWidget.notifyLocaleUpdate();
                }
                break;
            case NOTIFY_HOME_WIDGET_ITEM_REMOVED:
                // When another fragment is current, the removal is not reported.
                if (homeActivity.getCurrentFragment() instanceof HomeFragment) {
                    MenuViewModel menuViewModel = ((HomeFragment) homeActivity.getCurrentFragment()).menuViewModel;
                    UpdateOrderHistoryListItemStatusRequest request = new UpdateOrderHistoryListItemStatusRequest(orderId, Boolean.TRUE);
                    // A new OrderAdpRepo is built from the API client on each call and sends the
                    // order id with TRUE through updateOrderHistoryListItemStatus.
                    new OrderAdpRepo(menuViewModel.getRepository().appComponent.getApiClient()).updateOrderHistoryListItemStatus(request);
                }
                break;
            case HOME_BUTTON_PRESSED: {
                homeActivity.isVisible = false;
                String packageName = homeActivity.getPackageName();
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, so startActivity is skipped in that case.
                Intent launchIntentForPackage = homeActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    homeActivity.startActivity(launchIntentForPackage);
                }
                // After 50 ms the main thread runs HomeActivityRunnable with the argument 2; only
                // the home case schedules this, and the back case does not.
                new Handler(Looper.getMainLooper()).postDelayed(new HomeActivityRunnable(homeActivity, 2), 50L);
                break;
            }
            case BACK_BUTTON_PRESSED: {
                homeActivity.isVisible = false;
                String packageName = homeActivity.getPackageName();
                Intent launchIntentForPackage = homeActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    homeActivity.startActivity(launchIntentForPackage);
                }
                break;
            }
            case PIP_MODE_CLOSED:
                // Closing picture-in-picture only clears isVisible.
                homeActivity.isVisible = false;
                break;
            case OPEN_COMPLETE_PROFILE_SCREEN:
                homeActivity.isVisible = true;
                homeActivity.startRiderRedirect(orderId, RedirectionScreenType.OPEN_COMPLETE_PROFILE_SCREEN.name());
                break;
            // Any other screen type is ignored.
            default:
                break;
        }
        // Function3 requires a return value, and null is returned in every case.
        return null;
    }
}
