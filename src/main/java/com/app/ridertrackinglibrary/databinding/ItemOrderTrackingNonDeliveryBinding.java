/*
 * Binds the item_order_tracking_non_delivery layout, a CardView root holding a status icon and its
 * container, a close image, a kiosk badge, three more text views, a time box text and a nested
 * LayoutDateTimeFutureOrderBinding. The inflate overloads build the tree and send its root to
 * bind. bind looks up the nine children by id in declaration order and builds the nested binding
 * from the layoutTimeBox child. It then calls the private constructor, or throws with the name of
 * the first id it could not find. Every field is final and assigned once, so the binding always
 * refers to the same views.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderTrackingNonDeliveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clOrderStatusIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOrderStatusIcon;

  /**
   * Holds a nested binding rather than a view; the layoutTimeBox child's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutDateTimeFutureOrderBinding layoutTimeBox;

  @NonNull
  public final TextView tvInfoOrWarning;

  @NonNull
  public final TextView tvKioskBadge;

  @NonNull
  public final TextView tvOrderStatusSubText;

  @NonNull
  public final TextView tvOrderStatusText;

  /**
   * A separate text view from layoutTimeBox; bind needs both present, so a layout with only one of
   * them fails with a missing-id error.
   */
  @NonNull
  public final AppCompatTextView tvTimeBox;

  private ItemOrderTrackingNonDeliveryBinding(@NonNull CardView rootView,
                                              @NonNull ConstraintLayout clOrderStatusIcon,
                                              @NonNull ImageView ivClose,
                                              @NonNull AppCompatImageView ivOrderStatusIcon,
                                              @NonNull LayoutDateTimeFutureOrderBinding layoutTimeBox,
                                              @NonNull TextView tvInfoOrWarning,
                                              @NonNull TextView tvKioskBadge,
                                              @NonNull TextView tvOrderStatusSubText,
                                              @NonNull TextView tvOrderStatusText,
                                              @NonNull AppCompatTextView tvTimeBox) {
    this.rootView = rootView;
    this.clOrderStatusIcon = clOrderStatusIcon;
    this.ivClose = ivClose;
    this.ivOrderStatusIcon = ivOrderStatusIcon;
    this.layoutTimeBox = layoutTimeBox;
    this.tvInfoOrWarning = tvInfoOrWarning;
    this.tvKioskBadge = tvKioskBadge;
    this.tvOrderStatusSubText = tvOrderStatusSubText;
    this.tvOrderStatusText = tvOrderStatusText;
    this.tvTimeBox = tvTimeBox;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTrackingNonDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTrackingNonDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself; the parent receives it via
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_tracking_non_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTrackingNonDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child view can be reported by name.
    int id;
    // Nine lookups share this labeled block, and the first null one breaks to the throw with id
    // set to it. For instance, with tvKioskBadge and tvTimeBox both missing, tvKioskBadge is
    // reported and the remaining three lookups do not run.
    missingId: {
      id = R.id.clOrderStatusIcon;
      ConstraintLayout clOrderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (clOrderStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOrderStatusIcon;
      AppCompatImageView ivOrderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutTimeBox;
      // Looked up as a plain View because only the nested binding made from it is kept.
      View layoutTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeBox == null) {
        break missingId;
      }
      // The time box child goes to its own binding's bind before tvInfoOrWarning is looked up, so
      // anything that call throws escapes ahead of any later missing-id error.
      LayoutDateTimeFutureOrderBinding binding_layoutTimeBox = LayoutDateTimeFutureOrderBinding.bind(layoutTimeBox);

      id = R.id.tvInfoOrWarning;
      TextView tvInfoOrWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoOrWarning == null) {
        break missingId;
      }

      id = R.id.tvKioskBadge;
      TextView tvKioskBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskBadge == null) {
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

      id = R.id.tvTimeBox;
      AppCompatTextView tvTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBox == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the nested bind succeed. The cast requires the
      // layout's top element to be a CardView.
      return new ItemOrderTrackingNonDeliveryBinding((CardView) rootView, clOrderStatusIcon, ivClose,
          ivOrderStatusIcon, binding_layoutTimeBox, tvInfoOrWarning, tvKioskBadge,
          tvOrderStatusSubText, tvOrderStatusText, tvTimeBox);
    }
    // Turns the id left by the failed lookup into its resource name, which the thrown message ends
    // with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
