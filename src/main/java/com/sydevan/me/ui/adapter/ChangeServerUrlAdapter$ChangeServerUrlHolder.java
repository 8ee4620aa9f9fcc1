/*
 * A server URL row holder that declares ButterKnife-bound fields for the row container, radio
 * button, label, image and Lottie animation view. Its protected constructor passes null as the
 * item view and binds nothing itself, so these fields stay null until
 * ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding fills them. onClick does nothing.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.egypt.R;

public class ChangeServerUrlAdapter$ChangeServerUrlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.rl_main)
    ConstraintLayout clMain;
    @BindView(R.id.rb_country)
    AppCompatRadioButton rbCountry;
    @BindView(R.id.tv_country)
    AppCompatTextView tvCountry;
    /**
     * The ivFlag field is bound from iv_image, so the layout must keep that id on an
     * AppCompatImageView.
     */
    @BindView(R.id.iv_image)
    AppCompatImageView ivFlag;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieAnimationView;

    protected ChangeServerUrlAdapter$ChangeServerUrlHolder() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
