/*
 * Binds the views of an AmrOnBoardingFragment layout to the fragment's fields, wires click
 * handling, and later undoes both. The constructor looks up each view by id in the given root,
 * casts it to the field's widget type and assigns it to the fragment. For the ten clickable views,
 * it also keeps the View in this object and attaches a separate AmrOnBoardingClickListener built
 * around the fragment. unbind may run only once: it nulls every fragment field the constructor
 * set, detaches the stored listeners and clears the stored views.
 */
package com.sydevan.me.amrLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class AmrOnBoardingFragment_ViewBinding implements Unbinder {
    /**
     * Each View field here keeps a clickable view so unbind can detach its listener.
     * skipContinueView has no matching fragment field.
     */
    public View amrLoginPwrdView;
    public View btSelectView;
    public View btWhatsAppView;
    public View btnFacebookView;
    public View btnGoogleView;
    /**
     * target is non-null from construction until unbind; null marks the bindings as cleared.
     */
    public AmrOnBoardingFragment target;
    public View tvCountryCodeView;
    public View etMobileNumberView;
    public View ivFlagView;
    public View ivDropDownView;
    public View skipContinueView;

    /**
     * Every lookup is required. Utils.findRequiredView throws IllegalStateException when an id is
     * missing from source, and the quoted description names the field or method in that message,
     * so the layout must contain all of these ids.
     */
    public AmrOnBoardingFragment_ViewBinding(AmrOnBoardingFragment amrOnBoardingFragment, View source) {
        target = amrOnBoardingFragment;
        // rbArabic and rbEnglish are found and cast in one call and get no listener; only views
        // whose description mentions method 'onViewClicked' receive one.
        amrOnBoardingFragment.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", AppCompatRadioButton.class);
        amrOnBoardingFragment.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", AppCompatRadioButton.class);
        // Clickable views are fetched as a plain View first, and castView then checks the widget
        // type, so the same View can both fill the fragment field and receive the listener. A
        // wrong type fails with an exception that names the field. The EditText gets a click
        // listener just like the buttons.
        View mobileNumber = Utils.findRequiredView(source, R.id.et_mobile_number, "field 'etMobileNumber' and method 'onViewClicked'");
        amrOnBoardingFragment.etMobileNumber = Utils.castView(mobileNumber, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        etMobileNumberView = mobileNumber;
        // Each clickable view gets its own listener instance, and all of them wrap the same
        // fragment.
        mobileNumber.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        View selectButton = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
        amrOnBoardingFragment.btSelect = Utils.castView(selectButton, R.id.bt_select, "field 'btSelect'", AppCompatButton.class);
        btSelectView = selectButton;
        selectButton.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        View poweredByLayout = Utils.findRequiredView(source, R.id.ll_amr_login_powered, "field 'amrLoginPwrd' and method 'onViewClicked'");
        amrOnBoardingFragment.amrLoginPwrd = Utils.castView(poweredByLayout, R.id.ll_amr_login_powered, "field 'amrLoginPwrd'", LinearLayoutCompat.class);
        amrLoginPwrdView = poweredByLayout;
        poweredByLayout.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        amrOnBoardingFragment.amrLogin = Utils.findRequiredViewAsType(source, R.id.ll_amr_login, "field 'amrLogin'", LinearLayoutCompat.class);
        View whatsAppButton = Utils.findRequiredView(source, R.id.bt_otp_whatsapp, "field 'btWhatsApp' and method 'onViewClicked'");
        amrOnBoardingFragment.btWhatsApp = Utils.castView(whatsAppButton, R.id.bt_otp_whatsapp, "field 'btWhatsApp'", AppCompatButton.class);
        btWhatsAppView = whatsAppButton;
        whatsAppButton.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        amrOnBoardingFragment.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, "field 'rgLanguage'", RadioGroup.class);
        amrOnBoardingFragment.tvLoginTittleLang = Utils.findRequiredViewAsType(source, R.id.tv_chanage_language_english, "field 'tvLoginTittleLang'", TextView.class);
        amrOnBoardingFragment.tvLoginTittleLangArabic = Utils.findRequiredViewAsType(source, R.id.tv_chanage_language_arabic, "field 'tvLoginTittleLangArabic'", TextView.class);
        amrOnBoardingFragment.tvAmrLogin = Utils.findRequiredViewAsType(source, R.id.tv_amr_login, "field 'tvAmrLogin'", TextView.class);
        amrOnBoardingFragment.tvAmrLoginDetail = Utils.findRequiredViewAsType(source, R.id.tv_amr_login_detail, "field 'tvAmrLoginDetail'", TextView.class);
        // view3, amrView and spaceCtaBtn are bound as plain Views with no type check.
        amrOnBoardingFragment.view3 = Utils.findRequiredView(source, R.id.v_3, "field 'view3'");
        // clickableView is reused for each following clickable lookup; each value is copied into
        // its own field before the next reassignment, so no reference is lost.
        View clickableView = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
        amrOnBoardingFragment.ivFlag = Utils.castView(clickableView, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
        ivFlagView = clickableView;
        clickableView.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        clickableView = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
        amrOnBoardingFragment.ivDropDown = Utils.castView(clickableView, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
        ivDropDownView = clickableView;
        clickableView.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        clickableView = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
        amrOnBoardingFragment.tvCountryCode = Utils.castView(clickableView, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
        tvCountryCodeView = clickableView;
        clickableView.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        amrOnBoardingFragment.imageBanner = Utils.findRequiredViewAsType(source,R.id.image,"field 'imageBanner'",AppCompatImageView.class);
        amrOnBoardingFragment.tvCheckboxTmc = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_tmc, "field 'tvCheckboxTmc'", AppCompatTextView.class);
        amrOnBoardingFragment.checkboxTmc = Utils.findRequiredViewAsType(source, R.id.checkbox_tmc, "field 'checkboxTmc'", AppCompatCheckBox.class);
        amrOnBoardingFragment.tvCheckboxAmr = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_amr, "field 'tvCheckboxAmr'", AppCompatTextView.class);
        amrOnBoardingFragment.amrView = Utils.findRequiredView(source, R.id.amr_view, "field 'amrView'");
        amrOnBoardingFragment.checkboxAmr = Utils.findRequiredViewAsType(source, R.id.checkbox_amr, "field 'checkboxAmr'", AppCompatCheckBox.class);
        // The Facebook and Google buttons follow the same find, cast, store and listen steps as
        // the earlier clickable views. Adding a clickable view means adding a View field here, a
        // line nulling its fragment field in unbind, and a line there removing its listener.
        clickableView = Utils.findRequiredView(source, R.id.tv_facebook, "field 'btnFacebook' and method 'onViewClicked'");
        amrOnBoardingFragment.btnFacebook = Utils.castView(clickableView, R.id.tv_facebook, "field 'btnFacebook'", AppCompatButton.class);
        btnFacebookView = clickableView;
        clickableView.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));

        clickableView = Utils.findRequiredView(source, R.id.tv_google, "field 'btnGoogle' and method 'onViewClicked'");
        amrOnBoardingFragment.btnGoogle = Utils.castView(clickableView, R.id.tv_google, "field 'btnGoogle'", AppCompatButton.class);
        btnGoogleView = clickableView;
        clickableView.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
        amrOnBoardingFragment.editTextHelper = Utils.findRequiredViewAsType(source, R.id.edit_text_helper, "field 'editTextHelper'", TextView.class);
        amrOnBoardingFragment.clBtnOtpWhatsapp = Utils.findRequiredViewAsType(source,R.id.cl_btn_otp_whatsapp,"field 'clBtnOtpWhatsapp'", ConstraintLayout.class);
        amrOnBoardingFragment.clBtnOtpSMS = Utils.findRequiredViewAsType(source,R.id.cl_btn_otp_sms,"field 'clBtnOtpSMS'", ConstraintLayout.class);
        amrOnBoardingFragment.spaceCtaBtn = Utils.findRequiredView(source, R.id.space_cta_btn, "field 'spaceCtaBtn'");

        // Only a listener is bound here; this view has no fragment field, so unbind just detaches
        // the listener.
        skipContinueView = Utils.findRequiredView(source, R.id.tv_skip_continue, "method 'onViewClicked'");
        skipContinueView.setOnClickListener(new AmrOnBoardingClickListener(amrOnBoardingFragment));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AmrOnBoardingFragment amrOnBoardingFragment = this.target;
        // A second call finds target null and throws IllegalStateException. target is cleared
        // before anything else, so that check holds for every later call.
        if (amrOnBoardingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls the same 28 fragment fields the constructor assigned, so the fragment holds no
        // view references after unbinding. A field added to the constructor must be added here
        // too.
        amrOnBoardingFragment.rbArabic = null;
        amrOnBoardingFragment.rbEnglish = null;
        amrOnBoardingFragment.etMobileNumber = null;
        amrOnBoardingFragment.btSelect = null;
        amrOnBoardingFragment.amrLoginPwrd = null;
        amrOnBoardingFragment.amrLogin = null;
        amrOnBoardingFragment.btWhatsApp = null;
        amrOnBoardingFragment.rgLanguage = null;
        amrOnBoardingFragment.tvLoginTittleLang = null;
        amrOnBoardingFragment.tvLoginTittleLangArabic = null;
        amrOnBoardingFragment.tvAmrLogin = null;
        amrOnBoardingFragment.tvAmrLoginDetail = null;
        amrOnBoardingFragment.view3 = null;
        amrOnBoardingFragment.ivFlag = null;
        amrOnBoardingFragment.ivDropDown = null;
        amrOnBoardingFragment.tvCountryCode = null;
        amrOnBoardingFragment.imageBanner = null;
        amrOnBoardingFragment.tvCheckboxTmc = null;
        amrOnBoardingFragment.checkboxTmc = null;
        amrOnBoardingFragment.tvCheckboxAmr = null;
        amrOnBoardingFragment.amrView = null;
        amrOnBoardingFragment.checkboxAmr = null;
        amrOnBoardingFragment.btnFacebook = null;
        amrOnBoardingFragment.btnGoogle = null;
        amrOnBoardingFragment.editTextHelper = null;
        amrOnBoardingFragment.clBtnOtpWhatsapp = null;
        amrOnBoardingFragment.clBtnOtpSMS = null;
        amrOnBoardingFragment.spaceCtaBtn = null;
        // Each listener is removed before its stored View reference is dropped. The views may
        // outlive this binding and would otherwise keep holding the listeners, which were built
        // around the fragment.
        this.etMobileNumberView.setOnClickListener((View.OnClickListener) null);
        this.etMobileNumberView = null;
        this.btSelectView.setOnClickListener((View.OnClickListener) null);
        this.btSelectView = null;
        this.amrLoginPwrdView.setOnClickListener((View.OnClickListener) null);
        this.amrLoginPwrdView = null;
        this.btWhatsAppView.setOnClickListener((View.OnClickListener) null);
        this.btWhatsAppView = null;
        this.ivFlagView.setOnClickListener((View.OnClickListener) null);
        this.ivFlagView = null;
        this.ivDropDownView.setOnClickListener((View.OnClickListener) null);
        this.ivDropDownView = null;
        this.tvCountryCodeView.setOnClickListener((View.OnClickListener) null);
        this.tvCountryCodeView = null;
        this.btnFacebookView.setOnClickListener((View.OnClickListener) null);
        this.btnFacebookView = null;
        this.btnGoogleView.setOnClickListener((View.OnClickListener) null);
        this.btnGoogleView = null;
        this.skipContinueView.setOnClickListener((View.OnClickListener) null);
        this.skipContinueView = null;
    }
}
