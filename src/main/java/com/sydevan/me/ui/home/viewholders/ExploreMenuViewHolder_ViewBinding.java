/*
 * Binder for ExploreMenuViewHolder. Its constructor looks up tv_title and then throws, so it never
 * returns an instance, and unbind always throws IllegalStateException.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ExploreMenuViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuViewHolder_ViewBinding(ExploreMenuViewHolder target, View view) {
        AppCompatTextView tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        throw null;
  }

  @Override public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
