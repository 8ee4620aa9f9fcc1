/*
 * Connects a KioskAdapter.ViewHolder's ivMsg and tvMsg fields to their views by id, failing
 * through findRequiredViewAsType if either is missing. unbind() nulls both fields and target, so a
 * second call throws.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class KioskAdapter$ViewHolder_ViewBinding implements Unbinder {
  public KioskAdapter.ViewHolder target;

  @UiThread
  public KioskAdapter$ViewHolder_ViewBinding(KioskAdapter.ViewHolder target, View source) {
    this.target = target;

    // KioskAdapter runs this binding from onCreateViewHolder, because the holder's constructor
    // does not bind.
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", AppCompatImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KioskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsg = null;
    target.tvMsg = null;
  }
}
