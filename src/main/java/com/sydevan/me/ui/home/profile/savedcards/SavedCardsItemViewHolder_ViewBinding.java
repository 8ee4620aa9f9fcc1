/*
 * Binds the twelve views of a saved-card row by id and nulls them all on unbind. Eleven lookups
 * check the widget class. The divider is fetched as a plain View because its field is declared as
 * View. A missing id or a mismatched class fails at construction, so the row layout must contain
 * every id listed here. The holder's fields are valid only between this constructor and a single
 * unbind() call.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class SavedCardsItemViewHolder_ViewBinding implements Unbinder {
  public SavedCardsItemViewHolder target;

  public SavedCardsItemViewHolder_ViewBinding(SavedCardsItemViewHolder target, View source) {
    this.target = target;

    // The delete icon is typed as a plain ImageView, while the other icons are AppCompatImageView.
    // The layout widget only has to be an ImageView or a subclass.
    target.ivDeleteCard = Utils.findRequiredViewAsType(source, R.id.iv_delete_card, "field 'ivDeleteCard'", ImageView.class);
    target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'tvCardBankName'", AppCompatTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", AppCompatTextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", AppCompatImageView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchCompat.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.llLightningPayOption = Utils.findRequiredViewAsType(source, R.id.ll_lightning_pay_option, "field 'llLightningPayOption'", LinearLayout.class);
    target.clSavedCard = Utils.findRequiredViewAsType(source, R.id.cl_saved_card, "field 'clSavedCard'", ConstraintLayout.class);
    // findRequiredView skips the class check because any View satisfies the field type.
    target.viewSavedCard = Utils.findRequiredView(source, R.id.view_saved_card, "field 'viewSavedCard'");
    target.frameCardIcon = Utils.findRequiredViewAsType(source, R.id.frame_card_icon, "field 'frameCardIcon'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    SavedCardsItemViewHolder target = this.target;
    // Throws on a repeated unbind(), since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so a holder used after unbind() fails fast with a
    // NullPointerException.
    target.ivDeleteCard = null;
    target.tvCardBankName = null;
    target.tvCardNumber = null;
    target.tvStars = null;
    target.tvCardType = null;
    target.ivCard = null;
    target.switchView = null;
    target.ivDetails = null;
    target.llLightningPayOption = null;
    target.clSavedCard = null;
    target.viewSavedCard = null;
    target.frameCardIcon = null;
  }
}
