/*
 * Maps Android layout resources to the data-binding classes that wrap their inflated views, for
 * the data binding library to call. A static SparseIntArray turns each R.layout id into a small
 * local constant, and getDataBinder switches on that constant and checks the root view's tag
 * string before building the matching binding. A second table turns such tag strings back into
 * R.layout ids through getLayoutId. Both tables are filled by static initializers when the class
 * loads, so they are ready before any lookup runs. Unknown ids and tags yield null or 0, which
 * leaves the library to try other mappers, such as the one returned by collectDependencies.
 */
package com.pelrolia.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelrolia.sdk.databinding.SolmeNoPointsItemBindingImpl;
import com.pelrolia.sdk.databinding.DialogSolmeNoExchangeBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyBannerPagerBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyEmptyBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyFailureDialogBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferEmptyViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeRewardsHistoryBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeVoucherBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemStepsBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyMorePointsBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyMultiRewardsBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyOfferDetailBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyOfferItemViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyOfferPopupBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyPagerItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyPointViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyPopUpWindowBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRedeemSuccessDialogBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRedeemSuccessDialogBindingSw600dpImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryDetailsFragmentBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryItemViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsHomeBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsPointsHeaderBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsRefreshViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyTourDialogBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyTourItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyVoucherDetailPopupBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyVoucherEmptyItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyVoucherItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyWelcomeNoPointsReceivedBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyWelcomeRewardPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Extends the library's DataBinderMapper and keeps all its state in static tables that are filled
 * once, so instances carry no fields and every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 and rise by one per constant. 0 stays free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any result not above
   * 0 as an unknown layout. A new layout needs a fresh number here, a put in the static block and
   * a case in the switch.
   */
  private static final int LAYOUT_AMRLOYALTYPOINTSITEM = 1;

  private static final int LAYOUT_DIALOGAMRLOYALTYEXCHANGE = 2;

  private static final int LAYOUT_LOYALTYBANNERPAGER = 3;

  private static final int LAYOUT_LOYALTYCARTPOTENTIALPOINTSVIEW = 4;

  private static final int LAYOUT_LOYALTYEMPTY = 5;

  private static final int LAYOUT_LOYALTYFAILUREDIALOG = 6;

  private static final int LAYOUT_LOYALTYFAQITEM = 7;

  private static final int LAYOUT_LOYALTYHISTORYSHIMMER = 8;

  private static final int LAYOUT_LOYALTYHOMEOFFER = 9;

  private static final int LAYOUT_LOYALTYHOMEOFFEREMPTYVIEW = 10;

  private static final int LAYOUT_LOYALTYHOMEREWARDSHISTORY = 11;

  private static final int LAYOUT_LOYALTYHOMEVOUCHER = 12;

  private static final int LAYOUT_LOYALTYHOMEWIDGETPOINTVIEW = 13;

  private static final int LAYOUT_LOYALTYHOWITWORK = 14;

  private static final int LAYOUT_LOYALTYHOWITWORKITEM = 15;

  private static final int LAYOUT_LOYALTYHOWITWORKITEMSTEPS = 16;

  private static final int LAYOUT_LOYALTYKFCTHREELINES = 17;

  private static final int LAYOUT_LOYALTYLOADER = 18;

  private static final int LAYOUT_LOYALTYMOREPOINTS = 19;

  private static final int LAYOUT_LOYALTYMULTIREWARDS = 20;

  private static final int LAYOUT_LOYALTYOFFERDETAIL = 21;

  private static final int LAYOUT_LOYALTYOFFERDETAILSITEM = 22;

  private static final int LAYOUT_LOYALTYOFFERITEMVIEW = 23;

  private static final int LAYOUT_LOYALTYOFFERPOPUP = 24;

  private static final int LAYOUT_LOYALTYPAGERITEM = 25;

  private static final int LAYOUT_LOYALTYPOINTVIEW = 26;

  private static final int LAYOUT_LOYALTYPOPUPWINDOW = 27;

  private static final int LAYOUT_LOYALTYREDEEMSUCCESSDIALOG = 28;

  private static final int LAYOUT_LOYALTYREWARDPOINTVIEW = 29;

  private static final int LAYOUT_LOYALTYREWARDSHISTORYDETAILSFRAGMENT = 30;

  private static final int LAYOUT_LOYALTYREWARDSHISTORYITEMVIEW = 31;

  private static final int LAYOUT_LOYALTYREWARDSHOME = 32;

  private static final int LAYOUT_LOYALTYREWARDSPOINTSHEADER = 33;

  private static final int LAYOUT_LOYALTYREWARDSREFRESHVIEW = 34;

  private static final int LAYOUT_LOYALTYREWARDSSHIMMER = 35;

  private static final int LAYOUT_LOYALTYSTOREISNOTAVAILABLEDIALOG = 36;

  private static final int LAYOUT_LOYALTYTOURDIALOG = 37;

  private static final int LAYOUT_LOYALTYTOURITEM = 38;

  private static final int LAYOUT_LOYALTYVOUCHERDETAILPOPUP = 39;

  private static final int LAYOUT_LOYALTYVOUCHEREMPTYITEM = 40;

  private static final int LAYOUT_LOYALTYVOUCHERITEM = 41;

  private static final int LAYOUT_LOYALTYWELCOMENOPOINTSRECEIVED = 42;

  private static final int LAYOUT_LOYALTYWELCOMEREWARDPOPUP = 43;

  /**
   * Translates R.layout ids, which are large resource values, into the local numbers above so the
   * switch in getDataBinder can use compact case labels. The 43 passed in is only an initial
   * capacity, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs one layout resource with its local number. A layout missing from this block
    // is never recognised by getDataBinder, even if it has a constant and a case. Putting the same
    // resource twice keeps only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amr_loyalty_points_item, LAYOUT_AMRLOYALTYPOINTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_amr_loyalty_exchange, LAYOUT_DIALOGAMRLOYALTYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_banner_pager, LAYOUT_LOYALTYBANNERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_empty, LAYOUT_LOYALTYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_failure_dialog, LAYOUT_LOYALTYFAILUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_offer, LAYOUT_LOYALTYHOMEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_offer_empty_view, LAYOUT_LOYALTYHOMEOFFEREMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_rewards_history, LAYOUT_LOYALTYHOMEREWARDSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_voucher, LAYOUT_LOYALTYHOMEVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_how_it_work, LAYOUT_LOYALTYHOWITWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_how_it_work_item, LAYOUT_LOYALTYHOWITWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_how_it_work_item_steps, LAYOUT_LOYALTYHOWITWORKITEMSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_more_points, LAYOUT_LOYALTYMOREPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_multi_rewards, LAYOUT_LOYALTYMULTIREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_offer_detail, LAYOUT_LOYALTYOFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_offer_item_view, LAYOUT_LOYALTYOFFERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_offer_popup, LAYOUT_LOYALTYOFFERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_pager_item, LAYOUT_LOYALTYPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_point_view, LAYOUT_LOYALTYPOINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_pop_up_window, LAYOUT_LOYALTYPOPUPWINDOW);
    // One entry covers both the default and the sw600dp form of this dialog, because both share
    // one R.layout id; the switch tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_redeem_success_dialog, LAYOUT_LOYALTYREDEEMSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_history_details_fragment, LAYOUT_LOYALTYREWARDSHISTORYDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_history_item_view, LAYOUT_LOYALTYREWARDSHISTORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_home, LAYOUT_LOYALTYREWARDSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_points_header, LAYOUT_LOYALTYREWARDSPOINTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_refresh_view, LAYOUT_LOYALTYREWARDSREFRESHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_tour_dialog, LAYOUT_LOYALTYTOURDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_tour_item, LAYOUT_LOYALTYTOURITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_voucher_detail_popup, LAYOUT_LOYALTYVOUCHERDETAILPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_voucher_empty_item, LAYOUT_LOYALTYVOUCHEREMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_voucher_item, LAYOUT_LOYALTYVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_welcome_no_points_received, LAYOUT_LOYALTYWELCOMENOPOINTSRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_welcome_reward_popup, LAYOUT_LOYALTYWELCOMEREWARDPOPUP);
  }

  /**
   * Builds the binding for a single inflated root view from an R.layout id. It returns a new
   * binding object, returns null when the id is not one of the layouts registered here, or throws
   * when the view's tag is missing or matches no variant of that layout. Example:
   * R.layout.loyalty_welcome_reward_popup maps to 43, the tag must equal
   * "layout/loyalty_welcome_reward_popup_0", and a LoyaltyWelcomeRewardPopupBindingImpl built from
   * the component and the view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 here rather than an exception, so ids from other modules fall through
    // quietly to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts read the tag, so a foreign view without a tag gets null instead of an
    // exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs below.
      final Object tag = view.getTag();
      // A tag is required to pick the variant. A null tag throws a plain RuntimeException, which
      // differs from the IllegalArgumentException used when a tag is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so control leaves the switch only when the local
      // number has no case, and that path ends at the null return below.
      switch(localizedLayoutId) {
        case  LAYOUT_AMRLOYALTYPOINTSITEM: {
          // The tag is compared by equals against a string literal, so a non-String tag or any
          // other text fails the match. The expected form is the resource folder, a slash, the
          // layout name and a _0 suffix.
          if ("layout/amr_loyalty_points_item_0".equals(tag)) {
            // Which binding class is built depends only on the local number and the tag; the
            // component and view are passed on as given.
            return new SolmeNoPointsItemBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatch between the inflated view and this
          // table can be traced. The exception propagates to whoever asked for the binding.
          throw new IllegalArgumentException("The tag for amr_loyalty_points_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAMRLOYALTYEXCHANGE: {
          if ("layout/dialog_amr_loyalty_exchange_0".equals(tag)) {
            return new DialogSolmeNoExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_amr_loyalty_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYBANNERPAGER: {
          if ("layout/loyalty_banner_pager_0".equals(tag)) {
            return new LoyaltyBannerPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_banner_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYEMPTY: {
          if ("layout/loyalty_empty_0".equals(tag)) {
            return new LoyaltyEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYFAILUREDIALOG: {
          if ("layout/loyalty_failure_dialog_0".equals(tag)) {
            return new LoyaltyFailureDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_failure_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEOFFER: {
          if ("layout/loyalty_home_offer_0".equals(tag)) {
            return new LoyaltyHomeOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEOFFEREMPTYVIEW: {
          if ("layout/loyalty_home_offer_empty_view_0".equals(tag)) {
            return new LoyaltyHomeOfferEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_offer_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEREWARDSHISTORY: {
          if ("layout/loyalty_home_rewards_history_0".equals(tag)) {
            return new LoyaltyHomeRewardsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_rewards_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEVOUCHER: {
          if ("layout/loyalty_home_voucher_0".equals(tag)) {
            return new LoyaltyHomeVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOWITWORK: {
          if ("layout/loyalty_how_it_work_0".equals(tag)) {
            return new LoyaltyHowItWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_how_it_work is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOWITWORKITEM: {
          if ("layout/loyalty_how_it_work_item_0".equals(tag)) {
            return new LoyaltyHowItWorkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_how_it_work_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOWITWORKITEMSTEPS: {
          if ("layout/loyalty_how_it_work_item_steps_0".equals(tag)) {
            return new LoyaltyHowItWorkItemStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_how_it_work_item_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYMOREPOINTS: {
          if ("layout/loyalty_more_points_0".equals(tag)) {
            return new LoyaltyMorePointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_more_points is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYMULTIREWARDS: {
          if ("layout/loyalty_multi_rewards_0".equals(tag)) {
            return new LoyaltyMultiRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_multi_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYOFFERDETAIL: {
          if ("layout/loyalty_offer_detail_0".equals(tag)) {
            return new LoyaltyOfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_offer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYOFFERITEMVIEW: {
          if ("layout/loyalty_offer_item_view_0".equals(tag)) {
            return new LoyaltyOfferItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_offer_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYOFFERPOPUP: {
          if ("layout/loyalty_offer_popup_0".equals(tag)) {
            return new LoyaltyOfferPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_offer_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYPAGERITEM: {
          if ("layout/loyalty_pager_item_0".equals(tag)) {
            return new LoyaltyPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYPOINTVIEW: {
          if ("layout/loyalty_point_view_0".equals(tag)) {
            return new LoyaltyPointViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_point_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYPOPUPWINDOW: {
          if ("layout/loyalty_pop_up_window_0".equals(tag)) {
            return new LoyaltyPopUpWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_pop_up_window is invalid. Received: " + tag);
        }
        // This layout has two binding classes, one per resource folder, and the tag alone decides
        // which one is built.
        case  LAYOUT_LOYALTYREDEEMSUCCESSDIALOG: {
          if ("layout/loyalty_redeem_success_dialog_0".equals(tag)) {
            return new LoyaltyRedeemSuccessDialogBindingImpl(component, view);
          }
          // Example: a view inflated from the sw600dp folder carries
          // "layout-sw600dp/loyalty_redeem_success_dialog_0". The first test fails, this one
          // matches, and the Sw600dp binding is returned.
          if ("layout-sw600dp/loyalty_redeem_success_dialog_0".equals(tag)) {
            return new LoyaltyRedeemSuccessDialogBindingSw600dpImpl(component, view);
          }
          // Reached when the tag matches neither folder's form of this dialog, for example a tag
          // with a different suffix.
          throw new IllegalArgumentException("The tag for loyalty_redeem_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREWARDSHISTORYDETAILSFRAGMENT: {
          if ("layout/loyalty_rewards_history_details_fragment_0".equals(tag)) {
            return new LoyaltyRewardsHistoryDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_history_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREWARDSHISTORYITEMVIEW: {
          if ("layout/loyalty_rewards_history_item_view_0".equals(tag)) {
            return new LoyaltyRewardsHistoryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_history_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREWARDSHOME: {
          if ("layout/loyalty_rewards_home_0".equals(tag)) {
            return new LoyaltyRewardsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREWARDSPOINTSHEADER: {
          if ("layout/loyalty_rewards_points_header_0".equals(tag)) {
            return new LoyaltyRewardsPointsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_points_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREWARDSREFRESHVIEW: {
          if ("layout/loyalty_rewards_refresh_view_0".equals(tag)) {
            return new LoyaltyRewardsRefreshViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_refresh_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYTOURDIALOG: {
          if ("layout/loyalty_tour_dialog_0".equals(tag)) {
            return new LoyaltyTourDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_tour_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYTOURITEM: {
          if ("layout/loyalty_tour_item_0".equals(tag)) {
            return new LoyaltyTourItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_tour_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYVOUCHERDETAILPOPUP: {
          if ("layout/loyalty_voucher_detail_popup_0".equals(tag)) {
            return new LoyaltyVoucherDetailPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_voucher_detail_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYVOUCHEREMPTYITEM: {
          if ("layout/loyalty_voucher_empty_item_0".equals(tag)) {
            return new LoyaltyVoucherEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_voucher_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYVOUCHERITEM: {
          if ("layout/loyalty_voucher_item_0".equals(tag)) {
            return new LoyaltyVoucherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_voucher_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYWELCOMENOPOINTSRECEIVED: {
          if ("layout/loyalty_welcome_no_points_received_0".equals(tag)) {
            return new LoyaltyWelcomeNoPointsReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_welcome_no_points_received is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYWELCOMEREWARDPOPUP: {
          if ("layout/loyalty_welcome_reward_popup_0".equals(tag)) {
            return new LoyaltyWelcomeRewardPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_welcome_reward_popup is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP and for a local number without
    // a case. Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Overload that receives an array of root views. It reads only the first view's tag, and only to
   * require that the tag is present for a known layout. Every path that does not throw returns
   * null, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; unknown ids skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, and the remaining elements are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Works in the opposite direction to the switch, turning a tag string into its R.layout id
   * through InnerLayoutIdLookup. It returns 0 for a null or unknown tag. Example:
   * "layout-sw600dp/loyalty_redeem_success_dialog_0" and "layout/loyalty_redeem_success_dialog_0"
   * both return R.layout.loyalty_redeem_success_dialog.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null keys, so this explicit check keeps a null tag out of the lookup and
    // gives it the same 0 as a miss.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is null on a miss. Checking it before unboxing avoids a
    // NullPointerException and turns the miss into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding-variable id in InnerBrLookup. Id 0 gives "_all", and every
   * other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers the library should also consult. Layouts that belong to the base adapters
   * library are resolved there when this mapper returns null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. Its initial capacity only sizes storage and does not
    // limit how many mappers it can hold.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding-variable names keyed by id, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so it is the only id for which convertBrIdToString returns a
      // non-null name.
      sKeys.put(0, "_all");
    }

    /**
     * The private constructor keeps the class a holder of static data only.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout table read by getLayoutId. It holds one tag for every layout in
   * INTERNAL_LAYOUT_ID_LOOKUP plus the extra sw600dp tag, so it has one more key than there are
   * layouts.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The 44 is an initial capacity, not a limit, and the map resizes as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key must match the literal in getDataBinder's switch exactly. Otherwise a tag
      // resolved here would fail there with an IllegalArgumentException.
      sKeys.put("layout/amr_loyalty_points_item_0", R.layout.amr_loyalty_points_item);
      sKeys.put("layout/dialog_amr_loyalty_exchange_0", R.layout.dialog_amr_loyalty_exchange);
      sKeys.put("layout/loyalty_banner_pager_0", R.layout.loyalty_banner_pager);
      sKeys.put("layout/loyalty_empty_0", R.layout.loyalty_empty);
      sKeys.put("layout/loyalty_failure_dialog_0", R.layout.loyalty_failure_dialog);
      sKeys.put("layout/loyalty_home_offer_0", R.layout.loyalty_home_offer);
      sKeys.put("layout/loyalty_home_offer_empty_view_0", R.layout.loyalty_home_offer_empty_view);
      sKeys.put("layout/loyalty_home_rewards_history_0", R.layout.loyalty_home_rewards_history);
      sKeys.put("layout/loyalty_home_voucher_0", R.layout.loyalty_home_voucher);
      sKeys.put("layout/loyalty_how_it_work_0", R.layout.loyalty_how_it_work);
      sKeys.put("layout/loyalty_how_it_work_item_0", R.layout.loyalty_how_it_work_item);
      sKeys.put("layout/loyalty_how_it_work_item_steps_0", R.layout.loyalty_how_it_work_item_steps);
      sKeys.put("layout/loyalty_more_points_0", R.layout.loyalty_more_points);
      sKeys.put("layout/loyalty_multi_rewards_0", R.layout.loyalty_multi_rewards);
      sKeys.put("layout/loyalty_offer_detail_0", R.layout.loyalty_offer_detail);
      sKeys.put("layout/loyalty_offer_item_view_0", R.layout.loyalty_offer_item_view);
      sKeys.put("layout/loyalty_offer_popup_0", R.layout.loyalty_offer_popup);
      sKeys.put("layout/loyalty_pager_item_0", R.layout.loyalty_pager_item);
      sKeys.put("layout/loyalty_point_view_0", R.layout.loyalty_point_view);
      sKeys.put("layout/loyalty_pop_up_window_0", R.layout.loyalty_pop_up_window);
      // The default and sw600dp variants share one layout id
      sKeys.put("layout/loyalty_redeem_success_dialog_0", R.layout.loyalty_redeem_success_dialog);
      sKeys.put("layout-sw600dp/loyalty_redeem_success_dialog_0", R.layout.loyalty_redeem_success_dialog);
      sKeys.put("layout/loyalty_rewards_history_details_fragment_0", R.layout.loyalty_rewards_history_details_fragment);
      sKeys.put("layout/loyalty_rewards_history_item_view_0", R.layout.loyalty_rewards_history_item_view);
      sKeys.put("layout/loyalty_rewards_home_0", R.layout.loyalty_rewards_home);
      sKeys.put("layout/loyalty_rewards_points_header_0", R.layout.loyalty_rewards_points_header);
      sKeys.put("layout/loyalty_rewards_refresh_view_0", R.layout.loyalty_rewards_refresh_view);
      sKeys.put("layout/loyalty_tour_dialog_0", R.layout.loyalty_tour_dialog);
      sKeys.put("layout/loyalty_tour_item_0", R.layout.loyalty_tour_item);
      sKeys.put("layout/loyalty_voucher_detail_popup_0", R.layout.loyalty_voucher_detail_popup);
      sKeys.put("layout/loyalty_voucher_empty_item_0", R.layout.loyalty_voucher_empty_item);
      sKeys.put("layout/loyalty_voucher_item_0", R.layout.loyalty_voucher_item);
      sKeys.put("layout/loyalty_welcome_no_points_received_0", R.layout.loyalty_welcome_no_points_received);
      sKeys.put("layout/loyalty_welcome_reward_popup_0", R.layout.loyalty_welcome_reward_popup);
    }

    /**
     * The private constructor prevents instances; only the static sKeys map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}
