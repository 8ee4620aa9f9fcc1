/*
 * Shows each payment method from a list as a row, with its icon, name, offer text, terms and a
 * selected or unselected marker. The constructor can preselect the method tied to a BIN promotion
 * deal by rewriting every method's default flag. onBindViewHolder then works out each row's state
 * from that flag, the method's active flag, the phone-verification status, flash-payment
 * preferences and the method's payment modes. For a verified phone-number method shown as default
 * with two or more modes, it wires a cash/credit checkbox pair to selectCash and selectCredit.
 * Those helpers keep the two modes' defaultPayment flags exclusive. The adapter changes the
 * MethodsData and PaymentModes objects in place, so the caller's list reflects each choice.
 */
package com.sydevan.me.ui.feedback;

import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.PaymentSelectionHost;
import com.kfc.egypt.R;
import com.torlevex.api.model.checkoutapi.MethodsData;
import com.torlevex.api.model.checkoutapi.PaymentModes;
import com.torlevex.api.model.promotions.Deal;

import java.util.List;

import app.core.common.shared.support.util.AssetLookup;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.CodSubmitAction;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.FontLoader;
import app.core.common.shared.support.util.ItemClickAction;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.MultiActionClickListener2;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

public final class PaymentOptionAdapter extends RecyclerView.Adapter {

    /**
     * Receives onMethodSelected whenever a default, selectable row is bound; every use casts it to
     * PaymentSelectionHost.
     */
    public final PaymentCallback listener;
    /**
     * Held by reference and changed in place: setDefaultMethod rewrites each entry's defaultValue,
     * and the cash/credit helpers rewrite its payment modes' defaultPayment flags.
     */
    public final List<MethodsData> methods;
    /**
     * Decides whether the method whose id equals the stored phone number can be selected, or
     * instead shows the verify prompt.
     */
    public final boolean numberVerified;
    /**
     * Only the value 1 allows the flash-payment banner to appear on rows.
     */
    public final int flowType;
    /**
     * Stays -1 until a row is bound in the selected state; it then holds that row's adapter
     * position.
     */
    public int selectedPosition = -1;
    public Deal deal;


