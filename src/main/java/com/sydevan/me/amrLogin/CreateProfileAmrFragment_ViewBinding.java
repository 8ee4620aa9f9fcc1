/*
 * Binds the profile-creation fragment's views in the ButterKnife pattern. The constructor looks up
 * each view in the inflated layout, casts it to the type of the fragment's field and assigns it,
 * and attaches a debouncing click listener to the clickable ones. Every click listener forwards to
 * the fragment's onViewClicked, so that method must tell views apart by the View it receives. The
 * binding keeps its own reference to each clickable view so unbind can detach its listener. unbind
 * may run only once, and afterwards the fragment's view fields are null.
 */
package com.sydevan.me.amrLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.egypt.R;

public class CreateProfileAmrFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment. unbind sets it to null and uses that to detect a second call.
     */
    public CreateProfileAmrFragment fragment;
    /**
     * Save button view, kept only so unbind can remove its click listener. The other View fields
     * below play the same role for their own views.
     */
    public View instanceView;
    public View ivInfoView;
    public View tvCountryCodeView;
    public View ivBackView;
    public View tvTC;
    public View ivFlag;
    public View btnLogin;
    public View ivDropDown;
    public View btnSendOTPSMS;
    public View btnSendOTPWhatsApp;
    public View etNationality;
    public View etDob;
    public View etGender;

    /**
     * target is the fragment that receives the views, and source is the root view to search.
     * findRequiredView throws with the quoted field description when an id is missing from the
     * layout, so a layout that drops one of these ids fails here instead of leaving a null field.
     */
    public CreateProfileAmrFragment_ViewBinding(CreateProfileAmrFragment target, View source) {
        this.fragment = target;


        // The view is looked up once and cast separately, so the same instance can be assigned to
        // the fragment and also remembered in this binding.
        View view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", AppCompatButton.class);
        this.instanceView = view;
        // Each view gets its own listener instance, which holds the fragment. unbind later clears
        // the listener, which drops that reference from the view.
        view.setOnClickListener(new LoginClickListener(target));

        // Views without a click handler are found and cast in one call and need no field in this
        // binding.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
        target.conSeamless = Utils.findRequiredViewAsType(source, R.id.con_seamless_login, "field 'conSeamless'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
        target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
        this.ivInfoView = view;
        view.setOnClickListener(new LoginClickListener(target));

        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);

        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
        this.tvCountryCodeView = view;
        view.setOnClickListener(new LoginClickListener(target));

        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
        target.tlName = Utils.findRequiredViewAsType(source, R.id.tl_name, "field 'tlName'", TextInputLayout.class);
        target.tlMobileNumber = Utils.findRequiredViewAsType(source, R.id.tl_mobile_number, "field 'tlMobileNumber'", TextInputLayout.class);
        target.tlEmail = Utils.findRequiredViewAsType(source, R.id.tl_email, "field 'tlEmail'", TextInputLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSeamless = Utils.findRequiredViewAsType(source, R.id.tv_seamless, "field 'tvSeamless'", AppCompatTextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new LoginClickListener(target));

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.tvLogMeIn = Utils.findRequiredViewAsType(source, R.id.tv_log_me_in, "field 'tvLogMeIn'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.tv_t_c, "field 'tvTC' and method 'onViewClicked'");
        target.tvTC = Utils.castView(view, R.id.tv_t_c, "field 'tvTC'", AppCompatTextView.class);
        this.tvTC = view;
        view.setOnClickListener(new LoginClickListener(target));

        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", AppCompatCheckBox.class);

        view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
        target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
        this.ivFlag = view;
        view.setOnClickListener(new LoginClickListener(target));

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        this.btnLogin = view;
        view.setOnClickListener(new LoginClickListener(target));

        target.clLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
        target.clLoginButton = Utils.findRequiredViewAsType(source, R.id.cl_login_button, "field 'clLoginButton'", ConstraintLayout.class);
        target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
        target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
        this.ivDropDown = view;
        // The drop-down arrow uses DropDownClickListener instead of LoginClickListener. Both end
        // in onViewClicked with the clicked view, so the outcome is the same.
        view.setOnClickListener(new DropDownClickListener(target));

        target.llCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountryCode'", LinearLayout.class);
        target.tvCheckboxTmc = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_tmc, "field 'tvCheckboxTmc'", AppCompatTextView.class);
        target.checkboxTmc = Utils.findRequiredViewAsType(source, R.id.checkbox_tmc, "field 'checkboxTmc'", AppCompatCheckBox.class);
        target.sendOTPLL = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'sendOTPLL'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.bt_otp_sms, "field 'btnSendOTPSMS' and method 'onViewClicked'");
        target.btnSendOTPSMS = Utils.castView(view, R.id.bt_otp_sms, "field 'btnSendOTPSMS'", AppCompatButton.class);
        this.btnSendOTPSMS = view;
        // The SMS OTP button goes through OtpSmsClickListener, which also ends in onViewClicked.
        // The WhatsApp button below uses LoginClickListener.
        view.setOnClickListener(new OtpSmsClickListener(target));

        view = Utils.findRequiredView(source, R.id.bt_otp_whatsapp, "field 'btnSendOTPWhatsApp' and method 'onViewClicked'");
        target.btnSendOTPWhatsApp = Utils.castView(view, R.id.bt_otp_whatsapp, "field 'btnSendOTPWhatsApp'", AppCompatButton.class);
        this.btnSendOTPWhatsApp = view;
        view.setOnClickListener(new LoginClickListener(target));

        target.checkboxMarketing = Utils.findRequiredViewAsType(source, R.id.checkbox_marketing, "field 'checkboxMarketing'", AppCompatCheckBox.class);
        target.tlNationality = Utils.findRequiredViewAsType(source, R.id.tl_nationality, "field 'tlNationality'", TextInputLayout.class);

        // Nationality, birth date and gender are edit texts wired as clickable, so a tap on them
        // reaches onViewClicked just as a button tap does.
        view = Utils.findRequiredView(source, R.id.et_nationality, "field 'etNationality' and method 'onViewClicked'");
        target.etNationality = Utils.castView(view, R.id.et_nationality, "field 'etNationality'", TextInputEditText.class);
        this.etNationality = view;
        view.setOnClickListener(new LoginClickListener(target));

        view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
        target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", TextInputEditText.class);
        this.etDob = view;
        view.setOnClickListener(new LoginClickListener(target));

        view = Utils.findRequiredView(source, R.id.et_gender, "field 'etGender' and method 'onViewClicked'");
        target.etGender = Utils.castView(view, R.id.et_gender, "field 'etGender'", TextInputEditText.class);
        this.etGender = view;
        view.setOnClickListener(new LoginClickListener(target));

    }

    /**
     * Clears every fragment field the constructor set, then detaches each stored view's click
     * listener and drops the stored view.
     */
    @Override
    public final void unbind() {
        CreateProfileAmrFragment target = this.fragment;
        // A null fragment means unbind already ran. This guard turns a second call into an
        // IllegalStateException rather than a NullPointerException on the cleared view fields.
        if (target != null) {
            this.fragment = null;
            target.btSave = null;
            target.etName = null;
            target.conSeamless = null;
            target.ivInfo = null;
            target.etMobileNumber = null;
            target.tvCountryCode = null;
            target.etEmail = null;
            target.tlName = null;
            target.tlMobileNumber = null;
            target.tlEmail = null;
            target.tvTitle = null;
            target.tvSeamless = null;
            target.tvDetail = null;
            target.ivBack = null;
            target.toolbar = null;
            target.tvLogMeIn = null;
            target.tvTC = null;
            target.cb = null;
            target.ivFlag = null;
            target.btnLogin = null;
            target.clLogin = null;
            target.clLoginButton = null;
            target.tvOr = null;
            target.ivDropDown = null;
            target.llCountryCode = null;
            target.tvCheckboxTmc = null;
            target.checkboxTmc = null;
            target.sendOTPLL = null;
            target.btnSendOTPSMS = null;
            target.btnSendOTPWhatsApp = null;
            target.checkboxMarketing = null;
            target.tlNationality = null;
            target.etNationality = null;
            target.etDob = null;
            target.etGender = null;
            // Setting the listener to null removes the view's reference to the listener, and
            // through it to the fragment. The stored reference is nulled right after.
            this.instanceView.setOnClickListener(null);
            this.instanceView = null;
            this.ivInfoView.setOnClickListener(null);
            this.ivInfoView = null;
            this.tvCountryCodeView.setOnClickListener(null);
            this.tvCountryCodeView = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.tvTC.setOnClickListener(null);
            this.tvTC = null;
            this.ivFlag.setOnClickListener(null);
            this.ivFlag = null;
            this.btnLogin.setOnClickListener(null);
            this.btnLogin = null;
            this.ivDropDown.setOnClickListener(null);
            this.ivDropDown = null;
            this.btnSendOTPSMS.setOnClickListener(null);
            this.btnSendOTPSMS = null;
            this.btnSendOTPWhatsApp.setOnClickListener(null);
            this.btnSendOTPWhatsApp = null;
            this.etNationality.setOnClickListener(null);
            this.etNationality = null;
            this.etDob.setOnClickListener(null);
            this.etDob = null;
            this.etGender.setOnClickListener(null);
            this.etGender = null;
            return;
        }
        // Reached only on a repeated call, when fragment is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
