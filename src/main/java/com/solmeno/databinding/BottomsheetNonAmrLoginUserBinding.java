/*
 * Holds typed references to the twenty-four named views of the bottomsheet_non_amr_login_user
 * layout and to its ConstraintLayout root. Both inflate overloads create the layout and pass it to
 * bind, which checks twenty-three child ids in a fixed order and builds the object only if each
 * lookup finds a view. One field, clImageContainer, is not looked up at all: bind reuses the root
 * for it. A missing id ends bind with a NullPointerException naming that id, so a returned
 * instance never holds a null field.
 */
package com.solmeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solmeno.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetNonAmrLoginUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This checkbox and cbTermsMarketing below are both required by bind, so neither field can be
   * null on a built instance.
   */
  @NonNull
  public final AppCompatCheckBox cbTerms;

  @NonNull
  public final AppCompatCheckBox cbTermsMarketing;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clCheckbox;

  @NonNull
  public final ConstraintLayout clCheckboxMarketing;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same ConstraintLayout, and a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ConstraintLayout conBanner;

  @NonNull
  public final ConstraintLayout conRecycler;

  @NonNull
  public final ConstraintLayout conSeamless;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLineTwo;

  @NonNull
  public final AppCompatImageView ivLogoAmericana;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvActivateAmr;

  @NonNull
  public final AppCompatTextView tvAmrLoginTitle;

  @NonNull
  public final AppCompatTextView tvBenefits;

  @NonNull
  public final AppCompatTextView tvHeadline;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTermsMarketing;

  /**
   * Named view1 and view2, but both are image views; bind casts each one to AppCompatImageView and
   * fails on any other class.
   */
  @NonNull
  public final AppCompatImageView view1;

  @NonNull
  public final AppCompatImageView view2;

  /**
   * Private so that every instance comes from bind, after all required views have been found and
   * checked for null.
   */
  private BottomsheetNonAmrLoginUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbTerms, @NonNull AppCompatCheckBox cbTermsMarketing,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clCheckbox,
      @NonNull ConstraintLayout clCheckboxMarketing, @NonNull ConstraintLayout clImageContainer,
      @NonNull ConstraintLayout conBanner, @NonNull ConstraintLayout conRecycler,
      @NonNull ConstraintLayout conSeamless, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLine, @NonNull ImageView ivLineTwo,
      @NonNull AppCompatImageView ivLogoAmericana, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvActivateAmr,
      @NonNull AppCompatTextView tvAmrLoginTitle, @NonNull AppCompatTextView tvBenefits,
      @NonNull AppCompatTextView tvHeadline, @NonNull AppCompatTextView tvTerms,
      @NonNull AppCompatTextView tvTermsMarketing, @NonNull AppCompatImageView view1,
      @NonNull AppCompatImageView view2) {
    this.rootView = rootView;
    this.cbTerms = cbTerms;
    this.cbTermsMarketing = cbTermsMarketing;
    this.clBanner = clBanner;
    this.clCheckbox = clCheckbox;
    this.clCheckboxMarketing = clCheckboxMarketing;
    this.clImageContainer = clImageContainer;
    this.conBanner = conBanner;
    this.conRecycler = conRecycler;
    this.conSeamless = conSeamless;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivLine = ivLine;
    this.ivLineTwo = ivLineTwo;
    this.ivLogoAmericana = ivLogoAmericana;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvActivateAmr = tvActivateAmr;
    this.tvAmrLoginTitle = tvAmrLoginTitle;
    this.tvBenefits = tvBenefits;
    this.tvHeadline = tvHeadline;
    this.tvTerms = tvTerms;
    this.tvTermsMarketing = tvTermsMarketing;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNonAmrLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNonAmrLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build matching layout params; the inflater is
    // always told not to attach, and the explicit addView below does it instead.
    View root = inflater.inflate(R.layout.bottomsheet_non_amr_login_user, parent, false);
    // A true attachToParent needs a non-null parent: with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNonAmrLoginUserBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it identifies the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; success
    // leaves only through the return at the end of the block.
    missingId: {
      id = R.id.cb_terms;
      // findChildViewById searches beneath the root; a view with this id but another class makes
      // the cast throw ClassCastException rather than take the missing-id path.
      AppCompatCheckBox cbTerms = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.cb_terms_marketing;
      AppCompatCheckBox cbTermsMarketing = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbTermsMarketing == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_checkbox;
      ConstraintLayout clCheckbox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCheckbox == null) {
        break missingId;
      }

      id = R.id.cl_checkbox_marketing;
      ConstraintLayout clCheckboxMarketing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCheckboxMarketing == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup and no null check; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout clImageContainer = (ConstraintLayout) rootView;

      // id is not updated for the root cast above, so the lookups resume here with their own ids.
      id = R.id.con_banner;
      ConstraintLayout conBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conBanner == null) {
        break missingId;
      }

      id = R.id.con_recycler;
      ConstraintLayout conRecycler = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conRecycler == null) {
        break missingId;
      }

      id = R.id.con_seamless;
      ConstraintLayout conSeamless = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conSeamless == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Looked up under iv_info; the field name does not have to match the spelling of the
      // resource id.
      id = R.id.iv_info;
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

      id = R.id.iv_Logo_Americana;
      AppCompatImageView ivLogoAmericana = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogoAmericana == null) {
        break missingId;
      }

      // Unlike the other lookups, this id uses the same camel-case spelling as the field.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_activate_amr;
      AppCompatTextView tvActivateAmr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivateAmr == null) {
        break missingId;
      }

      id = R.id.tv_amr_login_title;
      AppCompatTextView tvAmrLoginTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmrLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      AppCompatTextView tvBenefits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      AppCompatTextView tvHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      AppCompatTextView tvTerms = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_terms_marketing;
      AppCompatTextView tvTermsMarketing = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsMarketing == null) {
        break missingId;
      }

      id = R.id.view1;
      AppCompatImageView view1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatImageView view2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the root is cast again here for the
      // rootView field, the same object already held as clImageContainer.
      return new BottomsheetNonAmrLoginUserBinding((ConstraintLayout) rootView, cbTerms,
          cbTermsMarketing, clBanner, clCheckbox, clCheckboxMarketing, clImageContainer, conBanner,
          conRecycler, conSeamless, ivClose, ivInfo, ivLine, ivLineTwo, ivLogoAmericana,
          recyclerView, scrollView, tvActivateAmr, tvAmrLoginTitle, tvBenefits, tvHeadline, tvTerms,
          tvTermsMarketing, view1, view2);
    }
    // Turns the numeric id into a name of the form package:id/entry, so the message shows which
    // layout entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; for example, if both cl_banner and
    // tv_terms are absent, the message names cl_banner, because cl_banner is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
