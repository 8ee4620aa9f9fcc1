/*
 * Binds the create-profile layout's views into the fragment's fields and wires their clicks, in
 * ButterKnife's view-binding style. The constructor finds each view by id under the source root,
 * casts it to the field's type and stores it on the target. Twelve clickable views also get a
 * debouncing listener that forwards the click to the target's onViewClicked, and those views are
 * kept in this binder's own fields. unbind reverses both steps once: it nulls every bound field on
 * the target, then removes each stored listener and drops the view reference.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.egypt.R;

public class CreateProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind detects that it was
   * already called.
   */
  public CreateProfileFragment target;

  /**
   * This and each View field below keep a clicked view so that unbind can still reach it after the
   * target's fields have been nulled.
   */
  public View btSaveView;

  public View tvCountryCodeView;

  public View ivBackView;

  public View tvTCView;

  public View ivFlagView;

  public View btnLoginView;

  public View ivDropDownView;

  public View btnSendOTPSMSView;

  public View btnSendOTPWhatsAppView;

  public View etNationalityView;

  public View etDobView;

  public View etGenderView;

  /**
   * Every lookup goes through a findRequired method. A missing id or a view of the wrong class
   * therefore fails the binding with an error naming the field from the description string,
   * instead of leaving a field null.
   */
  public CreateProfileFragment_ViewBinding(final CreateProfileFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast. The same View
    // object gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", AppCompatButton.class);
    btSaveView = view;
    // The debouncing listener ignores a repeat click that comes before the first one has been
    // handled. This keeps a quick second tap on save from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler. The clicked view, passed as p0, is the only
        // thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    // Fields bound with findRequiredViewAsType take no clicks, so nothing about them needs undoing
    // in unbind except nulling the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);
    // Same order as btSave: find, cast, store, attach the listener. Skipping the store step would
    // leave a listener that unbind cannot remove.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    target.tlName = Utils.findRequiredViewAsType(source, R.id.tl_name, "field 'tlName'", TextInputLayout.class);
    target.tlMobileNumber = Utils.findRequiredViewAsType(source, R.id.tl_mobile_number, "field 'tlMobileNumber'", TextInputLayout.class);
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.tl_email, "field 'tlEmail'", TextInputLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast class must match the view in the layout. toolbar is bound as a LinearLayout, so
    // changing its tag in the layout means changing this class too.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvLogMeIn = Utils.findRequiredViewAsType(source, R.id.tv_log_me_in, "field 'tvLogMeIn'", AppCompatTextView.class);
    // tvTC is a text view, yet it takes clicks like the buttons and reaches the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_t_c, "field 'tvTC' and method 'onViewClicked'");
    target.tvTC = Utils.castView(view, R.id.tv_t_c, "field 'tvTC'", AppCompatTextView.class);
    tvTCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cb and checkboxTmc are bound from different ids, cb and checkbox_tmc. The id alone decides
    // which checkbox each field holds.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
    target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    ivFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnLogin goes through the same find, cast, store and listen steps, and its stored view is
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
    target.clLoginButton = Utils.findRequiredViewAsType(source, R.id.cl_login_button, "field 'clLoginButton'", ConstraintLayout.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
    target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
    ivDropDownView = view;
    // The drop-down, SMS and WhatsApp views use named listener classes instead of anonymous ones.
    // Each still forwards to onViewClicked, so taps behave as on the other clickable views.
    view.setOnClickListener(new DropDownClickListener(target));
    // The field name and the id differ here: llCountryCode is bound from ll_country. Search by the
    // id when editing the layout.
    target.llCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountryCode'", LinearLayout.class);
    target.tvCheckboxTmc = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_tmc, "field 'tvCheckboxTmc'", AppCompatTextView.class);
    target.checkboxTmc = Utils.findRequiredViewAsType(source, R.id.checkbox_tmc, "field 'checkboxTmc'", AppCompatCheckBox.class);
    // sendOTPLL comes from btn_ll, another field whose name and id differ.
    target.sendOTPLL = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'sendOTPLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_otp_sms, "field 'btnSendOTPSMS' and method 'onViewClicked'");
    target.btnSendOTPSMS = Utils.castView(view, R.id.bt_otp_sms, "field 'btnSendOTPSMS'", AppCompatButton.class);
    btnSendOTPSMSView = view;
    view.setOnClickListener(new SendOtpSmsClickListener(target));
    view = Utils.findRequiredView(source, R.id.bt_otp_whatsapp, "field 'btnSendOTPWhatsApp' and method 'onViewClicked'");
    target.btnSendOTPWhatsApp = Utils.castView(view, R.id.bt_otp_whatsapp, "field 'btnSendOTPWhatsApp'", AppCompatButton.class);
    btnSendOTPWhatsAppView = view;
    view.setOnClickListener(new SendOtpWhatsAppClickListener(target));
    target.checkboxMarketing = Utils.findRequiredViewAsType(source, R.id.checkbox_marketing, "field 'checkboxMarketing'", AppCompatCheckBox.class);
    target.tlNationality = Utils.findRequiredViewAsType(source, R.id.tl_nationality, "field 'tlNationality'", TextInputLayout.class);
    // These three text inputs get click listeners like the buttons, so a tap on the field itself
    // is routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_nationality, "field 'etNationality' and method 'onViewClicked'");
    target.etNationality = Utils.castView(view, R.id.et_nationality, "field 'etNationality'", TextInputEditText.class);
    etNationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", TextInputEditText.class);
    etDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_gender, "field 'etGender' and method 'onViewClicked'");
    target.etGender = Utils.castView(view, R.id.et_gender, "field 'etGender'", TextInputEditText.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once per binder. After it runs, every view field on the fragment is null, and a
   * second call throws IllegalStateException.
   */
  @Override
  public final void unbind() {
    CreateProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call reaches the guard above and throws
    // instead of working on a half-cleared target.
    this.target = null;

    // From here on the fragment's view fields are null. Code in the fragment that runs after
    // unbind and reads them gets null.
    target.btSave = null;
    target.etName = null;
    target.etMobileNumber = null;
    target.tvCountryCode = null;
    target.etEmail = null;
    target.tlName = null;
    target.tlMobileNumber = null;
    target.tlEmail = null;
    target.tvTitle = null;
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

    // Listeners are removed through the stored View references because the target's fields were
    // nulled above. Removing them also drops the listeners' hold on the target, which each
    // captured when it was created.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTCView.setOnClickListener(null);
    tvTCView = null;
    ivFlagView.setOnClickListener(null);
    ivFlagView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivDropDownView.setOnClickListener(null);
    ivDropDownView = null;
    btnSendOTPSMSView.setOnClickListener(null);
    btnSendOTPSMSView = null;
    btnSendOTPWhatsAppView.setOnClickListener(null);
    btnSendOTPWhatsAppView = null;
    etNationalityView.setOnClickListener(null);
    etNationalityView = null;
    etDobView.setOnClickListener(null);
    etDobView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
  }
}
