/*
 * Finds the item image and its text label in the source view and assigns them to the holder's
 * fields, then sets those fields to null on unbind. Each lookup throws if its view is missing or
 * has the wrong type.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ContactLessItemViewHolder_ViewBinding implements Unbinder {
  public ContactLessItemViewHolder target;

  public ContactLessItemViewHolder_ViewBinding(ContactLessItemViewHolder target, View source) {
    this.target = target;

    target.ivContactlessItemImage = Utils.findRequiredViewAsType(source, R.id.iv_contactless_item_image, "field 'ivContactlessItemImage'", AppCompatImageView.class);
    target.tvContactLessText = Utils.findRequiredViewAsType(source, R.id.tv_contact_less_text, "field 'tvContactLessText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ContactLessItemViewHolder target = this.target;
    // The first unbind sets target to null, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContactlessItemImage = null;
    target.tvContactLessText = null;
  }
}
