package com.sydevan.me.amrLogin.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * Binds OTPVerificationAmrFragment's views and routes the resend, email, verify, SMS and back taps to
 * its onViewClicked.
 */
public class OTPVerificationAmrFragment_ViewBinding implements Unbinder {
  public OTPVerificationAmrFragment target;
  public View[] clickViews;

  public OTPVerificationAmrFragment_ViewBinding(final OTPVerificationAmrFragment target, View source) {
    this.target = target;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", AppCompatEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", AppCompatEditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", AppCompatEditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", AppCompatEditText.class);
    target.btVerify = Utils.findRequiredViewAsType(source, R.id.bt_verify, "field 'btVerify'", AppCompatButton.class);
    target.tvSmsOtp = Utils.findRequiredViewAsType(source, R.id.tv_sms_otp, "field 'tvSmsOtp'", AppCompatTextView.class);
    target.otpBtnSpace = Utils.findRequiredView(source, R.id.otp_btn_space, "field 'otpBtnSpace'");
    target.tvOtpEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_otp, "field 'tvOtpEmail'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", AppCompatTextView.class);
    target.viewEt1 = Utils.findRequiredView(source, R.id.view_et1, "field 'viewEt1'");
    target.viewEt2 = Utils.findRequiredView(source, R.id.view_et2, "field 'viewEt2'");
    target.viewEt3 = Utils.findRequiredView(source, R.id.view_et3, "field 'viewEt3'");
    target.viewEt4 = Utils.findRequiredView(source, R.id.view_et4, "field 'viewEt4'");
    int[] clickIds = {R.id.tv_resend, R.id.tv_email_otp, R.id.bt_verify, R.id.tv_sms_otp, R.id.iv_back};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    for (View view : clickViews) view.setOnClickListener(null);
    target = null;
  }
}
