/*
 * Holds typed references to the fourteen child views of the bottomsheet_quick_login_amr layout and
 * to its ConstraintLayout root. Both inflate overloads create the layout and pass it to bind; a
 * caller with an already inflated view can call bind directly. bind checks the ids one at a time
 * in a fixed order and calls the private constructor only when each one is found. A missing id
 * throws a NullPointerException that names it, so no field of a returned instance is ever null,
 * and every field is final.
 */
package com.solmeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class BottomsheetQuickLoginAmrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAnother;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout conLogin;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as plain View, so the layout may use any view class under iv_line; vDivider below is
   * typed the same way.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final AppCompatTextView tvBenefits;

  @NonNull
  public final AppCompatTextView tvPartner;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTnc;

  @NonNull
  public final View vDivider;

  /**
   * Private so that instances come only from bind, after every view has been found and checked for
   * null.
   */
  private BottomsheetQuickLoginAmrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAnother, @NonNull AppCompatButton btnContinue,
      @NonNull ConstraintLayout conLogin, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout footer, @NonNull AppCompatImageView ivClose, @NonNull View ivLine,
      @NonNull RecyclerView rvAccount, @NonNull RecyclerView rvBenefits,
      @NonNull AppCompatTextView tvBenefits, @NonNull AppCompatTextView tvPartner,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTnc, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAnother = btnAnother;
    this.btnContinue = btnContinue;
    this.conLogin = conLogin;
    this.container = container;
    this.footer = footer;
    this.ivClose = ivClose;
    this.ivLine = ivLine;
    this.rvAccount = rvAccount;
    this.rvBenefits = rvBenefits;
    this.tvBenefits = tvBenefits;
    this.tvPartner = tvPartner;
    this.tvTitle = tvTitle;
    this.tvTnc = tvTnc;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetQuickLoginAmrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetQuickLoginAmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build matching layout params; the inflater is
    // always told not to attach, and attachment happens separately below.
    View root = inflater.inflate(R.layout.bottomsheet_quick_login_amr, parent, false);
    // A true attachToParent needs a non-null parent: with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetQuickLoginAmrBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; success
    // leaves only through the return at its end.
    missingId: {
      id = R.id.btn_another;
      // findChildViewById searches beneath the root; a view with this id but a different class
      // makes the cast throw ClassCastException instead of taking the missing-id path.
      AppCompatButton btnAnother = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAnother == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.con_login;
      ConstraintLayout conLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conLogin == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_line;
      // No cast is applied, so any view class under iv_line passes this check.
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      AppCompatTextView tvBenefits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_partner;
      AppCompatTextView tvPartner = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      AppCompatTextView tvTnc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BottomsheetQuickLoginAmrBinding((ConstraintLayout) rootView, btnAnother,
          btnContinue, conLogin, container, footer, ivClose, ivLine, rvAccount, rvBenefits,
          tvBenefits, tvPartner, tvTitle, tvTnc, vDivider);
    }
    // Converts the numeric id into a name of the form package:id/entry, so the message shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; for example, if both container and
    // tv_tnc are absent, the message names container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