    /**
     * Preselection runs before any row is bound, so the first binding already shows the promoted
     * method as default. For example, with a binPromotion deal whose payment method is 5 and
     * method ids [3, 5, 7], index 1 gets defaultValue 1 and the others 0. If no id matches, the
     * incoming default flags are left unchanged.
     */
    public PaymentOptionAdapter(int flowType, List<MethodsData> methods, boolean numberVerified, Deal deal, PaymentSelectionHost listener) {
        this.listener = listener;
        this.methods = methods;
        this.deal = deal;
        this.flowType = flowType;

        // Preselect the payment method tied to a BIN promotion deal
        if (deal != null && deal.getCouponType() != null && this.deal.getCouponType().equalsIgnoreCase("binPromotion")) {
            // Methods with a null id are skipped, and the loop stops at the first match, so only
            // one method can be preselected.
            for (int i = 0; i < methods.size(); i++) {
                if (methods.get(i).getId() != null && methods.get(i).getId().intValue() == this.deal.getPaymentMethod()) {
                    setDefaultMethod(i);
                    break;
                }
            }
        }
        this.numberVerified = numberVerified;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, because the adapter defines no other view type.
        return new ViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.item_payment_option, parent, false));
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the shared list, so the caller must notify the adapter after
        // adding or removing methods.
        return methods.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The holder's current adapter position is used rather than the position argument; a
        // holder that is no longer attached to a position is skipped and keeps whatever it last
        // showed.
        int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        MethodsData methodsData = methods.get(adapterPosition);
        // Rows are recycled, and later branches may disable the row, so binding starts from
        // enabled.
        vh.itemView.setEnabled(true);

        // The displayed name comes from the helper's mapping of the raw name; when the helper
        // returns null, the text view is not touched.
        if (AppHelper.getPaymentMethodName(methodsData.getName()) != null) {
            vh.tvName.setText(AppHelper.getPaymentMethodName(methodsData.getName()));
        }

        // A row that is both default and active is drawn as selected, except when its id is null,
        // equals the user id, or is the stored phone number while it is unverified. Those rows,
        // like every non-default or inactive row, get an unchecked radio button instead of the
        // animated check.
        if (methodsData.getDefaultValue() == 1 && methodsData.getActive() == 1) {


            if (methodsData.getId() == null || methodsData.getId().equals(PrefManager.getInstance().getUserId()) ||
                    (methods.get(adapterPosition).getId().equals(PrefManager.getInstance().getPhoneNumber()) && !numberVerified)) {

                vh.rbPayment.setVisibility(View.VISIBLE);
                vh.rbPayment.setChecked(false);
                vh.lottieCheckbox.setVisibility(View.GONE);
            } else {
                // Because this branch runs on every bind of the selected row, scrolling it back
                // into view replays the animation from frame 0 and notifies the listener again.
                selectedPosition = adapterPosition;
                vh.rbPayment.setVisibility(View.GONE);
                vh.rbPayment.setChecked(true);
                vh.lottieCheckbox.setVisibility(View.VISIBLE);
                vh.lottieCheckbox.setProgress(0);
                vh.lottieCheckbox.playAnimation();

                ((PaymentSelectionHost) listener).onMethodSelected(methods.get(adapterPosition));

                vh.clPaymentContainer.setBackground(ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.clPaymentContainer.getContext()).context, R.drawable.bg_payment_options));
            }
        } else {
            vh.rbPayment.setChecked(false);
            vh.rbPayment.setVisibility(View.VISIBLE);
            vh.lottieCheckbox.setVisibility(View.GONE);

            vh.clPaymentContainer.setBackground(ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.clPaymentContainer.getContext()).context, R.drawable.bg_payment_options));
        }


        // The banner appears only on methods that are not flash methods, in flow type 1, when both
        // flash preference flags are on. Its text is the stored Arabic or English message, chosen
        // by the app language, defaulting to an empty string, and passed through replaceFlashTime.
        if (!methodsData.isFlashPayment() && flowType == 1 && PrefManager.getInstance().isFlashPaymentEnabled() && PrefManager.getInstance().isFlashPaymentAvailable()) {
            vh.llFlash.setVisibility(View.VISIBLE);
            PrefManager prefManager = PrefManager.getInstance();
            boolean arabic = PrefManager.isArabic();
            SharedPreferences preferences = prefManager.preferences;
            vh.tvFlash.setText(AppHelper.replaceFlashTime(arabic ? preferences.getString("flash_payment_error_ar", "")
                    : preferences.getString("flash_payment_error_en", "")));
        } else {
            vh.llFlash.setVisibility(View.GONE);
        }

        if (!StringUtils2.isNullOrEmpty(methodsData.getName())) {
            GlideWrapper.GlideRequestBuilder requestBuilder = new GlideWrapper.GlideRequestBuilder();
            // The icon URL is built from the stored image base URL and the lowercased method name;
            // for example, the name "Cash" becomes base + "py_method_cash.png". The same
            // placeholder drawable covers both loading and error.
            requestBuilder.url = String.format(PrefManager.getInstance().getImageBaseUrl() + "py_method_%s.png", methodsData.getName().toLowerCase());
            requestBuilder.fallbackUrl = String.format(PrefManager.getInstance().getImageBaseUrl() + "py_method_%s.png", methodsData.getName().toLowerCase());
            requestBuilder.placeholder = ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.ivImage.getContext()).context, R.drawable.placeholder_bg);
            requestBuilder.error = ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.ivImage.getContext()).context, R.drawable.placeholder_bg);
            requestBuilder.animateChanges = false;
            requestBuilder.execute(vh.ivImage);
        }

        // The terms panel follows the method's isTermsOpen flag here, but the no-offer and
        // inactive branches below hide it again.
        if (methods.get(adapterPosition).isTermsOpen()) {
            vh.llTc.setVisibility(View.VISIBLE);
        } else {
            vh.llTc.setVisibility(View.GONE);
        }
        // An active method restores full opacity, since a recycled row may still carry the 0.4
        // alpha used for unavailable methods.
        if (methodsData.getActive() == 1) {
            vh.tvName.setAlpha(1);
            vh.tvPaymentDown.setAlpha(1);
            vh.ivImage.setAlpha(1);
            vh.tvPaymentDown.setVisibility(View.GONE);

            if (!StringUtils2.isNullOrEmpty(methodsData.getOffer())) {
                vh.clDiscount.setVisibility(View.VISIBLE);
                vh.tvDiscount.setVisibility(View.VISIBLE);
                if (!StringUtils2.isNullOrEmpty(methodsData.getOffer())) {

                    if (StringUtils2.isNullOrEmpty(methodsData.getTerms())) {
                        // Without terms, the font span starts and ends at the offer's length, so
                        // the offer text keeps the view's own style.
                        SpannableStringBuilder builder = new SpannableStringBuilder(methodsData.getOffer());
                        builder.setSpan(
                                FontLoader.getFont(R.font.rubik_bold, vh.tvDiscount.getContext()),
                                methodsData.getOffer().length(),
                                builder.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                        vh.tvDiscount.setText(builder);
                    } else {

                        // With an offer of "10% off" (7 characters), the text becomes "10% off",
                        // six spaces and the localized T&C label. Both spans start at index 7, so
                        // only the spaces and label are bold and terms-coloured.
                        SpannableStringBuilder builder = new SpannableStringBuilder(methodsData.getOffer());
                        String sTermsCondition = ContextResources.FACTORY.create(vh.tvDiscount.getContext()).getString(R.string.payment_t_c);
                        builder.append("      ").append(sTermsCondition);
                        builder.setSpan(
                                FontLoader.getFont(R.font.rubik_bold, vh.tvDiscount.getContext()),
                                methodsData.getOffer().length(),
                                builder.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                        int colorTermsText = ContextCompat.getColor(ContextResources.FACTORY.create(vh.tvDiscount.getContext()).context, R.color.colorTermsText);
                        builder.setSpan(
                                new ForegroundColorSpan(colorTermsText),
                                methodsData.getOffer().length(),
                                builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        vh.tvDiscount.setText(builder);
                    }

                }

                // Both branches hide the T&C view; terms text is copied into the detail view only
                // when present, so an empty value leaves any previous detail text.
                if (!StringUtils2.isNullOrEmpty(methodsData.getTerms())) {
                    vh.tvTc.setVisibility(View.GONE);
                    vh.tvTcDetail.setText(methodsData.getTerms());
                } else {
                    vh.tvTc.setVisibility(View.GONE);
                }
            } else {
                // With no offer, the terms panel is hidden even if the method's isTermsOpen flag
                // is set.
                vh.tvDiscount.setVisibility(View.GONE);
                vh.tvTc.setVisibility(View.GONE);
                vh.llTc.setVisibility(View.GONE);
            }

            // Only the method whose id equals the stored phone number goes through the
            // verification and payment-mode logic below.
            if (methods.get(adapterPosition).getId() != null && methods.get(adapterPosition).getId().equals(PrefManager.getInstance().getPhoneNumber())) {
                if (!numberVerified) {
                    // When unverified, the row shows the verify link and a prompt, hides both
                    // selection markers and the mode picker, and disables the row so it cannot be
                    // chosen.
                    vh.tvVerify.setVisibility(View.VISIBLE);
                    vh.tvPaymentDown.setVisibility(View.VISIBLE);
                    vh.tvPaymentDown.setText(ContextResources.FACTORY.create(vh.tvPaymentDown.getContext()).getString(R.string.please_verify_number));
                    vh.rbPayment.setEnabled(false);
                    vh.rbPayment.setVisibility(View.GONE);
                    vh.lottieCheckbox.setVisibility(View.GONE);
                    vh.itemView.setEnabled(false);
                    vh.tvPaymentDown.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(vh.tvPaymentDown.getContext()).context, R.color.colorVerifyNumber));
                    vh.clPaymentContainer.setBackground(ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.clPaymentContainer.getContext()).context, R.drawable.bg_payment_options));
                    vh.clPaymentModeContainer.setVisibility(View.GONE);

                } else {
                    vh.tvVerify.setVisibility(View.GONE);
                    vh.tvPaymentDown.setVisibility(View.GONE);
                    vh.tvPaymentDown.setText(null);
                    vh.rbPayment.setEnabled(true);
                    // A verified default row hides the radio button, because the animated check
                    // from the earlier branch marks it instead.
                    vh.rbPayment.setVisibility(methodsData.getDefaultValue() == 1 ? View.GONE : View.VISIBLE);
                    vh.tvPaymentDown.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(vh.tvPaymentDown.getContext()).context, R.color.red));

                    // The mode picker is considered only for the default method with at least one
                    // payment mode.
                    if (methods.get(adapterPosition).getPaymentModes() != null && methods.get(adapterPosition).getPaymentModes().size() > 0 && methodsData.getDefaultValue() == 1) {

                        List<PaymentModes> paymentModes = methods.get(adapterPosition).getPaymentModes();
                        vh.tvPaymentSelected.setVisibility(View.VISIBLE);

                        // A single active mode is shown as text with no checkboxes. An inactive
                        // single mode leaves the label visible with whatever text it already had.
                        if (paymentModes.size() == 1) {
                            if (paymentModes.get(0).getActive() == 1) {
                                vh.clPaymentModeContainer.setVisibility(View.GONE);
                                vh.tvPaymentSelected.setVisibility(View.VISIBLE);
                                vh.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(0).getName()));
                            }
                        } else {

                            // With two or more modes, only the first two are used: index 0 drives
                            // the cash side and index 1 the credit side. The warning text comes
                            // from preferences, falling back to the bundled string.
                            vh.clPaymentModeContainer.setVisibility(View.VISIBLE);
                            vh.tvCbCash.setText(AppHelper.getShortPaymentMethod(paymentModes.get(0).getName()));
                            vh.tvCbCredit.setText(AppHelper.getShortPaymentMethod(paymentModes.get(1).getName()));
                            vh.tvCcodWarning.setVisibility(View.VISIBLE);
                            PrefManager manager = PrefManager.getInstance();
                            String defaultWarning = ContextResources.FACTORY.create(App.appContext).getString(R.string.payment_warning_warning);
                            vh.tvCcodWarning.setText(manager.preferences.getString("PAYMENT_METHOD_CHANGE_WARNING", defaultWarning));

                            // Listeners are removed before the boxes are reset. Otherwise
                            // setChecked(false) on a recycled row would fire the previous row's
                            // listeners and rewrite that row's mode flags.
                            vh.cbCash.setOnCheckedChangeListener(null);
                            vh.cbCredit.setOnCheckedChangeListener(null);
                            vh.consCash.setOnClickListener(null);
                            vh.tvCbCash.setOnClickListener(null);
                            vh.consCredit.setOnClickListener(null);
                            vh.tvCbCredit.setOnClickListener(null);
                            vh.cbCash.setChecked(false);
                            vh.cbCredit.setChecked(false);

                            // Listeners are attached only after the initial checked state is set,
                            // so restoring a saved default does not call selectCash during
                            // binding.
                            if (paymentModes.get(0).getActive() == 1) {
                                vh.cbCash.setEnabled(true);

                                if (paymentModes.get(0).getDefaultPayment() == 1) {
                                    vh.cbCash.setChecked(true);
                                    vh.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(0).getName()));
                                }

                                vh.consCash.setOnClickListener(new CashContainerClickListener(this, paymentModes, vh));
                                vh.tvCbCash.setOnClickListener(new CashLabelClickListener(this, paymentModes, vh));
                                vh.cbCash.setOnCheckedChangeListener(new CashCheckedListener(this, paymentModes, vh));

                            } else {
                                // An inactive cash mode disables its box, shows the cash error and
                                // greys its label; both error views get the same stored message.
                                vh.cbCash.setEnabled(false);
                                vh.tvCashError.setVisibility(View.VISIBLE);
                                vh.tvCashError.setText(PrefManager.getInstance().getPaymentErrorMessage());
                                vh.tvCreditError.setText(PrefManager.getInstance().getPaymentErrorMessage());
                                vh.tvCbCash.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(vh.tvCbCash.getContext()).context, R.color.colorPaymentModeDisabled));
                            }


                            if (paymentModes.get(1).getActive() == 1) {
                                vh.cbCredit.setEnabled(true);

                                if (paymentModes.get(1).getDefaultPayment() == 1) {
                                    vh.cbCredit.setChecked(true);
                                    vh.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(1).getName()));
                                } else {
                                    // When cash is inactive and not default, credit is checked as
                                    // the only usable mode even though its own defaultPayment
                                    // stays 0. For example, modes [cash active 0 / default 0,
                                    // credit active 1 / default 0] show credit as selected.
                                    if ((paymentModes.get(0).getActive() == 0) && (paymentModes.get(0).getDefaultPayment() == 0)) {
                                        vh.cbCredit.setChecked(true);
                                        vh.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(1).getName()));
                                    }
                                }

                                vh.consCredit.setOnClickListener(new CreditContainerClickListener(this, paymentModes, vh));
                                vh.tvCbCredit.setOnClickListener(new CreditLabelClickListener(this, paymentModes, vh));
                                vh.cbCredit.setOnCheckedChangeListener(new CreditCheckedListener(this, paymentModes, vh));
                            } else {
                                vh.cbCredit.setEnabled(false);
                                vh.tvCreditError.setVisibility(View.VISIBLE);
                                vh.tvCashError.setText(PrefManager.getInstance().getPaymentErrorMessage());
                                vh.tvCreditError.setText(PrefManager.getInstance().getPaymentErrorMessage());
                                vh.tvCbCredit.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(vh.tvCbCredit.getContext()).context, R.color.colorPaymentModeDisabled));
                            }
                        }
                    } else {
                        // Without the picker, the mode container and selected-mode label are both
                        // hidden.
                        vh.clPaymentModeContainer.setVisibility(View.GONE);
                        vh.clPaymentContainer.setBackground(ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.clPaymentContainer.getContext()).context, R.drawable.bg_payment_options));
                        vh.tvPaymentSelected.setVisibility(View.GONE);

                    }
                }

                // Disable the method when none of its payment modes is active
                if (methodsData.getPaymentModes() != null) {
                    boolean hasActiveMode = false;
                    for (PaymentModes pModes : methodsData.getPaymentModes()) {
                        if (pModes.getActive() == 1) {
                            hasActiveMode = true;
                            break;
                        }
                    }
                    // This check runs for the phone-number method whether or not it is verified.
                    // An empty mode list also leaves the flag false, so that row is dimmed and
                    // disabled too.
                    if (!hasActiveMode) {
                        vh.tvName.setAlpha((float) 0.4);
                        vh.tvPaymentDown.setAlpha((float) 0.4);
                        vh.ivImage.setAlpha((float) 0.4);
                        vh.rbPayment.setChecked(false);
                        vh.rbPayment.setVisibility(View.VISIBLE);
                        vh.lottieCheckbox.setVisibility(View.GONE);
                        vh.itemView.setEnabled(false);
                        vh.tvPaymentSelected.setVisibility(View.GONE);

                        vh.clPaymentContainer.setBackground(ContextCompat.getDrawable(ContextResources.FACTORY.create(vh.clPaymentContainer.getContext()).context, R.drawable.bg_payment_options));
                    }
                }
            } else {
                // Rows for other methods only need the verify link hidden; their selection state
                // was set at the top of the method.
                vh.tvVerify.setVisibility(View.GONE);
            }
        } else {
            // An inactive method hides all offer and terms views and shows the down message at 0.4
            // alpha; its text is not set in this branch.
            vh.tvDiscount.setVisibility(View.GONE);
            vh.tvTc.setVisibility(View.GONE);
            vh.llTc.setVisibility(View.GONE);
            vh.clDiscount.setVisibility(View.GONE);
            vh.tvPaymentDown.setVisibility(View.VISIBLE);
            vh.tvName.setAlpha((float) 0.4);
            vh.tvPaymentDown.setAlpha((float) 0.4);
            vh.ivImage.setAlpha((float) 0.4);
        }

    }

    /**
     * The flags are updated before the checkboxes. So when selectCredit unchecks cash, this runs
     * with false, sees credit's flag already 1 and does not re-check cash. Unchecking cash while
     * credit is not default re-checks it, so one mode always stays selected. Requires at least two
     * modes.
     */
    public static void selectCash(List<PaymentModes> paymentModes, ViewHolder holder, boolean isChecked) {
        if (isChecked) {
            paymentModes.get(0).setDefaultPayment(1);
            paymentModes.get(1).setDefaultPayment(0);
            holder.cbCredit.setChecked(false);
            holder.cbCash.setChecked(true);
            holder.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(0).getName()));
        } else {
            if (paymentModes.get(1).getDefaultPayment() == 0) {
                holder.cbCash.setChecked(true);
            }
        }
    }


    /**
     * Mirror of selectCash: flags are set before the boxes change, and unchecking credit while
     * cash is not default re-checks credit. Requires at least two modes.
     */
    public static void selectCredit(List<PaymentModes> paymentModes, ViewHolder holder, boolean isChecked) {
        if (isChecked) {
            paymentModes.get(0).setDefaultPayment(0);
            paymentModes.get(1).setDefaultPayment(1);
            holder.cbCredit.setChecked(true);
            holder.cbCash.setChecked(false);
            holder.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(1).getName()));
        } else {
            if (paymentModes.get(0).getDefaultPayment() == 0) {
                holder.cbCredit.setChecked(true);
            }
        }
    }


    /**
     * Sets defaultValue to 1 at the given index and 0 everywhere else; an index outside the list,
     * such as -1, clears every default. It does not notify the adapter, so callers outside the
     * constructor must refresh the rows themselves.
     */
    public final void setDefaultMethod(int selectedPosition) {
        for (int i = 0; i < methods.size(); i++) {
            if (i == selectedPosition) {
                methods.get(i).setDefaultValue(1);
            } else {
                methods.get(i).setDefaultValue(0);
            }
        }
    }

    /**
     * Its view fields are filled by the binding class when ButterKnife.bind runs, so the
     * constructor may touch them only after that call.
     */
    public class ViewHolder extends BaseViewHolder2 {
        public static final int VIEW_TYPE = 0;

        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_discount)
        AppCompatTextView tvDiscount;
        @BindView(R.id.tv_tc)
        AppCompatTextView tvTc;
        @BindView(R.id.ll_discount)
        LinearLayout clDiscount;
        @BindView(R.id.tv_tc_detail)
        AppCompatTextView tvTcDetail;
        @BindView(R.id.ll_tc)
        LinearLayout llTc;
        @BindView(R.id.tv_payment_down)
        AppCompatTextView tvPaymentDown;
        @BindView(R.id.tv_verify)
        AppCompatTextView tvVerify;
        @BindView(R.id.rb_payment)
        RadioButton rbPayment;
        @BindView(R.id.lottie_checkbox)
        LottieAnimationView lottieCheckbox;
        @BindView(R.id.ll_payment_container)
        LinearLayout llPaymentContainer;
        @BindView(R.id.ll_flash)
        LinearLayout llFlash;
        @BindView(R.id.tv_flash)
        TextView tvFlash;


        @BindView(R.id.v_ccod)
        View vCcod;
        @BindView(R.id.cb_cash)
        AppCompatCheckBox cbCash;
        @BindView(R.id.cb_credit)
        AppCompatCheckBox cbCredit;
        @BindView(R.id.tv_ccod_warning)
        AppCompatTextView tvCcodWarning;
        @BindView(R.id.cl_payment_container)
        ConstraintLayout clPaymentContainer;
        @BindView(R.id.cl_payment_mode_container)
        ConstraintLayout clPaymentModeContainer;
        @BindView(R.id.tv_pay_mode_selected)
        AppCompatTextView tvPaymentSelected;
        @BindView(R.id.tv_cash_error)
        AppCompatTextView tvCashError;
        @BindView(R.id.tv_credit_error)
        AppCompatTextView tvCreditError;
        @BindView(R.id.tv_cb_credit)
        AppCompatTextView tvCbCredit;
        @BindView(R.id.tv_cb_cash)
        AppCompatTextView tvCbCash;
        @BindView(R.id.cons_cash)
        ConstraintLayout consCash;
        @BindView(R.id.cons_credit)
        ConstraintLayout consCredit;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps on the whole row go through SafeClickListener wrapping an ItemClickAction;
            // setEnabled(false) during binding keeps disabled rows from acting on them.
            view.setOnClickListener(new SafeClickListener(new ItemClickAction(this, 3)));
            // The animation JSON is read from assets by the file name derived from the stored
            // preference. The failure listener is attached before loading, and the same name is
            // passed as the animation's cache key. An empty or missing file leaves the view
            // without an animation.
            String lottieJson = AssetLookup.readJson(DimensionUtils.toFileName(PrefManager.getInstance().getAnimationJson()), lottieCheckbox.getContext());
            if (!StringUtils2.isNullOrEmpty(lottieJson)) {
                lottieCheckbox.setFailureListener(new LottieFailureListener(this));
                lottieCheckbox.setAnimationFromJson(lottieJson, DimensionUtils.toFileName(PrefManager.getInstance().getAnimationJson()));
            }
            // Taps on the discount text go through MultiActionClickListener2 with this holder.
            tvDiscount.setOnClickListener(new MultiActionClickListener2(this, 1));

            tvVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This assumes the listener is a PaymentSelectionHost whose checkoutFragment
                    // is a CheckOutFragment; any other type throws ClassCastException on click.
                    PaymentSelectionHost paymentOptionCallback = (PaymentSelectionHost) listener;
                    CheckOutFragment checkoutFragment = (CheckOutFragment) paymentOptionCallback.checkoutFragment;
                    CodSubmitAction codAction = new CodSubmitAction(2, checkoutFragment, "COD");
                    // The COD action is posted to the fragment's view, so it runs on a later pass
                    // of the main thread, after the bottom sheet dismissal below has already been
                    // requested.
                    checkoutFragment.requireView().post(codAction);

                    paymentOptionCallback.bottomSheet.dismiss();
                }
            });
        }
    }

    /**
     * Has no methods; it only types the listener field, and all uses cast that field to
     * PaymentSelectionHost.
     */
    public interface PaymentCallback {

    }
}
