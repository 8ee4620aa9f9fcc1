/*
 * Binds the five views of a time-slot row into the holder's fields by resource id: the radio
 * button, the Lottie checkbox animation, the time text, the AM/PM text and the row container.
 * unbind nulls them again. The constructor must run before unbind, and unbind works only once:
 * after it the target is null, and a repeated call throws IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.egypt.R;

public class TimeSlotAdapter$ViewHolder_ViewBinding implements Unbinder {

  public TimeSlotAdapter.ViewHolder target;

  @UiThread
  public TimeSlotAdapter$ViewHolder_ViewBinding(TimeSlotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another class, so a layout
    // mismatch shows up as soon as the holder is built.
    target.rbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'rbDate'", AppCompatRadioButton.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_checkbox, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvDateFormat = Utils.findRequiredViewAsType(source, R.id.tv_date_format, "field 'tvDateFormat'", AppCompatTextView.class);
    target.consMain = Utils.findRequiredViewAsType(source, R.id.cons_main, "field 'consMain'", ConstraintLayout.class);
  }

  @Override
  public final void unbind() {
    TimeSlotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a second unbind hit the already-cleared check.
    this.target = null;

    target.rbDate = null;
    target.lottieAnimationView = null;
    target.tvDate = null;
    target.tvDateFormat = null;
    target.consMain = null;
  }
}
