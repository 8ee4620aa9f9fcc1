/*
 * Binds the saved-cards screen's back icon, toolbar title, toolbar and card list from the
 * fragment's root view, and nulls them again on unbind. Each lookup checks both the id and the
 * expected widget class. The fragment's view fields are usable only between construction of this
 * binding and its unbind().
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class SavedCardsFragment_ViewBinding implements Unbinder {
  public SavedCardsFragment target;

  public SavedCardsFragment_ViewBinding(SavedCardsFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or holds a different widget class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSaveCards = Utils.findRequiredViewAsType(source, R.id.rv_save_cards, "field 'rvSaveCards'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SavedCardsFragment target = this.target;
    // unbind() is single-use; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rvSaveCards = null;
  }
}
