/*
 * Turns the fragment_google_map layout into a typed holder of its views. The two inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind finds each required
 * view by id, wraps the four included sub-layouts in their own binding classes, and hands
 * everything to the private constructor. Callers either inflate here or call bind on a tree they
 * already have. Either way they get an object whose fields are all non-null, or a
 * NullPointerException naming the first id that was not found.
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
 * Instances come only from bind, so every field is filled once and never reassigned.
 */
public final class FragmentGoogleMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CoordinatorLayout rather than
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clMapContainer;

  @NonNull
  public final AppCompatImageView ivTrackingError;

  /**
   * Unlike the plain view fields, this and the next three hold bindings of included layouts, so
   * callers reach those layouts' children through these objects.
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

  private FragmentGoogleMapBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search under the wrong view.
    View root = inflater.inflate(R.layout.fragment_google_map, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, since the constructor call casts it, and every required
   * id must be found under it.
   */
  @NonNull
  public static FragmentGoogleMapBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the first view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block and falls through to the exception;
    // reaching the end of the block means all ten lookups succeeded.
    missingId: {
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
      // The included root is found first and only then handed to its own binding class, so a
      // missing include is reported with this layout's id.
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

      return new FragmentGoogleMapBinding((CoordinatorLayout) rootView, bottomSheet, clMapContainer,
          ivTrackingError, binding_layoutBottomView, binding_layoutNavigation,
          binding_layoutPIPModeBottom, binding_layoutTrackingRefreshView, lottieAnimationView,
          mapContainer, progressBar);
    }
    // getResourceName yields the full resource name, so a missing progress bar gives a message
    // like Missing required view with ID: <package>:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
