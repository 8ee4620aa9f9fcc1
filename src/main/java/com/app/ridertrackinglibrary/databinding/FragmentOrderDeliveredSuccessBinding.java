/*
 * Binds the order-delivered screen: a NestedScrollView root holding one LinearLayoutCompat and
 * eleven included sub-layouts, each wrapped in its own binding object. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind resolves every child by resource id in a fixed order and
 * builds the object only when all twelve are found; otherwise it throws, naming the first missing
 * id. Every field is final, so the references held never change after bind returns.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the screen's views so callers avoid repeated id lookups; instances
 * come only from bind because the constructor is private.
 */
public final class FragmentOrderDeliveredSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a NestedScrollView rather than a
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutOrderFeedbackBinding feedbackInfo;

  @NonNull
  public final LayoutOrderHelpAndSupportBinding helpSupportInfo;

  @NonNull
  public final LayoutLateDeliveryBinding layoutLateDelivery;

  @NonNull
  public final LayoutOrderRiderInfoAffiliatedPartnerBinding layoutOrderDODRiderInfo;

  @NonNull
  public final LayoutOrderNotDeliveredYetBinding layoutOrderNotDeliveredStatus;

  @NonNull
  public final LayoutOrderRiderInfoBinding layoutOrderRiderInfo;

  @NonNull
  public final LayoutOrderRatingBinding layoutRateYourOrderExperience;

  @NonNull
  public final LayoutOrderRestaurantInfoCardRiderLibraryBinding layoutRestaurantInfo;

  @NonNull
  public final LayoutOrderDeliveredSuccessBinding layoutTopHeaderOrderDelivered;

  /**
   * The only child stored as a raw view instead of a nested binding, since bind casts it directly
   * without a sub-bind step.
   */
  @NonNull
  public final LinearLayoutCompat llChild;

  @NonNull
  public final LayoutOrderDeliveryAddressCardBinding orderDelivery;

  @NonNull
  public final LayoutOrderInfoCardBinding orderInfo;

  /**
   * Only stores the references bind has already resolved and checked for null; it does no lookups
   * of its own.
   */
  private FragmentOrderDeliveredSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutOrderFeedbackBinding feedbackInfo,
      @NonNull LayoutOrderHelpAndSupportBinding helpSupportInfo,
      @NonNull LayoutLateDeliveryBinding layoutLateDelivery,
      @NonNull LayoutOrderRiderInfoAffiliatedPartnerBinding layoutOrderDODRiderInfo,
      @NonNull LayoutOrderNotDeliveredYetBinding layoutOrderNotDeliveredStatus,
      @NonNull LayoutOrderRiderInfoBinding layoutOrderRiderInfo,
      @NonNull LayoutOrderRatingBinding layoutRateYourOrderExperience,
      @NonNull LayoutOrderRestaurantInfoCardRiderLibraryBinding layoutRestaurantInfo,
      @NonNull LayoutOrderDeliveredSuccessBinding layoutTopHeaderOrderDelivered,
      @NonNull LinearLayoutCompat llChild, @NonNull LayoutOrderDeliveryAddressCardBinding orderDelivery,
      @NonNull LayoutOrderInfoCardBinding orderInfo) {
    this.rootView = rootView;
    this.feedbackInfo = feedbackInfo;
    this.helpSupportInfo = helpSupportInfo;
    this.layoutLateDelivery = layoutLateDelivery;
    this.layoutOrderDODRiderInfo = layoutOrderDODRiderInfo;
    this.layoutOrderNotDeliveredStatus = layoutOrderNotDeliveredStatus;
    this.layoutOrderRiderInfo = layoutOrderRiderInfo;
    this.layoutRateYourOrderExperience = layoutRateYourOrderExperience;
    this.layoutRestaurantInfo = layoutRestaurantInfo;
    this.layoutTopHeaderOrderDelivered = layoutTopHeaderOrderDelivered;
    this.llChild = llChild;
    this.orderDelivery = orderDelivery;
    this.orderInfo = orderInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDeliveredSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDeliveredSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the parent is still given so the root's
    // layout params are built for that container, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_order_delivered_success, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child fails only once the view is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDeliveredSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared throw at the
    // end; id always holds the most recently tried resource id when that happens.
    missingId: {
      id = R.id.feedbackInfo;
      View feedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInfo == null) {
        break missingId;
      }
      // Binds the included layout at once, so a child missing inside it throws from the nested
      // bind before the later ids here are even looked up.
      LayoutOrderFeedbackBinding binding_feedbackInfo = LayoutOrderFeedbackBinding.bind(feedbackInfo);

      id = R.id.helpSupportInfo;
      View helpSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpSupportInfo == null) {
        break missingId;
      }
      LayoutOrderHelpAndSupportBinding binding_helpSupportInfo = LayoutOrderHelpAndSupportBinding.bind(helpSupportInfo);

      id = R.id.layoutLateDelivery;
      View layoutLateDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutLateDelivery == null) {
        break missingId;
      }
      LayoutLateDeliveryBinding binding_layoutLateDelivery = LayoutLateDeliveryBinding.bind(layoutLateDelivery);

      id = R.id.layoutOrderDODRiderInfo;
      View layoutOrderDODRiderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDODRiderInfo == null) {
        break missingId;
      }
      LayoutOrderRiderInfoAffiliatedPartnerBinding binding_layoutOrderDODRiderInfo = LayoutOrderRiderInfoAffiliatedPartnerBinding.bind(layoutOrderDODRiderInfo);

      id = R.id.layoutOrderNotDeliveredStatus;
      View layoutOrderNotDeliveredStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderNotDeliveredStatus == null) {
        break missingId;
      }
      LayoutOrderNotDeliveredYetBinding binding_layoutOrderNotDeliveredStatus = LayoutOrderNotDeliveredYetBinding.bind(layoutOrderNotDeliveredStatus);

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

      id = R.id.layoutRestaurantInfo;
      View layoutRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurantInfo == null) {
        break missingId;
      }
      LayoutOrderRestaurantInfoCardRiderLibraryBinding binding_layoutRestaurantInfo = LayoutOrderRestaurantInfoCardRiderLibraryBinding.bind(layoutRestaurantInfo);

      id = R.id.layoutTopHeaderOrderDelivered;
      View layoutTopHeaderOrderDelivered = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopHeaderOrderDelivered == null) {
        break missingId;
      }
      LayoutOrderDeliveredSuccessBinding binding_layoutTopHeaderOrderDelivered = LayoutOrderDeliveredSuccessBinding.bind(layoutTopHeaderOrderDelivered);

      id = R.id.llChild;
      // Cast without a type check: if the view with this id is not a LinearLayoutCompat, bind
      // throws ClassCastException instead of the missing-view error.
      LinearLayoutCompat llChild = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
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

      // The root itself is cast too, so passing a view that is not a NestedScrollView fails here
      // even after every child was found.
      return new FragmentOrderDeliveredSuccessBinding((NestedScrollView) rootView,
          binding_feedbackInfo, binding_helpSupportInfo, binding_layoutLateDelivery,
          binding_layoutOrderDODRiderInfo, binding_layoutOrderNotDeliveredStatus,
          binding_layoutOrderRiderInfo, binding_layoutRateYourOrderExperience,
          binding_layoutRestaurantInfo, binding_layoutTopHeaderOrderDelivered, llChild,
          binding_orderDelivery, binding_orderInfo);
    }
    // Example: if orderInfo is absent, id still equals R.id.orderInfo, and getResourceName turns
    // it into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
