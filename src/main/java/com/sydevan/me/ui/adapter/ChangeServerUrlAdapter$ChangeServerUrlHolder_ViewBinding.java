/*
 * Fills the server URL holder's five fields from the given row view, using a required,
 * type-checked lookup for each, so a missing id or a wrong view type stops construction. The
 * binding keeps no reference to the holder, so unbind cannot clear those fields and always throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.egypt.R;

public class ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding implements Unbinder {
    public ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding(ChangeServerUrlAdapter$ChangeServerUrlHolder holder, View view) {
        // rl_main is bound as a ConstraintLayout here and in the country binding, so both row
        // layouts need that view type for that id.
        holder.clMain = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
        holder.rbCountry = Utils.findRequiredViewAsType(view, R.id.rb_country, "field 'rbCountry'", AppCompatRadioButton.class);
        holder.tvCountry = Utils.findRequiredViewAsType(view, R.id.tv_country, "field 'tvCountry'", AppCompatTextView.class);
        holder.ivFlag = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'ivFlag'", AppCompatImageView.class);
        holder.lottieAnimationView = Utils.findRequiredViewAsType(view, R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
