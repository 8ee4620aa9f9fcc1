package com.sydevan.me.ui.onboarding.splash;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.egypt.R;

/**
 * Binds the welcome screen's views onto SplashVideoFragment's fields and its login, skip, terms
 * and change-country taps to onViewClicked; unbind() undoes it.
 */
public class SplashVideoFragment_ViewBinding implements Unbinder {
    private SplashVideoFragment target;

    private View tvLoginView;
    private View tvTandcView;
    private View tvSkipLoginView;
    private View tvChangeCountryView;

    public SplashVideoFragment_ViewBinding(SplashVideoFragment target, View source) {
        this.target = target;
        View view;
        target.playerView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'playerView'", PlayerView.class);
        target.clConstraint = Utils.findRequiredViewAsType(source, R.id.cl_constraint, "field 'clConstraint'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        tvLoginView = view;
        view.setOnClickListener(new ClickListener(target));
        target.tvDealsLabel = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvDealsLabel'", AppCompatTextView.class);
        target.tvFingerLabel = Utils.findRequiredViewAsType(source, R.id.tv_finger_label, "field 'tvFingerLabel'", AppCompatTextView.class);
        target.tvEasyLabel = Utils.findRequiredViewAsType(source, R.id.tv_easy_label, "field 'tvEasyLabel'", AppCompatTextView.class);
        target.tvLoginDesLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_des_label, "field 'tvLoginDesLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tandc, "field 'tvTandc' and method 'onViewClicked'");
        target.tvTandc = Utils.castView(view, R.id.tv_tandc, "field 'tvTandc'", AppCompatTextView.class);
        tvTandcView = view;
        view.setOnClickListener(new ClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_skip_login, "field 'tvSkipLogin' and method 'onViewClicked'");
        target.tvSkipLogin = Utils.castView(view, R.id.tv_skip_login, "field 'tvSkipLogin'", AppCompatTextView.class);
        tvSkipLoginView = view;
        view.setOnClickListener(new ClickListener(target));
        target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
        target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", RadioButton.class);
        target.rgChooseLang = Utils.findRequiredViewAsType(source, R.id.rg_choose_lang, "field 'rgChooseLang'", RadioGroup.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_country, "field 'tvChangeLangauge' and method 'onViewClicked'");
        target.tvChangeLangauge = Utils.castView(view, R.id.tv_change_country, "field 'tvChangeLangauge'", AppCompatTextView.class);
        tvChangeCountryView = view;
        view.setOnClickListener(new ClickListener(target));
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
        target.ivCountyFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivCountyFlag'", AppCompatImageView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.ivLines = Utils.findRequiredViewAsType(source, R.id.iv_lines, "field 'ivLines'", AppCompatImageView.class);
        target.tvChooseLangLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_label, "field 'tvChooseLangLabel'", AppCompatTextView.class);
        target.tvChooseLangArLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_ar_label, "field 'tvChooseLangArLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SplashVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.clConstraint = null;
        target.tvLogin = null;
        target.tvDealsLabel = null;
        target.tvFingerLabel = null;
        target.tvEasyLabel = null;
        target.tvLoginDesLabel = null;
        target.tvTandc = null;
        target.tvSkipLogin = null;
        target.rbEnglish = null;
        target.rbArabic = null;
        target.rgChooseLang = null;
        target.tvCountryCode = null;
        target.tvChangeLangauge = null;
        target.ivLogo = null;
        target.ivCountyFlag = null;
        target.rlContainer = null;
        target.ivLines = null;
        target.tvChooseLangLabel = null;
        target.tvChooseLangArLabel = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvTandcView.setOnClickListener(null);
        tvTandcView = null;
        tvSkipLoginView.setOnClickListener(null);
        tvSkipLoginView = null;
        tvChangeCountryView.setOnClickListener(null);
        tvChangeCountryView = null;
    }

    static class ClickListener extends DebouncingOnClickListener {
        final SplashVideoFragment target;

        ClickListener(SplashVideoFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
