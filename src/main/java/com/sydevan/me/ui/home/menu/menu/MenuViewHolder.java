/*
 * Binds one product row of a RecyclerView menu list. The constructor binds the views with
 * ButterKnife, attaches click and touch handlers, and subscribes to a debounced quantity stream
 * from the add-to-cart view. bind() then takes one of two paths. If the first payload item is a
 * List of part codes, it refreshes only those parts: 1 cart state, 2 price and description, 3
 * price, 4 favourite, 5 title. Otherwise it rebuilds the whole row, including the image, reward
 * text, previously-ordered tag, offer timer and Lto tag. Both paths share updatePrice,
 * updateCartState, updateDescriptionOrCustomization and updateFavorite, and showSavings, set at
 * the start of bind(), decides whether updatePrice shows the save layout or the Lto tag frame.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.customComponent.CustomCardView;
import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.SeeMoreTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.config.ActiveCampaignsData;
import com.pelrolia.sdk.domain.model.config.Types;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductTableDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.helper.JSONObjectDecryptHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.ClickRouter;
import app.core.common.shared.support.util.ActionClickListener;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.CartSyncManager;
import app.core.common.shared.support.util.CustomizeNavigationListener;
import app.core.common.shared.support.util.AddonDialogListener;
import app.core.common.shared.support.util.DatePickerHelper;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.EditClickListener;
import app.core.common.shared.support.util.ErrorConsumer;
import app.core.common.shared.support.util.FadeOverClickListener;
import app.core.common.shared.support.util.FavoriteClickListener;
import io.reactivex.schedulers.Schedulers;
import app.core.common.shared.support.util.PriceFormatter;
import app.core.common.shared.support.util.QuantityChangeListener;
import app.core.common.shared.support.util.ReadMoreTextUpdater;
import app.core.common.shared.support.util.SaveAddressTask;
import app.core.common.shared.support.util.SessionStore;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.TextAppearanceHelper;
import app.core.common.shared.support.util.TouchListener;

/**
 * Holds the bound views of one menu row; the instanceof CommonMenuViewHolder checks below let a
 * subclass's extra views be updated from this shared bind code.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.cv_Lto_tag)
    protected ConstraintLayout cvLtoTag;
    @BindView(R.id.ll_lto_tv)
    protected LinearLayout llLtoTv;
    @BindView(R.id.tv_Lto_tag)
    protected AppCompatTextView tvLTOTag;
    @BindView(R.id.saveTxt)
    AppCompatTextView saveTxt;
    @BindView(R.id.tv_Lto_tag_big)
    protected AppCompatTextView tvLtoTagBig;
    @BindView(R.id.tv_Lto_tag_small)
    protected AppCompatTextView tvLtoTagSmall;
    @BindView(R.id.frame_lto_tag)
    protected FrameLayout frameLtoTag;
    @BindView(R.id.fl_timer)
    protected FrameLayout flTimer;
    @BindView(R.id.tv_timer)
    protected Chronometer tvTimer;
    @BindView(R.id.tv_reward_offer)
    protected AppCompatTextView tvRewardOffer;
    @BindView(R.id.fl_offer_not_available)
    protected FrameLayout offerNotAvailable;
    @BindView(R.id.tv_text)
    protected AppCompatTextView tvOfferNotAvailable;
    @BindView(R.id.tv_timer_txt)
    protected AppCompatTextView tvTimerText;
    @BindView(R.id.saveLayout)
    ConstraintLayout saveLayout;
    @BindView(R.id.cvProductImage)
    ProductImageCardView productImageCardView;
    @BindView(R.id.tv_category)
    AppCompatTextView tvCategory;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_orignal_price)
    AppCompatTextView tvOrignalPrice;
    @BindView(R.id.tv_latest_price)
    AppCompatTextView tvLatestPrice;
    @BindView(R.id.saveAmt)
    AppCompatTextView saveAmt;
    @BindView(R.id.iv_fav)
    AppCompatCheckBox ivFav;
    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;
    @BindView(R.id.tv_beverages_description)
    SeeMoreTextView tvBevDescription;
    @BindView(R.id.tv_previous)
    AppCompatTextView tvPrevious;
    @BindView(R.id.v_header_one)
    View vHeaderOne;
    @BindView(R.id.v_header_two)
    View vheaderTwo;
    @BindView(R.id.tv_customization)
    TextView tvCustomization;
    @BindView(R.id.btn_edit)
    AppCompatTextView btnEdit;
    @BindView(R.id.itemView)
    protected CustomCardView cardItemView;
    @BindView(R.id.tv_add_to_cart)
    AddToCartView tvAddToCart;
    @BindView(R.id.v_fade_over)
    View vFadeOver;
    @BindView(R.id.ll_spicy_container)
    FlexboxLayout llSpicyContainer;
    /**
     * Replaced in the constructor by the campaigns stored in the loyalty preferences, and read
     * only by the full bind when it decides whether to show extra reward points.
     */
    public ArrayList<ActiveCampaignsData> activeCampaigns = new ArrayList<>();
    /**
     * Overwritten by every bind() call; updatePrice reads it to pick between the save layout and
     * the Lto tag frame.
     */
    public boolean showSavings = false;
    /**
     * Read and cleared in updateCartState, so it triggers at most one onProductImageClicked call
     * per time it is set.
     */
    public boolean pendingCartAnimation = false;
    /**
     * Shared with every listener object created in the constructor; updateCartState also casts it
     * to MenuAdapter, so it must be one whenever that cast runs.
     */
    public final ItemActionListener listener;
    /**
     * Loaded once per holder and reused, so each favourite refresh starts the same Animation
     * instance.
     */
    public final Animation heartbeatAnimation;
    /**
     * Captured from the layout so a full bind can undo the end alignment set by the previous-order
     * fallback on a recycled row.
     */
    private final int previousTextAlignment;


    /**
     * Runs once per created holder, not once per bound product, so everything wired here serves
     * every product the holder is later bound to.
     */
    public MenuViewHolder(View itemView, ItemActionListener listener) {

        super(itemView);
        // Must run before any field is used; the @BindView fields stay null until this call.
        ButterKnife.bind(this, itemView);
        previousTextAlignment = tvPrevious.getTextAlignment();
        tvAddToCart.setListener(listener);
        // Estimates how many characters fit on one description line: the width of "a" in the
        // description paint, divided into the screen width less 160dp. Example: on a 1080 px
        // screen at density 3, 160dp is 480 px, so 600 px of space at 20 px per character gives 30
        // and a see-more limit of 60, about two lines.
        int charWidth = (int) this.tvDescription.getPaint().measureText("a", 0, 1);
        int totalChar = ((App.appContext.getResources().getDisplayMetrics().widthPixels) - DimensionUtils.dpToPx(160,App.appContext))/charWidth;

        tvBevDescription.setTextMaxLength(totalChar*2);

        // The favourite checkbox, the fade-over view and the edit button each pass an integer code
        // to their listener, which tells the listener which action started it.
        ivFav.setOnClickListener(new FavoriteClickListener(this,
                listener, 1));

        heartbeatAnimation = AnimationUtils.loadAnimation(ivFav.getContext(), R.anim.heartbeat);
        // Touches anywhere on the row go to a TouchListener built on the same item listener.
        itemView.setOnTouchListener(new TouchListener(listener));
        vFadeOver.setOnClickListener(new FadeOverClickListener(listener, 2));
        // The add-to-cart view gets separate handlers for the add-on dialog, min/max limits and
        // customize navigation, each holding this holder and the listener.
        tvAddToCart.setAddonDialogListener(new AddonDialogListener(this, listener,
                itemView));
        tvAddToCart.setLtoMinMaxHandlerListener(new SaveAddressTask(this, listener));
        tvAddToCart.setCustomizeNavigationListener(new CustomizeNavigationListener(this, listener));
        this.listener = listener;
        // Quantity changes wait 300 ms of quiet before reaching QuantityChangeListener on the main
        // thread, so a burst of taps gives one update with the last value; stream errors go to
        // ErrorConsumer.
        tvAddToCart.getQuantityObservable().debounce(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new QuantityChangeListener(this, listener, itemView), new ErrorConsumer(), Functions.EMPTY_ACTION);
        // May leave null here; the full bind checks for null before looping.
        activeCampaigns = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getActiveCampaignsData();
        btnEdit.setOnClickListener(new EditClickListener(1, this, listener));
    }

    

    /**
     * The categories argument is the payload list, offSet only goes on to hideCategoryHeaders, and
     * ProductTableDbDto is a map of cart product tables keyed by CartSyncManager.getProductKey.
     * previousOrder maps product ids to a label text.
     */
    public void bind(ProductUiDto productUiDto, List categories, int offSet, int
            focusedProductId, List orderTablesDb, HashMap ProductTableDbDto,
                     HashMap previousOrder, boolean ltoSavingEnabled) {
        ProductDbDto productDbDto = productUiDto.getProductDbDto();
        CustomizationTable customizationTable = productUiDto.getCustomizationTable();
        // Set before any price update below, since updatePrice reads it.
        showSavings = ltoSavingEnabled;

        // Hands the product to the add-to-cart view before any quantity or prompt state is set on
        // it.
        tvAddToCart.setProductDbDto(productDbDto);
        llSpicyContainer.setVisibility(View.GONE);
         // Runs on both the partial and the full path, so an offer's expired notice and timer
         // frame are refreshed even by a payload-only update.
         if (productDbDto.getLimitedOffer() == 1) {

             try {
                 // Builds the expired-offer message and makes only the click_here phrase inside it
                 // clickable and coloured. If the body does not contain that phrase, startPos is
                 // -1, setSpan throws, and the catch leaves the view's text as it was.
                 String body = ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_lto_item_expire);
                 String clickArea = ContextResources.FACTORY.create(App.appContext).getString2(R.string.click_here);
                 int startPos = body.indexOf(clickArea);
                 int endPos = startPos + clickArea.length();
                 SpannableString ss = new SpannableString(body);
                 ClickableSpan clickableSpan = new OfferInfoClickableSpan(this, productDbDto, productUiDto);
                 ss.setSpan(clickableSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                 ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextResources.FACTORY.create(tvOfferNotAvailable.getContext()).getContext(), R.color.menu_bg_elevation)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                 tvOfferNotAvailable.setText(ss);
                 // LinkMovementMethod is what lets the ClickableSpan receive taps inside the
                 // TextView.
                 tvOfferNotAvailable.setMovementMethod(LinkMovementMethod.getInstance());
             } catch (Exception e) {

             }
             // With no offer end date the not-available banner is shown; with an active offer it
             // is hidden; an end date with an inactive offer leaves the banner's visibility as it
             // was before.
             flTimer.setVisibility(View.VISIBLE);
             if (DatePickerHelper.getOfferEndDate(productDbDto).isEmpty())
                 offerNotAvailable.setVisibility(View.VISIBLE);
             else if (DatePickerHelper.isOfferActive(productDbDto))
                 offerNotAvailable.setVisibility(View.GONE);
         } else {
             // Products without a limited offer never show the timer frame or the not-available
             // banner.
             flTimer.setVisibility(View.GONE);
             offerNotAvailable.setVisibility(View.GONE);
         }


        // Partial update: the first payload lists which parts of the item to refresh
        if (categories != null && categories.size() > 0 && (categories.get(0) instanceof List && categories.get(0) != null)) {
            // Each code present triggers its own refresh, so one payload can combine several, for
            // example [1, 4] for cart state plus favourite.
            List updateList = (List<Integer>) categories.get(0);
            if(updateList.contains(1))
                updateCartState(productUiDto,ProductTableDbDto);
            if(updateList.contains(5))
                tvTitle.setText(productDbDto.getName());
            if (updateList.contains(2))
            {
                updatePrice(productDbDto, customizationTable);

                // Because && binds tighter than ||, this holds for simple products with no bundle
                // options, and for every configurable product whatever its bundle options; those
                // use the see-more description, all others the description-or-customization path.
                if (productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("simple") && (productUiDto.getProductDbDto().getBundleProductOptions() == null || productUiDto.getProductDbDto().getBundleProductOptions().size() == 0) || productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("configurable")) {
                    if (!StringUtils2.isNullOrEmpty(productUiDto.getProductDbDto().getDescription())) {
                        tvBevDescription.setVisibility(View.VISIBLE);
                        tvDescription.setVisibility(View.GONE);
                        tvBevDescription.setSeeMoreText(productUiDto.getProductDbDto().getDescription());
                    }
                    else
                    {
                        tvBevDescription.setVisibility(View.GONE);
                        tvDescription.setVisibility(View.GONE);
                    }

                }
                else
                {
                    tvBevDescription.setVisibility(View.GONE);
                    updateDescriptionOrCustomization(productUiDto);
                    // Once an add-on has been added, tvCustomize becomes INVISIBLE, which keeps
                    // its space, while tvAddOn is hidden in every case.
                    if(this instanceof CommonMenuViewHolder) {
                        if (customizationTable != null && customizationTable.getIsAddOnAdded() == 1) {
                            ((CommonMenuViewHolder)this).tvCustomize.setVisibility(View.INVISIBLE);
                            ((CommonMenuViewHolder)this).tvAddOn.setVisibility(View.GONE);
                        }
                        else {
                            ((CommonMenuViewHolder)this).tvAddOn.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Codes 1 and 3 also refresh the price, so a cart change re-reads the customised
            // selling price.
            if(updateList.contains(1) || updateList.contains(3))
                updatePrice(productDbDto, customizationTable);
            if(updateList.contains(4))
                updateFavorite(productDbDto);
            llSpicyContainer.setVisibility(View.GONE);
            // The add-on prompt needs both preference flags at 1 (a missing key counts as 1), at
            // least one add-on bundle option, and no add-on already added. For example, a product
            // with two options and a customization table whose isAddOnAdded is 1 gets no prompt.
            ArrayList addonBundleOptions = AppHelper.getAddonBundleOptions(productDbDto,
                    customizationTable);
            tvAddToCart.showAddonPrompt =
                    PrefManager.getInstance().sharedPreferences.getInt("ENABLE_MAKE_MEAL_DIALOG", 1)==1
                    && PrefManager.getInstance().sharedPreferences.getInt("MAKE_MEAL_STATUS", 1)==1
                    && addonBundleOptions != null && addonBundleOptions.size()  > 0
                    && (customizationTable==null || customizationTable.getIsAddOnAdded() == 0);
            // Called on both paths; it hides the category header views.
            hideCategoryHeaders(tvCategory, categories, offSet, productDbDto, productUiDto);
        }
        else
        {
            // Full rebuild, used for first binds and payload-less rebinds of a recycled holder, so
            // every view state set here must be reset rather than assumed.
            llSpicyContainer.setVisibility(View.GONE);
            hideCategoryHeaders(tvCategory, categories, offSet, productDbDto, productUiDto);


            Drawable placeholder = ContextCompat.getDrawable(productImageCardView.getContext(), R.drawable.bg_image_product_placeholder);
            IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
            // Image settings are loaded into the preference manager before getImageSettings() is
            // read in the loadImage call.
            PrefManager.getInstance().loadImageConfig();
            this.productImageCardView.loadImage(productDbDto.getImage(),
                    ProductImageCardView.ImageBackgroundType.PRODUCT,
                    placeholder,
                    intotoConfig,
                    PrefManager.getInstance().getImageSettings());

            // Hidden first so a recycled row keeps no reward text when the campaign loop below
            // finds no match.
            tvRewardOffer.setVisibility(View.GONE);

            // Extra reward points show only for products without a limited offer and only when the
            // stored qualification flag is true.
            if (productDbDto.getLimitedOffer() == 0 && PrefManager.getInstance().sharedPreferences.getBoolean("Loyalty_user_qualtified",
                    false)) {
                if (activeCampaigns != null
                        && activeCampaigns.size() > 0) {
                    for (ActiveCampaignsData data : activeCampaigns) {
                        if ("SELECTED_ITEMS".equalsIgnoreCase(data.getName())) {
                            if (data.getConfig() != null && data.getConfig().getTypes() != null
                                    && !data.getConfig().getTypes().isEmpty()) {
                                for (Types types : data.getConfig().getTypes()) {
                                    // A campaign type matches when its bonus is non-empty and both
                                    // its category id and product id equal this product's; if
                                    // several match, the last one's text is the one left on the
                                    // view.
                                    if (types != null && !StringUtils2.isNullOrEmpty(types.getBonus()) && types.getCatId() == productDbDto.getCatId() && types.getId() == productDbDto.getId()) {
                                        tvRewardOffer.setVisibility(View.VISIBLE);
                                        String extraRewardText = tvRewardOffer.getContext().getString(R.string.extra_reward_points, types.getBonus());
                                        this.tvRewardOffer.setText(extraRewardText);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // Same add-on prompt rule as the partial path, recomputed here because a recycled
            // holder may carry another product's value.
            ArrayList addonBundleOptions = AppHelper.getAddonBundleOptions(productDbDto, customizationTable);

            tvAddToCart.showAddonPrompt =
                    PrefManager.getInstance().sharedPreferences.getInt("ENABLE_MAKE_MEAL_DIALOG", 1)==1
                            && PrefManager.getInstance().sharedPreferences.getInt("MAKE_MEAL_STATUS", 1)==1
                            && addonBundleOptions != null && addonBundleOptions.size()  > 0
                            && (customizationTable==null ||customizationTable.getIsAddOnAdded() == 0);

            updateFavorite(productDbDto);
            tvTitle.setText(productDbDto.getName());
            if(this instanceof CommonMenuViewHolder)
                ((CommonMenuViewHolder)this).tvAddOn.setVisibility(View.GONE);
            // Same simple-or-configurable rule as the partial path; these products are marked as
            // beverages on the add-to-cart view and use the see-more description.
            if (productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("simple") &&
                    (productUiDto.getProductDbDto().getBundleProductOptions() == null || productUiDto.getProductDbDto().getBundleProductOptions().size() == 0) || productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("configurable")) {
                tvDescription.setVisibility(View.GONE);

                tvAddToCart.setBeverages(true);

                if(!StringUtils2.isNullOrEmpty(productUiDto.getProductDbDto().getDescription())) {
                    tvBevDescription.setVisibility(View.VISIBLE);
                    tvBevDescription.setSeeMoreText(productUiDto.getProductDbDto().getDescription());


                }
                else
                {
                    tvBevDescription.setVisibility(View.GONE);
                }

            } else {
                tvAddToCart.setBeverages(false);

                tvBevDescription.setVisibility(View.GONE);
                updateDescriptionOrCustomization(productUiDto);
                if(this instanceof CommonMenuViewHolder) {
                    if (customizationTable != null && customizationTable.getIsAddOnAdded() == 1) {
                        ((CommonMenuViewHolder)this).tvCustomize.setVisibility(View.INVISIBLE);
                        ((CommonMenuViewHolder)this).tvAddOn.setVisibility(View.GONE);
                    }
                    else {
                        ((CommonMenuViewHolder)this).tvAddOn.setVisibility(View.GONE);
                    }
                }
            }
            // Price and cart state are always refreshed on a full bind, after the description and
            // prompt state above.
            updatePrice(productDbDto, customizationTable);
            updateCartState(productUiDto,ProductTableDbDto);
            // Alignment and text are reset first, because the previous-order fallback below
            // changes both and the holder may be recycled.
            tvPrevious.setTextAlignment(previousTextAlignment);
            TextAppearanceHelper.setLocalizedText(ContextResources.FACTORY, App.appContext, R.string.previously_ordered, tvPrevious);
            // The tag shows only when the cart map holds an entry for this product's key that is
            // not a sub-category order and is flagged as a previous order.
            tvPrevious.setVisibility(
                    (ProductTableDbDto != null && ProductTableDbDto.get(CartSyncManager.getProductKey(productDbDto)) != null &&
                            !((ProductTableDbDto) ProductTableDbDto.get(CartSyncManager.getProductKey(productDbDto))).isSubCategoryOrder() &&
                            ((ProductTableDbDto) ProductTableDbDto.get(CartSyncManager.getProductKey(productDbDto))).isPreviousOrder())
                            ? View.VISIBLE
                            : View.GONE);
            // Fallback used only when the tag is still hidden: a previousOrder entry for the
            // product id supplies the label text, shown end-aligned.
            if (tvPrevious.getVisibility() == View.GONE && previousOrder != null && !previousOrder.isEmpty()) {
                if (previousOrder.containsKey(productDbDto.getId())) {
                    tvPrevious.setText((CharSequence) previousOrder.get(productDbDto.getId()));
                    tvPrevious.setVisibility(View.VISIBLE);
                    tvPrevious.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                }
            }

            // Offer products swap the favourite checkbox for the Lto text tag; the tag frame is
            // forced visible only when savings display is off.
            if (productDbDto.getLimitedOffer() == 1) {
                ivFav.setVisibility(View.GONE);
                if (!ltoSavingEnabled) {
                    frameLtoTag.setVisibility(View.VISIBLE);
                }
                llLtoTv.setVisibility(View.GONE);
                tvLTOTag.setVisibility(View.VISIBLE);
                cvLtoTag.setVisibility(View.VISIBLE);
                TextAppearanceHelper.setLocalizedText(ContextResources.FACTORY, App.appContext, R.string.limited_ntime_offer,
                        tvLTOTag);
                tvLTOTag.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvLTOTag.getContext()).getContext(), R.color.white_only));
                // Overrides the earlier VISIBLE from the offer block: the timer frame shows only
                // when the product has a display day.
                if (productDbDto.getDisplayDay() != null) {
                    flTimer.setVisibility(View.VISIBLE);
                } else {
                    flTimer.setVisibility(View.GONE);
                }
                // The chronometer counts down to the offer end. Its base is now plus the remaining
                // time, so it reaches zero at expiry; with expiry two hours away, millis is
                // 7,200,000 and the display starts at 2:00:00. A parse failure is caught and
                // leaves the timer untouched.
                if (!DatePickerHelper.getOfferEndDate(productDbDto).isEmpty()) {
                    try {
                        Date expireDate = DatePickerHelper.parseDate(DatePickerHelper.getOfferEndDate(productDbDto));
                        Date currentDate = DatePickerHelper.parseDate(DatePickerHelper.getCurrentDate());
                        long millis = expireDate.getTime() - currentDate.getTime();
                        tvTimer.setCountDown(true);
                        tvTimer.setBase(SystemClock.elapsedRealtime() + millis);
                        tvTimer.start();
                        // The tick listener gets the product so it can react as the countdown
                        // runs.
                        tvTimer.setOnChronometerTickListener(new OfferTimerTickListener(this, productDbDto, productUiDto));
                    } catch (Exception e) {

                    }
                }
            } else {

                // The Lto frame and tag are hidden only when there is no discount percentage;
                // otherwise updatePrice has already made them visible for the percentage text.
                ivFav.setVisibility(View.VISIBLE);
                offerNotAvailable.setVisibility(View.GONE);
                tvLTOTag.setVisibility(View.GONE);
                if (StringUtils2.isNullOrEmpty(productDbDto.getDiscountPercentage())) {
                    frameLtoTag.setVisibility(View.GONE);
                    cvLtoTag.setVisibility(View.GONE);
                }
            }
        }
        // Matches the fade view's minimum height to the row's current height, which is 0 if the
        // row has not been laid out yet.
        vFadeOver.setMinimumHeight(itemView.getHeight());
        // -1 means no product is focused, so no row is faded; otherwise every row except the
        // focused product's is covered.
        if (focusedProductId == -1)
            vFadeOver.setVisibility(View.GONE);
        else if (focusedProductId == productDbDto.getId())
            vFadeOver.setVisibility(View.GONE);
        else
            vFadeOver.setVisibility(View.VISIBLE);


    }

    /**
     * Ignores every argument but tvCategory and hides the category text and both header views on
     * each call.
     */
    public final void hideCategoryHeaders(AppCompatTextView tvCategory, List categories, int
            offSet, ProductDbDto productDbDto, ProductUiDto productUiDto) {
        tvCategory.setVisibility(View.GONE);
        vHeaderOne.setVisibility(View.GONE);
        vheaderTwo.setVisibility(View.GONE);
    }

    /**
     * Sets the add-to-cart view's starting quantity and shadow colours from the cart data, and
     * plays the add-to-cart animation if one is pending.
     */
    public final void updateCartState(ProductUiDto productUiDto, HashMap<String, ProductTableDbDto> productIdMap) {
        // Missing cart tables or a missing product both count as quantity 0.
        if(productUiDto.getCartTables() ==  null || productUiDto.getProductDbDto() ==  null)
        {
            tvAddToCart.setInitialQuantity(0);
            return;
        }
        if (productUiDto.getCartTables().size() > 0) {
            // Reads the quantity the add-to-cart view last emitted; this needs the observable to
            // already hold an Event, or getValue() returns null.
            int quantity = ((QuantityChange) ((Event) tvAddToCart.getQuantityObservable().getValue()).peekContent()).getQuantity();
            // With more than one cart entry for the product, a removal shows a popup instead of
            // acting directly.
            if (productUiDto.getCartTables().size() > 1)
                tvAddToCart.setShowPopupOnRemoval(true);
            else
                tvAddToCart.setShowPopupOnRemoval(false);
            int intialCartQuantity = 0;
            // The starting quantity comes from the cart map entry's product table, and stays 0
            // when the key, the entry or its table is missing.
            if (productIdMap != null && productIdMap.containsKey(CartSyncManager.getProductKey(productUiDto.getProductDbDto())) && productIdMap.get(CartSyncManager.getProductKey(productUiDto.getProductDbDto())) != null && productIdMap.get(CartSyncManager.getProductKey(productUiDto.getProductDbDto())).getProductTable() != null) {
                intialCartQuantity = productIdMap.get(CartSyncManager.getProductKey(productUiDto.getProductDbDto())).getProductTable().getQuantity();
            }
            tvAddToCart.setInitialQuantity(intialCartQuantity);
            // The animation fires only when the cart now holds more than the view showed and one
            // is pending. For example, with 1 shown and 2 in the cart it runs once and the flag is
            // cleared.
            if (intialCartQuantity > quantity && pendingCartAnimation) {
                ((MenuAdapter)listener).listener.onProductImageClicked(itemView,productUiDto.getProductDbDto());
                pendingCartAnimation = false;
            }
            // In-cart and empty rows use different shadow colours.
            tvAddToCart.setOutlineAmbientShadowColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvAddToCart.getContext()).getContext(), R.color.colorListBg));
            tvAddToCart.setOutlineSpotShadowColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvAddToCart.getContext()).getContext(), R.color.colorListBg));
        } else {
            tvAddToCart.setInitialQuantity(0);
            tvAddToCart.setOutlineAmbientShadowColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvAddToCart.getContext()).getContext(), R.color.colorAddToCartShadow));
            tvAddToCart.setOutlineSpotShadowColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvAddToCart.getContext()).getContext(), R.color.colorAddToCartShadow));
        }

    }

    /**
     * Fills the text under the title. With a customization table it shows the customised text and
     * the edit button; without one it shows the product description or default text. sequence[0]
     * holds the default text and sequence[1] the customised text.
     */
    public final void updateDescriptionOrCustomization(ProductUiDto productUiDto) {
        CharSequence[] sequence = StringUtils2.buildCustomizationTexts(productUiDto.getProductDbDto(), productUiDto.getCustomization());
        if (productUiDto.getCustomizationTable() != null) {
            // Customised rows never show tvCustomize, whichever text ends up displayed.
            if(this instanceof CommonMenuViewHolder)
                ((CommonMenuViewHolder)this).tvCustomize.setVisibility(View.GONE);
            if (!StringUtils2.isNullOrEmpty(sequence[1])) {
                this.tvCustomization.setVisibility(View.VISIBLE);
                this.tvDescription.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                String msg = sequence[1].toString();
                // A leading bullet is removed and the rest trimmed, so "• Extra cheese" shows as
                // "Extra cheese".
                if (msg.startsWith("\u2022")) {
                    msg = msg.substring(1);
                    msg = msg.trim();
                }
                // The read-more text is set through post, so it runs later on the UI thread rather
                // than during this bind call.
                tvCustomization.post(new ReadMoreTextUpdater(msg,
                        ContextResources.FACTORY.create(tvDescription.getContext()).getString2(R.string.s_customised),
                        tvCustomization, new ClickRouter(this, 0)));
            } else {

                // The stored customization data is used only for products that are neither simple
                // nor configurable. Otherwise both texts and the edit button are hidden.
                if (!StringUtils2.isNullOrEmpty(productUiDto.getCustomizationTable().getCustomizationData()) && !productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("simple") && !productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("configurable")) {
                    this.tvCustomization.setVisibility(View.VISIBLE);
                    this.tvDescription.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.VISIBLE);
                    String msg = productUiDto.getCustomizationTable().getCustomizationData();
                    if (msg.startsWith("\u2022")) {
                        msg = msg.substring(1);
                        msg = msg.trim();
                    }
                    tvCustomization.post(new ReadMoreTextUpdater(msg, ContextResources.FACTORY.create(tvDescription.getContext()).getString2(R.string.s_customised),
                            tvCustomization, new ClickRouter(this, 0)));
                } else {
                    // A customization table with nothing to show hides both texts and the edit
                    // button.
                    this.tvCustomization.setVisibility(View.GONE);
                    this.tvDescription.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.GONE);
                }
            }
        } else {

            // Without a customization table the row is never in edit mode; the description is
            // tried first, then the default text from sequence[0].
            this.tvCustomization.setVisibility(View.GONE);
            this.tvDescription.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            if (!StringUtils2.isNullOrEmpty(productUiDto.getProductDbDto().getDescription())) {
                tvDescription.post(new ReadMoreTextUpdater(productUiDto.getProductDbDto().getDescription(),
                        ContextResources.FACTORY.create(tvDescription.getContext()).getString2(R.string.s_customizable),
                        tvDescription, new ClickRouter(this, 0)));

            } else if (!StringUtils2.isNullOrEmpty(sequence[0])) {
                tvDescription.post(new ReadMoreTextUpdater(sequence[0],
                        ContextResources.FACTORY.create(tvDescription.getContext()).getString2(R.string.s_customizable),
                        tvDescription, new ClickRouter(this, 0)));
            } else {
                if(this instanceof CommonMenuViewHolder)
                    ((CommonMenuViewHolder)this).tvCustomize.setVisibility(View.GONE);
                this.tvDescription.setVisibility(View.GONE);
                // With no text at all, bundle products still show the description view, with an
                // ActionClickListener in place of ClickRouter.
                if (productUiDto.getProductDbDto() != null && productUiDto.getProductDbDto().getBundleProductOptions() != null && !productUiDto.getProductDbDto().getBundleProductOptions().isEmpty()) {
                    this.tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.post(new ReadMoreTextUpdater(productUiDto.getProductDbDto().getDescription(),
                            ContextResources.FACTORY.create(tvDescription.getContext()).getString2(R.string.s_customizable),
                            tvDescription, new ActionClickListener(this, 0)));
                }

            }
        }
    }

    /**
     * Favourite state comes from the saved favourites (the session's favourite keys). A product
     * whose key is missing there is not a favourite.
     */
    public final void updateFavorite(ProductDbDto productDbDto) {
        boolean isFav = false;
        // The product counts as a favourite only if its cart key is in the session's favourite
        // keys; the favourites value must be non-null.
        if (SessionStore.favoriteKeys.getValue().contains(CartSyncManager.getProductKey(productDbDto)))
            isFav = true;

        ivFav.setChecked(isFav);
        // The animation is cleared for non-favourites so a recycled row does not keep another
        // product's heartbeat.
        if(isFav) {
            ivFav.startAnimation(heartbeatAnimation);
        } else {
            ivFav.clearAnimation();
        }
    }

    /**
     * Chooses between the customised selling price, a special price with original price and
     * savings, and the plain original price, then sets the discount tag.
     */
    public final void updatePrice(ProductDbDto productDbDto, CustomizationTable customizationTable) {
        // Hidden first; only the special-price branch with showSavings can show it again.
        saveLayout.setVisibility(View.GONE);
        // A customization that is not the product's default shows its own selling price with no
        // strike-through price, and leaves the discount tag views as they were.
        if (customizationTable != null && !JSONObjectDecryptHelper.getInstance().isDefaultProduct((JsonObject) new Gson().fromJson(customizationTable.getCustomization(), JsonObject.class))) {
            tvOrignalPrice.setVisibility(View.GONE);
            PriceFormatter.setFormattedPrice(customizationTable.getSellingPrice(), tvLatestPrice);
        } else {
            // A special price counts only when above 0 and below the original. Original 100 with
            // special 80 shows 100 struck out, 80 with the currency prefix, and a saving of 20;
            // each such call also records a "view" savings analytics event.
            if (productDbDto.getSpecialPrice() > 0f && productDbDto.getSpecialPrice() < productDbDto.getOriginalPrice()) {
                tvOrignalPrice.setVisibility(View.VISIBLE);
                AnalyticsEvents.trackPerceptionOfSavings("view", String.valueOf(productDbDto.getId()));
                if (showSavings)
                    saveLayout.setVisibility(View.VISIBLE);
                tvOrignalPrice.setText(StringUtils2.formatPrice(productDbDto
                        .getOriginalPrice()));
                tvLatestPrice.setText(AppUtils.INSTANCE.withCurrencyPrefix(StringUtils2.formatPrice(productDbDto.getSpecialPrice())));
                PriceFormatter.setFormattedPrice(productDbDto.getOriginalPrice() - productDbDto.getSpecialPrice(), saveAmt);
            } else {
                tvOrignalPrice.setVisibility(View.GONE);
                PriceFormatter.setFormattedPrice(productDbDto.getOriginalPrice(), tvLatestPrice);
            }
            if (!StringUtils2.isNullOrEmpty(productDbDto.getDiscountPercentage())) {
                if (!showSavings)
                    frameLtoTag.setVisibility(View.VISIBLE);
                cvLtoTag.setVisibility(View.VISIBLE);
                llLtoTv.setVisibility(View.VISIBLE);
                tvLTOTag.setVisibility(View.GONE);
                // The discount text is split on whitespace, so "25% OFF" puts "25%" in the big
                // label and "OFF" in the small one, and "25%" alone leaves the small label empty.
                String[] strings = productDbDto.getDiscountPercentage().trim().split("\\s+");
                if (strings.length > 1) {
                    String first = strings[0];
                    String second = strings[1];
                    this.tvLtoTagBig.setText(first);
                    this.tvLtoTagSmall.setText(second);
                } else if (strings.length > 0) {
                    this.tvLtoTagBig.setText(strings[0]);
                    this.tvLtoTagSmall.setText("");
                } else {
                    this.tvLtoTagBig.setText(productDbDto.getDiscountPercentage());

                }
            } else {
                // Without a discount percentage the tag frame stays only for products with a
                // limited offer.
                llLtoTv.setVisibility(View.GONE);
                if (productDbDto.getLimitedOffer() != 1) {
                    frameLtoTag.setVisibility(View.GONE);
                    cvLtoTag.setVisibility(View.GONE);
                }
            }
        }
    }





    /**
     * Type of the listener passed to each holder; it declares no methods, so the handler objects
     * built in the constructor decide what each event does.
     */
    public interface ItemActionListener {

    }
    /**
     * View type code 0 for this holder.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
}
