/*
 * Binds the rider tracking map screen, whose CoordinatorLayout root holds a map container, a
 * bottom sheet, a progress bar, an image view, a Lottie animation view and four included layouts.
 * bind looks up ten children by id in a fixed order, casting raw views to their declared types and
 * binding included layouts as soon as they are found. The bottom sheet content reuses
 * FragmentOrderInfoBottomSheetBinding.bind, so every check that class makes runs as part of
 * binding this screen.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Constructed only by bind; callers obtain it through one of the inflate methods or by binding an
 * existing CoordinatorLayout.
 */
public final class FragmentRiderTrackingMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clMapContainer;

  @NonNull
  public final AppCompatImageView ivTrackingError;

  /**
   * Wraps the full bottom sheet binding, so its fields, such as orderInfo or adsBanner, are
   * reached as layoutBottomView.orderInfo and so on.
   */
  @NonNull
  public final FragmentOrderInfoBottomSheetBinding layoutBottomView;

  @NonNull
  public final LayoutHomeTopNavigationBinding layoutNavigation;

  @NonNull
  public final LayoutPipModeBottomViewBinding layoutPIPModeBottom;

  @NonNull
  public final LayoutTrackingRefreshViewBinding layoutTrackingRefreshView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentRiderTrackingMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ConstraintLayout clMapContainer,
      @NonNull AppCompatImageView ivTrackingError,
      @NonNull FragmentOrderInfoBottomSheetBinding layoutBottomView,
      @NonNull LayoutHomeTopNavigationBinding layoutNavigation,
      @NonNull LayoutPipModeBottomViewBinding layoutPIPModeBottom,
      @NonNull LayoutTrackingRefreshViewBinding layoutTrackingRefreshView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout mapContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clMapContainer = clMapContainer;
    this.ivTrackingError = ivTrackingError;
    this.layoutBottomView = layoutBottomView;
    this.layoutNavigation = layoutNavigation;
    this.layoutPIPModeBottom = layoutPIPModeBottom;
    this.layoutTrackingRefreshView = layoutTrackingRefreshView;
    this.lottieAnimationView = lottieAnimationView;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderTrackingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderTrackingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so the method always binds the inflated root, never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_rider_tracking_map, parent, false);
    // parent must be non-null here when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderTrackingMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Resource ids bottom_sheet and map_container map to the camelCase fields bottomSheet and
      // mapContainer.
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.clMapContainer;
      ConstraintLayout clMapContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMapContainer == null) {
        break missingId;
      }

      id = R.id.ivTrackingError;
      AppCompatImageView ivTrackingError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrackingError == null) {
        break missingId;
      }

      id = R.id.layoutBottomView;
      View layoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomView == null) {
        break missingId;
      }
      // The included view must itself be a NestedScrollView, because the nested bind casts its
      // root to that type; a missing child inside it throws with the nested id, before
      // layoutNavigation is checked here.
      FragmentOrderInfoBottomSheetBinding binding_layoutBottomView = FragmentOrderInfoBottomSheetBinding.bind(layoutBottomView);

      id = R.id.layoutNavigation;
      View layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }
      LayoutHomeTopNavigationBinding binding_layoutNavigation = LayoutHomeTopNavigationBinding.bind(layoutNavigation);

      id = R.id.layoutPIPModeBottom;
      View layoutPIPModeBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPIPModeBottom == null) {
        break missingId;
      }
      LayoutPipModeBottomViewBinding binding_layoutPIPModeBottom = LayoutPipModeBottomViewBinding.bind(layoutPIPModeBottom);

      id = R.id.layoutTrackingRefreshView;
      View layoutTrackingRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingRefreshView == null) {
        break missingId;
      }
      LayoutTrackingRefreshViewBinding binding_layoutTrackingRefreshView = LayoutTrackingRefreshViewBinding.bind(layoutTrackingRefreshView);

      id = R.id.lottieAnimationView;
      // Cast to the Lottie library's view type; a different view under this id would fail with
      // ClassCastException.
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout runs last, after all ten children were found.
      return new FragmentRiderTrackingMapBinding((CoordinatorLayout) rootView, bottomSheet,
          clMapContainer, ivTrackingError, binding_layoutBottomView, binding_layoutNavigation,
          binding_layoutPIPModeBottom, binding_layoutTrackingRefreshView, lottieAnimationView,
          mapContainer, progressBar);
    }
    // id names the child whose lookup failed, e.g. R.id.progressBar if only the progress bar is
    // missing, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
