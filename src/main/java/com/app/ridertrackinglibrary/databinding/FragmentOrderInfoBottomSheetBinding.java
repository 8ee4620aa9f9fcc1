/*
 * Binds the order info bottom sheet: a NestedScrollView root whose seventeen children are resolved
 * by id, twelve of them wrapped in nested bindings of included layouts and five kept as raw views
 * (one FrameLayout, three LinearLayoutCompat containers and one plain View). bind walks the ids in
 * a fixed order, building each nested binding as soon as its view is found, and constructs the
 * object only after all seventeen succeed. The two inflate methods both feed into bind, and the
 * rider tracking map binding also calls bind directly on its included bottom view, so this layout
 * must keep a NestedScrollView root wherever it is included.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only by bind; all fields are public and final, so callers read them but
 * cannot replace them.
 */
public final class FragmentOrderInfoBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView; it is the same object bind received, cast to that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutCustomAdsBannerBinding adsBanner;

  @NonNull
  public final ItemProfileBinding completeProfile;

  @NonNull
  public final LayoutOrderFeedbackBinding feedbackInfo;

  /**
   * Held as a raw FrameLayout beside the separate layoutTrackingErrorInfo binding; the two are
   * looked up under different ids and this class does not link them.
   */
  @NonNull
  public final FrameLayout frameLayoutTrackingErrorInfo;

  @NonNull
  public final LayoutOrderHelpAndSupportBinding helpSupportInfo;

  @NonNull
  public final LayoutOrderRiderInfoAffiliatedPartnerBinding layoutOrderDODRiderInfo;

  @NonNull
  public final LayoutOrderRiderInfoBinding layoutOrderRiderInfo;

  @NonNull
  public final LayoutOrderRatingBinding layoutRateYourOrderExperience;

  @NonNull
  public final LayoutOrderRestaurantInfoCardRiderLibraryBinding layoutRestaurantInfoRiderLibrary;

  @NonNull
  public final LayoutTrackingErrorInfoBinding layoutTrackingErrorInfo;

  @NonNull
  public final LinearLayoutCompat llChild;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final LinearLayoutCompat llSuperParent;

  @NonNull
  public final LayoutOrderDeliveryAddressCardBinding orderDelivery;

  @NonNull
  public final LayoutOrderInfoCardBinding orderInfo;

  @NonNull
  public final LayoutOrderStatusMainRiderLibraryBinding orderTrackingInfo;

  /**
   * Field name and resource id differ: this field is filled from R.id.view_top_line.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Takes the eighteen references in field order; bind is the only caller and passes them already
   * null-checked.
   */
  private FragmentOrderInfoBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutCustomAdsBannerBinding adsBanner,
      @NonNull ItemProfileBinding completeProfile, @NonNull LayoutOrderFeedbackBinding feedbackInfo,
      @NonNull FrameLayout frameLayoutTrackingErrorInfo,
      @NonNull LayoutOrderHelpAndSupportBinding helpSupportInfo,
      @NonNull LayoutOrderRiderInfoAffiliatedPartnerBinding layoutOrderDODRiderInfo,
      @NonNull LayoutOrderRiderInfoBinding layoutOrderRiderInfo,
      @NonNull LayoutOrderRatingBinding layoutRateYourOrderExperience,
      @NonNull LayoutOrderRestaurantInfoCardRiderLibraryBinding layoutRestaurantInfoRiderLibrary,
      @NonNull LayoutTrackingErrorInfoBinding layoutTrackingErrorInfo,
      @NonNull LinearLayoutCompat llChild, @NonNull LinearLayoutCompat llParent,
      @NonNull LinearLayoutCompat llSuperParent,
      @NonNull LayoutOrderDeliveryAddressCardBinding orderDelivery,
      @NonNull LayoutOrderInfoCardBinding orderInfo,
      @NonNull LayoutOrderStatusMainRiderLibraryBinding orderTrackingInfo, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.completeProfile = completeProfile;
    this.feedbackInfo = feedbackInfo;
    this.frameLayoutTrackingErrorInfo = frameLayoutTrackingErrorInfo;
    this.helpSupportInfo = helpSupportInfo;
    this.layoutOrderDODRiderInfo = layoutOrderDODRiderInfo;
    this.layoutOrderRiderInfo = layoutOrderRiderInfo;
    this.layoutRateYourOrderExperience = layoutRateYourOrderExperience;
    this.layoutRestaurantInfoRiderLibrary = layoutRestaurantInfoRiderLibrary;
    this.layoutTrackingErrorInfo = layoutTrackingErrorInfo;
    this.llChild = llChild;
    this.llParent = llParent;
    this.llSuperParent = llSuperParent;
    this.orderDelivery = orderDelivery;
    this.orderInfo = orderInfo;
    this.orderTrackingInfo = orderTrackingInfo;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Satisfies ViewBinding with a narrower return type, letting callers use NestedScrollView
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by hand below so that bind always
    // gets the inflated root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_order_info_bottom_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // break missingId exits to the throw after the block; a successful run never reaches it
    // because the return sits inside.
    missingId: {
      // id is set before each lookup so the error message can name whichever id failed.
      id = R.id.adsBanner;
      View adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      // The first nested bind; if adsBanner exists but its own required children do not, the
      // exception is thrown from LayoutCustomAdsBannerBinding.bind before completeProfile is
      // checked.
      LayoutCustomAdsBannerBinding binding_adsBanner = LayoutCustomAdsBannerBinding.bind(adsBanner);

      id = R.id.completeProfile;
      View completeProfile = ViewBindings.findChildViewById(rootView, id);
      if (completeProfile == null) {
        break missingId;
      }
      ItemProfileBinding binding_completeProfile = ItemProfileBinding.bind(completeProfile);

      id = R.id.feedbackInfo;
      View feedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInfo == null) {
        break missingId;
      }
      LayoutOrderFeedbackBinding binding_feedbackInfo = LayoutOrderFeedbackBinding.bind(feedbackInfo);

      id = R.id.frameLayoutTrackingErrorInfo;
      // Resolved as a raw FrameLayout with no sub-bind; a view of another type under this id
      // causes ClassCastException, not the missing-view error.
      FrameLayout frameLayoutTrackingErrorInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTrackingErrorInfo == null) {
        break missingId;
      }

      id = R.id.helpSupportInfo;
      View helpSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpSupportInfo == null) {
        break missingId;
      }
      LayoutOrderHelpAndSupportBinding binding_helpSupportInfo = LayoutOrderHelpAndSupportBinding.bind(helpSupportInfo);

      id = R.id.layoutOrderDODRiderInfo;
      View layoutOrderDODRiderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDODRiderInfo == null) {
        break missingId;
      }
      LayoutOrderRiderInfoAffiliatedPartnerBinding binding_layoutOrderDODRiderInfo = LayoutOrderRiderInfoAffiliatedPartnerBinding.bind(layoutOrderDODRiderInfo);

      id = R.id.layoutOrderRiderInfo;
      View layoutOrderRiderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderRiderInfo == null) {
        break missingId;
      }
      LayoutOrderRiderInfoBinding binding_layoutOrderRiderInfo = LayoutOrderRiderInfoBinding.bind(layoutOrderRiderInfo);

      id = R.id.layoutRateYourOrderExperience;
      View layoutRateYourOrderExperience = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateYourOrderExperience == null) {
        break missingId;
      }
      LayoutOrderRatingBinding binding_layoutRateYourOrderExperience = LayoutOrderRatingBinding.bind(layoutRateYourOrderExperience);

      id = R.id.layoutRestaurantInfoRiderLibrary;
      View layoutRestaurantInfoRiderLibrary = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurantInfoRiderLibrary == null) {
        break missingId;
      }
      LayoutOrderRestaurantInfoCardRiderLibraryBinding binding_layoutRestaurantInfoRiderLibrary = LayoutOrderRestaurantInfoCardRiderLibraryBinding.bind(layoutRestaurantInfoRiderLibrary);

      id = R.id.layoutTrackingErrorInfo;
      View layoutTrackingErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingErrorInfo == null) {
        break missingId;
      }
      // Each nested bind validates its own included layout, so a failure can come from inside this
      // call and name an id that belongs to the included layout rather than to this one.
      LayoutTrackingErrorInfoBinding binding_layoutTrackingErrorInfo = LayoutTrackingErrorInfoBinding.bind(layoutTrackingErrorInfo);

      id = R.id.llChild;
      LinearLayoutCompat llChild = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayoutCompat llParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.llSuperParent;
      LinearLayoutCompat llSuperParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSuperParent == null) {
        break missingId;
      }

      id = R.id.orderDelivery;
      View orderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (orderDelivery == null) {
        break missingId;
      }
      LayoutOrderDeliveryAddressCardBinding binding_orderDelivery = LayoutOrderDeliveryAddressCardBinding.bind(orderDelivery);

      id = R.id.orderInfo;
      View orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }
      LayoutOrderInfoCardBinding binding_orderInfo = LayoutOrderInfoCardBinding.bind(orderInfo);

      id = R.id.orderTrackingInfo;
      View orderTrackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingInfo == null) {
        break missingId;
      }
      LayoutOrderStatusMainRiderLibraryBinding binding_orderTrackingInfo = LayoutOrderStatusMainRiderLibraryBinding.bind(orderTrackingInfo);

      // Uses the snake_case id view_top_line; the name viewTopLine exists only on the Java side.
      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Casting rootView requires the bound view to be a NestedScrollView; this cast runs only
      // after all seventeen lookups passed.
      return new FragmentOrderInfoBottomSheetBinding((NestedScrollView) rootView, binding_adsBanner,
          binding_completeProfile, binding_feedbackInfo, frameLayoutTrackingErrorInfo,
          binding_helpSupportInfo, binding_layoutOrderDODRiderInfo, binding_layoutOrderRiderInfo,
          binding_layoutRateYourOrderExperience, binding_layoutRestaurantInfoRiderLibrary,
          binding_layoutTrackingErrorInfo, llChild, llParent, llSuperParent, binding_orderDelivery,
          binding_orderInfo, binding_orderTrackingInfo, viewTopLine);
    }
    // Example: if the layout lacks llParent, id is R.id.llParent when the break happens, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource error, is what callers see for any missing required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
