/*
 * Looks up every view that PaymentOptionAdapter.ViewHolder needs from its inflated row and stores
 * each one in the holder's matching field, then clears them all again on unbind. The constructor
 * does all the lookups at once, so a holder is fully wired as soon as this object exists. The
 * holder reference kept in target lets unbind run once: it marks the binding as cleared before it
 * nulls the fields. The adapter's bind logic reads these fields directly, so a field missing here
 * would surface as a null view during binding.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.egypt.R;

public class PaymentOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields are filled in; it is set to null once unbind runs, and that
     * null is how a repeated unbind is detected.
     */
    public PaymentOptionAdapter.ViewHolder target;

    /**
     * Each lookup fails if source lacks the id or the view there has a different type, and the
     * quoted field name goes into that failure message. So a layout change that drops or retypes
     * any of these views fails when the row is created, not later during binding.
     */
    public PaymentOptionAdapter$ViewHolder_ViewBinding(PaymentOptionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", AppCompatTextView.class);
        target.tvTc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tvTc'", AppCompatTextView.class);
        // The field named clDiscount is looked up under the ll_discount id and typed as
        // LinearLayout, matching its declaration in the holder.
        target.clDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'clDiscount'", LinearLayout.class);
        target.tvTcDetail = Utils.findRequiredViewAsType(source, R.id.tv_tc_detail, "field 'tvTcDetail'", AppCompatTextView.class);
        target.llTc = Utils.findRequiredViewAsType(source, R.id.ll_tc, "field 'llTc'", LinearLayout.class);
        target.tvPaymentDown = Utils.findRequiredViewAsType(source, R.id.tv_payment_down, "field 'tvPaymentDown'", AppCompatTextView.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
        target.rbPayment = Utils.findRequiredViewAsType(source, R.id.rb_payment, "field 'rbPayment'", RadioButton.class);
        target.lottieCheckbox = Utils.findRequiredViewAsType(source, R.id.lottie_checkbox, "field 'lottieCheckbox'", LottieAnimationView.class);
        target.llPaymentContainer = Utils.findRequiredViewAsType(source, R.id.ll_payment_container, "field 'llPaymentContainer'", LinearLayout.class);
        target.llFlash = Utils.findRequiredViewAsType(source, R.id.ll_flash, "field 'llFlash'", LinearLayout.class);
        target.tvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'tvFlash'", TextView.class);
        // This view is fetched without a type check because the holder declares it as a plain
        // View.
        target.vCcod = Utils.findRequiredView(source, R.id.v_ccod, "field 'vCcod'");
        target.cbCash = Utils.findRequiredViewAsType(source, R.id.cb_cash, "field 'cbCash'", AppCompatCheckBox.class);
        target.cbCredit = Utils.findRequiredViewAsType(source, R.id.cb_credit, "field 'cbCredit'", AppCompatCheckBox.class);
        target.tvCcodWarning = Utils.findRequiredViewAsType(source, R.id.tv_ccod_warning, "field 'tvCcodWarning'", AppCompatTextView.class);
        target.clPaymentContainer = Utils.findRequiredViewAsType(source, R.id.cl_payment_container, "field 'clPaymentContainer'", ConstraintLayout.class);
        target.clPaymentModeContainer = Utils.findRequiredViewAsType(source, R.id.cl_payment_mode_container, "field 'clPaymentModeContainer'", ConstraintLayout.class);
        target.tvPaymentSelected = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_selected, "field 'tvPaymentSelected'", AppCompatTextView.class);
        target.tvCashError = Utils.findRequiredViewAsType(source, R.id.tv_cash_error, "field 'tvCashError'", AppCompatTextView.class);
        target.tvCreditError = Utils.findRequiredViewAsType(source, R.id.tv_credit_error, "field 'tvCreditError'", AppCompatTextView.class);
        target.tvCbCredit = Utils.findRequiredViewAsType(source, R.id.tv_cb_credit, "field 'tvCbCredit'", AppCompatTextView.class);
        target.tvCbCash = Utils.findRequiredViewAsType(source, R.id.tv_cb_cash, "field 'tvCbCash'", AppCompatTextView.class);
        target.consCash = Utils.findRequiredViewAsType(source, R.id.cons_cash, "field 'consCash'", ConstraintLayout.class);
        target.consCredit = Utils.findRequiredViewAsType(source, R.id.cons_credit, "field 'consCredit'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        // The field is copied to a local first, so the holder's views can still be cleared after
        // the field itself is nulled.
        PaymentOptionAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the views means a second unbind call reaches the exception
        // above instead of clearing the fields twice.
        this.target = null;

        // Dropping the view references lets the row's views be released even if the holder object
        // outlives them.
        target.ivImage = null;
        target.tvName = null;
        target.tvDiscount = null;
        target.tvTc = null;
        target.clDiscount = null;
        target.tvTcDetail = null;
        target.llTc = null;
        target.tvPaymentDown = null;
        target.tvVerify = null;
        target.rbPayment = null;
        target.lottieCheckbox = null;
        target.llPaymentContainer = null;
        target.llFlash = null;
        target.tvFlash = null;
        target.vCcod = null;
        target.cbCash = null;
        target.cbCredit = null;
        target.tvCcodWarning = null;
        target.clPaymentContainer = null;
        target.clPaymentModeContainer = null;
        target.tvPaymentSelected = null;
        target.tvCashError = null;
        target.tvCreditError = null;
        target.tvCbCredit = null;
        target.tvCbCash = null;
        target.consCash = null;
        target.consCredit = null;
    }
}
