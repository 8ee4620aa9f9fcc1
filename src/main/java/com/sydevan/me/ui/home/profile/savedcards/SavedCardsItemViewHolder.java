/*
 * Row holder for one saved card. bind() is called per position and restyles corners by list
 * position and layout direction. It fills the bank label, the last four digits, the type and a
 * remote brand icon. It also sets the lightning-pay switch from the card's flags. Delete clicks go
 * to the listener with action code 3. Taps on the details icon open an FAQ page whose id is read
 * from shared preferences.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.model.savedcards.SavedCard;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.CardAdapter;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.HolderActionClickListener;
import app.core.common.shared.support.util.LanguageChecker;
import app.core.common.shared.support.util.LightningPaySwitchListener;
import app.core.common.shared.support.util.StringUtils2;

public class SavedCardsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_delete_card)
    ImageView ivDeleteCard;
    @BindView(R.id.tv_card_bank_name)
    AppCompatTextView tvCardBankName;
    @BindView(R.id.tv_card_number)
    AppCompatTextView tvCardNumber;
    @BindView(R.id.tv_stars)
    AppCompatTextView tvStars;
    @BindView(R.id.tv_card_type)
    AppCompatTextView tvCardType;
    @BindView(R.id.iv_card)
    AppCompatImageView ivCard;
    @BindView(R.id.switchview)
    SwitchCompat switchView;
    @BindView(R.id.iv_details)
    AppCompatImageView ivDetails;
    @BindView(R.id.ll_lightning_pay_option)
    LinearLayout llLightningPayOption;
    @BindView(R.id.cl_saved_card)
    ConstraintLayout clSavedCard;
    @BindView(R.id.view_saved_card)
    View viewSavedCard;
    @BindView(R.id.frame_card_icon)
    FrameLayout frameCardIcon;

    /**
     * Token of the card currently bound. It is overwritten on every bind() so a recycled holder
     * reflects its newest item.
     */
    public String token = "";
    public final OnItemActionListener listener;

    public static final int VIEW_TYPE = 0;

    public SavedCardsItemViewHolder(View itemView, OnItemActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;

        ivDeleteCard.setOnClickListener(new HolderActionClickListener(3, this, listener));

        // The lambda requires the listener to be a CardAdapter whose owner is a
        // SavedCardsFragment; any other listener type throws ClassCastException on tap. Taps
        // during a layout pass, when the position is NO_POSITION, are ignored.
        ivDetails.setOnClickListener(v -> {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                SavedCardsFragment fragment = (SavedCardsFragment) ((CardAdapter) listener).owner;
                // FAQ id comes from the LIGHTNING_PAY_FAQ_ID preference and falls back to 4 when
                // it is unset.
                fragment.host.openFaq(fragment.viewModel.getDependencies().component.prefManager.sharedPreferences.getInt("LIGHTNING_PAY_FAQ_ID", 4));
                AnalyticsEvents.logEvent("ProfileSavedCard", "T&C", "SavedCardList");
            }
        });
    }

    /**
     * Mirrors the corner radii horizontally for right-to-left layouts; arrays of any length other
     * than 8 are returned unchanged.
     */
    public static float[] mirrorCorners(float[] inputCorners, boolean isInRtl) {
        if (inputCorners.length != 8) return inputCorners;
        if (!isInRtl) return inputCorners;
        // GradientDrawable radii run top-left, top-right, bottom-right, bottom-left as x,y pairs,
        // so swapping pairs 0 and 1, and pairs 2 and 3, flips left and right. Example:
        // {px,px,0,0,0,0,px,px}, which rounds top-left and bottom-left, becomes
        // {0,0,px,px,px,px,0,0}, which rounds top-right and bottom-right.
        return new float[]{inputCorners[2], inputCorners[3], inputCorners[0], inputCorners[1], inputCorners[6], inputCorners[7], inputCorners[4], inputCorners[5]};
    }

    public final void bind(SavedCard item, boolean showLightningPay, int adapterPosition, boolean isListEnd) {
        final FrameLayout frameCardIcon = this.frameCardIcon;
        final View viewSavedCard = this.viewSavedCard;
        boolean isInRtl = LanguageChecker.isRtl();
        ivDeleteCard.setBackgroundResource(isInRtl ? R.drawable.shape_saved_card_delete_top_bg_ar : R.drawable.shape_saved_card_delete_top_bg);
        // mutate() gives this row its own drawable state, so setting radii here does not change
        // other rows sharing the same background resource. Both backgrounds must be
        // GradientDrawable or the cast throws.
        GradientDrawable backgroundCardItem = (GradientDrawable) clSavedCard.getBackground().mutate();
        GradientDrawable backgroundTopDeleteBtn = (GradientDrawable) ivDeleteCard.getBackground().mutate();
        ContextResources.Factory factory = ContextResources.FACTORY;
        // Every rounded corner uses this one radius, the dp_4 dimension converted to pixels.
        float px = factory.create(switchView.getContext()).getDimensionPixels(R.dimen.dp_4);
        // Divider visibility and the top-style icon background are reset first because the holder
        // is recycled. The branches below then override them only where needed.
        viewSavedCard.setVisibility(View.VISIBLE);
        frameCardIcon.setBackground(ContextCompat.getDrawable(frameCardIcon.getContext(), R.drawable.d_card_image_bg_top));
        // Position 0 that is also the list end means a single card, so all corners are rounded and
        // the divider is hidden.
        if (adapterPosition == 0 && isListEnd) {
            backgroundCardItem.setCornerRadii(mirrorCorners(new float[]{px, px, px, px, px, px, px, px}, isInRtl));
            backgroundTopDeleteBtn.setCornerRadii(mirrorCorners(new float[]{px, px, 0f, 0f, 0f, 0f, px, px}, isInRtl));
            viewSavedCard.setVisibility(View.GONE);
        } else if (adapterPosition == 0) {
            backgroundCardItem.setCornerRadii(mirrorCorners(new float[]{px, px, px, px, 0f, 0f, 0f, 0f,}, isInRtl));
            backgroundTopDeleteBtn.setCornerRadii(mirrorCorners(new float[]{px, px, 0f, 0f, 0f, 0f, 0f, 0f}, isInRtl));
        } else if (isListEnd) {
            frameCardIcon.setBackground(ContextCompat.getDrawable(frameCardIcon.getContext(), R.drawable.d_card_image_bg_middle));
            viewSavedCard.setVisibility(View.GONE);
            backgroundCardItem.setCornerRadii(mirrorCorners(new float[]{0f, 0f, 0f, 0f, px, px, px, px}, isInRtl));
            backgroundTopDeleteBtn.setCornerRadii(mirrorCorners(new float[]{0f, 0f, 0f, 0f, 0f, 0f, px, px}, isInRtl));
        } else {
            frameCardIcon.setBackground(ContextCompat.getDrawable(frameCardIcon.getContext(), R.drawable.d_card_image_bg_middle));
            backgroundCardItem.setCornerRadii(mirrorCorners(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f}, isInRtl));
            backgroundTopDeleteBtn.setCornerRadii(mirrorCorners(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f}, isInRtl));
        }


        token = item.getToken();
        // The old listener is detached before setChecked below, so restoring state for a recycled
        // row does not report a user toggle. It is attached again at the end of bind().
        switchView.setOnCheckedChangeListener(null);
        String cardType = item.getType() == null ? "" : item.getType().toLowerCase();
        if (!StringUtils2.isEmpty(cardType)) {
            // Type is lowercased and then its first letter uppercased, e.g. "VISA" -> "visa" ->
            // "Visa", followed by a space and the card string. A null or empty type leaves the
            // label untouched.
            String cardTypeCap = cardType.substring(0, 1).toUpperCase() + cardType.substring(1);
            tvCardBankName.setText(cardTypeCap + " " + factory.create(App.appContext).getString2(R.string.card));
        }
        if (!StringUtils2.isEmpty(item.getCardNo())) {
            // Shows only the last four characters, e.g. "4111111111111111" -> "1111". The number
            // must have at least four characters, or substring throws.
            tvCardNumber.setText(item.getCardNo().substring(item.getCardNo().length() - 4));
        }
        // Unlike the bank label, this shows the type exactly as received, without case changes.
        tvCardType.setText(item.getType());

        if (!StringUtils2.isEmpty(item.getBrand())) {
            ivCard.setVisibility(View.VISIBLE);
            GlideWrapper.GlideRequestBuilder requestBuilder = new GlideWrapper.GlideRequestBuilder();
            // Icon file is the image base URL plus "py_card_icon_" and the lowercased brand, e.g.
            // brand "Visa" -> "py_card_icon_visa.png". The same string serves as the cache key,
            // disk caching is off, and one placeholder drawable covers both loading and fallback.
            requestBuilder.url = String.format(PrefManager.getInstance().getImageBaseUrl() + "py_card_icon_%s.png", item.getBrand().toLowerCase());
            requestBuilder.cacheKey = String.format(PrefManager.getInstance().getImageBaseUrl() + "py_card_icon_%s.png", item.getBrand().toLowerCase());
            requestBuilder.fallback = ContextCompat.getDrawable(factory.create(App.appContext).context, R.drawable.placeholder_bg);
            requestBuilder.placeHolder = ContextCompat.getDrawable(factory.create(App.appContext).context, R.drawable.placeholder_bg);
            requestBuilder.diskCache = false;
            requestBuilder.into(ivCard);
        } else {
            ivCard.setVisibility(View.GONE);
        }

        if (showLightningPay) {
            // Switch state: flag 1 turns it on; flag 0 turns it on unless the card is
            // lightning-blocked; any other flag value turns it off.
            if (item.getEnableLightningPayInNextPay() == 1) {
                switchView.setChecked(true);
            } else if (item.getEnableLightningPayInNextPay() == 0) {
                if (item.getIsLightningBlocked() == 0) {
                    switchView.setChecked(true);
                } else {
                    switchView.setChecked(false);
                }
            } else {
                switchView.setChecked(false);
            }
        } else {
            // Without lightning pay, the option row and the switch are hidden, and nothing in
            // bind() makes them visible again.
            llLightningPayOption.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
        }

        switchView.setOnCheckedChangeListener(new LightningPaySwitchListener(this));
    }

    public interface OnItemActionListener {
    }
}
