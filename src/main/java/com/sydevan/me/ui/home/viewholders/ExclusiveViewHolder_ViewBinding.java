/*
 * The constructor looks up the required tv_header view, which throws if it is missing, and then
 * ends by throwing instead of returning. unbind always throws IllegalStateException.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ExclusiveViewHolder_ViewBinding implements Unbinder {

  public ExclusiveViewHolder_ViewBinding(ExclusiveViewHolder target, View source) {
    AppCompatTextView tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
