/*
 * Binds the item_order_tracking_future layout, a CardView root with a status icon, three text
 * views and two nested bindings: a LayoutDateTimeFutureOrderBinding for the time box and a
 * LayoutNotificationCustomRatingBarBinding for the rating bar. The inflate overloads build the
 * tree and hand its root to bind. bind resolves each child by id, wraps the two container children
 * in their own bindings, and either constructs this binding or throws naming the first id it could
 * not find.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderTrackingFutureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivOrderStatusIcon;

  /**
   * A nested binding built from the layoutTimeBox child, through which that child's own views are
   * reached.
   */
  @NonNull
  public final LayoutDateTimeFutureOrderBinding layoutTimeBox;

  @NonNull
  public final LayoutNotificationCustomRatingBarBinding llRatingBar;

  @NonNull
  public final TextView tvInfoOrWarning;

  @NonNull
  public final TextView tvOrderStatusSubText;

  @NonNull
  public final TextView tvOrderStatusText;

  private ItemOrderTrackingFutureBinding(@NonNull CardView rootView,
                                         @NonNull AppCompatImageView ivOrderStatusIcon,
                                         @NonNull LayoutDateTimeFutureOrderBinding layoutTimeBox,
                                         @NonNull LayoutNotificationCustomRatingBarBinding llRatingBar,
                                         @NonNull TextView tvInfoOrWarning,
                                         @NonNull TextView tvOrderStatusSubText,
                                         @NonNull TextView tvOrderStatusText) {
    this.rootView = rootView;
    this.ivOrderStatusIcon = ivOrderStatusIcon;
    this.layoutTimeBox = layoutTimeBox;
    this.llRatingBar = llRatingBar;
    this.tvInfoOrWarning = tvInfoOrWarning;
    this.tvOrderStatusSubText = tvOrderStatusSubText;
    this.tvOrderStatusText = tvOrderStatusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTrackingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTrackingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes LayoutInflater return the card itself; the parent, when
    // requested, gets it through addView afterwards.
    View root = inflater.inflate(R.layout.item_order_tracking_future, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTrackingFutureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child view can be reported by name.
    int id;
    // Lookups run in field order and the first null one breaks to the throw. If layoutTimeBox is
    // missing, neither nested bind runs and llRatingBar is never even looked up.
    missingId: {
      id = R.id.ivOrderStatusIcon;
      AppCompatImageView ivOrderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutTimeBox;
      // Fetched as a plain View, since only the nested binding built from it is stored.
      View layoutTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeBox == null) {
        break missingId;
      }
      // The time box child is passed to its own binding's bind before the next lookup, so anything
      // that call throws escapes here ahead of any later missing-id error.
      LayoutDateTimeFutureOrderBinding binding_layoutTimeBox = LayoutDateTimeFutureOrderBinding.bind(layoutTimeBox);

      id = R.id.llRatingBar;
      View llRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (llRatingBar == null) {
        break missingId;
      }
      // Built the same way as the time box binding, from the view found under llRatingBar.
      LayoutNotificationCustomRatingBarBinding binding_llRatingBar = LayoutNotificationCustomRatingBarBinding.bind(llRatingBar);

      id = R.id.tvInfoOrWarning;
      TextView tvInfoOrWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoOrWarning == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusSubText;
      TextView tvOrderStatusSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusSubText == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusText;
      TextView tvOrderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded and both nested binds returned; the root must
      // be a CardView for the cast to pass.
      return new ItemOrderTrackingFutureBinding((CardView) rootView, ivOrderStatusIcon,
          binding_layoutTimeBox, binding_llRatingBar, tvInfoOrWarning, tvOrderStatusSubText,
          tvOrderStatusText);
    }
    // The id still holds the lookup that failed, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
