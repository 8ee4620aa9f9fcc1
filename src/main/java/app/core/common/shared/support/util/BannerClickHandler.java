/*
 * Handles two kinds of click, chosen by kind. Kind 0 is a home banner click: if the widget's first
 * medium has an action, the click is logged to two analytics services as a pickup or favorites
 * banner. The medium's action then runs through the home view model, the home fragment is
 * notified, and an LTO banner click is logged when the medium has a to value. Any other kind
 * confirms a dialog through its listener and then dismisses the bottom sheet.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.BannerViewHolder;
import com.sydevan.me.util.DialogUtils2;
import com.sydevan.me.util.treasure_data.TreasureDataManager;
import com.torlevex.api.model.homeresponse.HomeJsonData;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.HashMap;

public final class BannerClickHandler implements View.OnClickListener {
   /**
    * 0 selects the banner branch, where target is a BannerViewHolder and extra is a
    * HomeWidgetAdapter. Any other value selects the dialog branch.
    */
   public final int kind;
   public final Object target;
   public final Object extra;

   public BannerClickHandler(int kind, Object target, Object extra) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         BannerViewHolder holder = (BannerViewHolder)this.target;
         // Nothing happens unless the widget has at least one medium and the first medium has an
         // action. Only the first medium is ever used.
         if (holder.widgets.getHomeWidget().getMedia() != null && holder.widgets.getHomeWidget().getMedia().size() > 0 && LayoutInflaterUtil.getMediaAt(holder.widgets, 0) != null && LayoutInflaterUtil.getMediaAt(holder.widgets, 0).getAction() != null) {
            // Type pickup_store is logged as a pickup banner and any other type as a favorites
            // banner. Both branches send the same parameters and differ only in their names.
            boolean isPickup = LayoutInflaterUtil.getMediaAt(holder.widgets, 0).getAction().getType().equals("pickup_store");
            String empty = "";
            if (isPickup) {
               String mediaUrl = LayoutInflaterUtil.getMediaAt(holder.widgets, 0).getMediaUrl();
               AnalyticsEvents.trackWidgetClick(holder.widgets.getHomeWidget().getSequence(), "PickupBanner", mediaUrl);
               String clickedUrl = LayoutInflaterUtil.getMediaAt(holder.widgets, 0).getMediaUrl();
               Integer sequence = holder.widgets.getHomeWidget().getSequence();
               Medium clickedMedium = LayoutInflaterUtil.getMediaAt(holder.widgets, 0);
               Object details;
               if (clickedMedium != null) {
                  details = AnalyticsTracker.Companion.mediumParams(clickedMedium);
               } else {
                  details = null;
               }

               HashMap params = new HashMap();
               // A null details value or a null URL is replaced with the empty string, so no map
               // value is null.
               params.put("item_details", details == null ? "" : details);
               params.put("event_action", "ClickedOnPickupBanner");
               params.put("event_category", clickedUrl != null ? clickedUrl : empty);
               params.put("order_type", AnalyticsTracker.Companion.getOrderTypeFromServices(null));
               // The same click is reported both to Treasure Data and to AnalyticsTracker.
               TreasureDataManager.trackEvent(8, "pickup_banner", "home", params);
               AnalyticsTracker.Companion.trackHomeClick("pickup_banner", "ClickedOnPickupBanner", clickedUrl, null, sequence, "home", null);
            } else {
               String mediaUrl = LayoutInflaterUtil.getMediaAt(holder.widgets, 0).getMediaUrl();
               AnalyticsEvents.trackWidgetClick(holder.widgets.getHomeWidget().getSequence(), "FavoritesBanner", mediaUrl);
               String clickedUrl = LayoutInflaterUtil.getMediaAt(holder.widgets, 0).getMediaUrl();
               Integer sequence = holder.widgets.getHomeWidget().getSequence();
               Medium clickedMedium = LayoutInflaterUtil.getMediaAt(holder.widgets, 0);
               Object details;
               if (clickedMedium != null) {
                  details = AnalyticsTracker.Companion.mediumParams(clickedMedium);
               } else {
                  details = null;
               }

               HashMap params = new HashMap();
               params.put("item_details", details == null ? "" : details);
               params.put("event_action", "ClickedOnFavorites");
               params.put("event_category", clickedUrl != null ? clickedUrl : empty);
               params.put("order_type", AnalyticsTracker.Companion.getOrderTypeFromServices(null));
               TreasureDataManager.trackEvent(8, "favorites_banner", "home", params);
               AnalyticsTracker.Companion.trackHomeClick("favorites_banner", "ClickedOnFavorites", clickedUrl, null, sequence, "home", null);
            }

            // This reads again the same first medium the guard checked, for the action handling
            // and the fragment callback below.
            Medium medium = LayoutInflaterUtil.getMediaAt(holder.widgets, 0);
            HomeJsonData homeWidget = holder.widgets.getHomeWidget();
            // extra must be the home list's adapter whose listener is a HomeFragment, or the cast
            // throws.
            HomeFragment fragment = (HomeFragment)((HomeWidgetAdapter)this.extra).getListener();
            HomeViewModel viewModel = fragment.homeViewModel;
            // The action runs only when the medium and its action are present.
            if (medium != null && medium.getAction() != null) {
               medium.getSequence();
               medium.getMediaUrl();
               homeWidget.getId();
               homeWidget.getWidgetType();
               viewModel.handleCtaAction(medium.getAction(), medium.getLoyaltyExtraReward());
            }

            // The fragment is notified after the view model has handled the action.
            fragment.onMediumUnitClicked(medium);

            try {
               // An LTO click is logged only when the medium has a non-empty to value. It uses the
               // media URL, or the thumbnail if the URL is empty. Any exception here is ignored so
               // it cannot break the click.
               if (!StringUtils2.isNullOrEmpty(medium.getTo())) {
                  AnalyticsEvents.trackLtoBannerClick("ClickedLTOBanner", !StringUtils2.isNullOrEmpty(medium.getMediaUrl()) ? medium.getMediaUrl() : medium.getThumb(), DatePickerHelper.currentTimestamp());
               }
            } catch (Exception ignored) {
            }
         }

         // The banner branch ends here, so it never falls through to the dialog actions.
         return;
      // target must be a DismissableDialogListener and extra a bottom sheet; the positive action runs
      // before the dismiss.
      default:
         ((DialogUtils2.DismissableDialogListener)this.target).onPositiveBtnClick();
         ((com.google.android.material.bottomsheet.BottomSheetDialogFragment)this.extra).dismiss();
      }
   }
}
