/*
 * Holds typed references to the fifteen child views of the bottomsheet_login_with_amr layout and
 * to its ConstraintLayout root, so callers read fields instead of repeating id lookups. Both
 * inflate overloads create the layout and pass it to bind; a caller that already has the inflated
 * view can call bind directly. bind looks up every required id in a fixed order and only then
 * calls the private constructor. A layout missing any of those ids fails inside bind, so no field
 * of a returned instance is ever null, and every field is final.
 */
package com.solmeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solmeno.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetLoginWithAmrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAnother;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout clListContainer;

  @NonNull
  public final ConstraintLayout conLogin;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLineTwo;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final AppCompatTextView tvExisting;

  @NonNull
  public final AppCompatTextView tvSeamless;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so bind accepts whatever view class the layout uses under v_divider.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private BottomsheetLoginWithAmrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAnother, @NonNull AppCompatButton btnContinue,
      @NonNull ConstraintLayout clListContainer, @NonNull ConstraintLayout conLogin,
      @NonNull ConstraintLayout footer, @NonNull FrameLayout frameView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivInfo, @NonNull ImageView ivLine,
      @NonNull ImageView ivLineTwo, @NonNull RecyclerView rvAccount,
      @NonNull AppCompatTextView tvExisting, @NonNull AppCompatTextView tvSeamless,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAnother = btnAnother;
    this.btnContinue = btnContinue;
    this.clListContainer = clListContainer;
    this.conLogin = conLogin;
    this.footer = footer;
    this.frameView = frameView;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivLine = ivLine;
    this.ivLineTwo = ivLineTwo;
    this.rvAccount = rvAccount;
    this.tvExisting = tvExisting;
    this.tvSeamless = tvSeamless;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLoginWithAmrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLoginWithAmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that matching layout params are built; the
    // inflater is always told not to attach, and attachment happens separately below.
    View root = inflater.inflate(R.layout.bottomsheet_login_with_amr, parent, false);
    // A true attachToParent needs a non-null parent: with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLoginWithAmrBinding bind(@NonNull View rootView) {
    // Always holds the id currently being checked, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; a
    // successful run leaves the block only through the return at its end.
    missingId: {
      id = R.id.btn_another;
      // findChildViewById searches beneath the root; a view that exists but has a different class
      // makes this cast throw ClassCastException rather than break.
      AppCompatButton btnAnother = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAnother == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_list_container;
      ConstraintLayout clListContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clListContainer == null) {
        break missingId;
      }

      id = R.id.con_login;
      ConstraintLayout conLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conLogin == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameLayout frameView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line_two;
      ImageView ivLineTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineTwo == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_existing;
      AppCompatTextView tvExisting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExisting == null) {
        break missingId;
      }

      id = R.id.tv_seamless;
      AppCompatTextView tvSeamless = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeamless == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // No cast is applied, so any view class under this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BottomsheetLoginWithAmrBinding((ConstraintLayout) rootView, btnAnother, btnContinue,
          clListContainer, conLogin, footer, frameView, ivClose, ivInfo, ivLine, ivLineTwo,
          rvAccount, tvExisting, tvSeamless, tvTitle, vDivider);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message points at the missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the labeled block is left at
    // the first failure; for example, if both btn_continue and footer are absent, the message
    // names btn_continue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
