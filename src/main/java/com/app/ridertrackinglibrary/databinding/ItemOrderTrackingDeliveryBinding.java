/*
 * Binds the item_order_tracking_delivery layout, whose CardView root holds a status icon and its
 * container, a time box, a close image, three text views and a rating bar. The inflate overloads
 * create the tree and pass the root to bind. bind finds each child by id in turn, building a
 * nested LayoutNotificationCustomRatingBarBinding from the rating bar child. It then passes all
 * nine results to the private constructor, or throws with the first id it could not resolve. The
 * fields are final, so every caller sees the same views for the binding's lifetime.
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

public final class ItemOrderTrackingDeliveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clOrderStatusIcon;

  @NonNull
  public final ConstraintLayout clTimeBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOrderStatusIcon;

  /**
   * Holds a nested binding built over the child with id llRatingBar rather than the view itself,
   * so the rating bar's inner views are reached through this object.
   */
  @NonNull
  public final LayoutNotificationCustomRatingBarBinding llRatingBar;

  @NonNull
  public final TextView tvInfoOrWarning;

  @NonNull
  public final TextView tvOrderStatusSubText;

  @NonNull
  public final TextView tvOrderStatusText;

  @NonNull
  public final AppCompatTextView tvTimeBox;

  private ItemOrderTrackingDeliveryBinding(@NonNull CardView rootView,
                                           @NonNull ConstraintLayout clOrderStatusIcon,
                                           @NonNull ConstraintLayout clTimeBox,
                                           @NonNull ImageView ivClose,
                                           @NonNull AppCompatImageView ivOrderStatusIcon,
                                           @NonNull LayoutNotificationCustomRatingBarBinding llRatingBar,
                                           @NonNull TextView tvInfoOrWarning,
                                           @NonNull TextView tvOrderStatusSubText,
                                           @NonNull TextView tvOrderStatusText,
                                           @NonNull AppCompatTextView tvTimeBox) {
    this.rootView = rootView;
    this.clOrderStatusIcon = clOrderStatusIcon;
    this.clTimeBox = clTimeBox;
    this.ivClose = ivClose;
    this.ivOrderStatusIcon = ivOrderStatusIcon;
    this.llRatingBar = llRatingBar;
    this.tvInfoOrWarning = tvInfoOrWarning;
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
  public static ItemOrderTrackingDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTrackingDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card and not the parent; attaching by
    // hand afterwards keeps bind working on the card.
    View root = inflater.inflate(R.layout.item_order_tracking_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTrackingDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child view can be reported by name.
    int id;
    // Nine lookups run in field order, and any null one breaks to the throw below with id naming
    // it. For example, if clTimeBox and tvTimeBox are both missing, clTimeBox is reported and the
    // later lookups never run.
    missingId: {
      id = R.id.clOrderStatusIcon;
      ConstraintLayout clOrderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (clOrderStatusIcon == null) {
        break missingId;
      }

      id = R.id.clTimeBox;
      ConstraintLayout clTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (clTimeBox == null) {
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

      id = R.id.llRatingBar;
      // Looked up as a plain View because its class does not matter: the nested binding is built
      // from it next.
      View llRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (llRatingBar == null) {
        break missingId;
      }
      // The found child goes to the rating bar binding's own bind; anything that call throws
      // leaves this method uncaught, and the four lookups after it are skipped.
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

      id = R.id.tvTimeBox;
      AppCompatTextView tvTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBox == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast to CardView, so any other
      // root class throws ClassCastException here.
      return new ItemOrderTrackingDeliveryBinding((CardView) rootView, clOrderStatusIcon,
          clTimeBox, ivClose, ivOrderStatusIcon, binding_llRatingBar, tvInfoOrWarning,
          tvOrderStatusSubText, tvOrderStatusText, tvTimeBox);
    }
    // Converts the numeric id of the missing view into its resource name so the exception message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
