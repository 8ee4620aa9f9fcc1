/*
 * Binds one cart entry, a CartTable, to a RecyclerView row. It draws prices, the description,
 * spicy tags, a discount note driven by a progressive coupon's category condition, and a
 * limited-time-offer countdown. The constructor wires click handlers that route by product type to
 * the CartMenuItemListener. The detail toggles flip the entry's showDetails flag and make the
 * adapter, which is the same listener object, rebind the row. Every handler reads the cartItem
 * field that bindItem sets, so nothing acts before the first bind. bindItem either redraws only
 * what the first payload's integer flags name or does a full bind, and the helper methods below
 * all read that same cartItem.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.menu.cart.CartConstants;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.CustomizationDetailData;
import com.torlevex.api.model.cartModel.SpicyConfigData;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.helper.JSONObjectDecryptHelper;
import com.torlevex.api.model.promotions.CategoryCondition;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.AnalyticsEvents;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DatePickerHelper;
import app.core.common.shared.support.util.FlexTagViewFactory;
import app.core.common.shared.support.util.PriceFormatter;
import app.core.common.shared.support.util.ResultLiveDataListener;
import app.core.common.shared.support.util.StringUtils2;

/**
 * Row holder for a regular cart entry; each bind first applies the availability overload of
 * bindItem, then layers prices, texts and offer state on top.
 */
public class CommonMenuCartViewHolder extends CartMenuItemViewHolder
{
  @BindView(R.id.cv_Lto_tag)
  protected ConstraintLayout cvLtoTag;
  @BindView(R.id.fl_timer)
  protected FrameLayout flTimer;
  @BindView(R.id.iv_details)
  AppCompatImageView ivDetails;
  @BindView(R.id.v_line)
  View vLine;
  @BindView(R.id.tv_title)
  AppCompatTextView tvTitle;
  @BindView(R.id.tv_description)
  AppCompatTextView tvDescription;
  @BindView(R.id.tv_add_ons)
  AppCompatTextView tvAddOns;
  @BindView(R.id.tv_details_label)
  AppCompatTextView tvDetailsLabel;
  @BindView(R.id.ll_tv_text)
  LinearLayout llTvText;
  @BindView(R.id.tv_latest_price)
  AppCompatTextView tvLatestPrice;
  @BindView(R.id.tv_orignal_price)
  AppCompatTextView tvOrignalPrice;
  @BindView(R.id.itemOrignalPrice)
  AppCompatTextView itemOrignalPrice;
  @BindView(R.id.tv_upgrade)
  AppCompatTextView tvUpgrade;
  @BindView(R.id.tv_add_to_cart)
  public CartStepperView tvAddToCart;
  @BindView(R.id.iv_product_image)
  ProductImageCardView ivProductImage;
  @BindView(R.id.tv_timer_txt)
  protected AppCompatTextView tvTimerText;
  @BindView(R.id.tv_Lto_tag)
  protected AppCompatTextView tvLTOTag;
  @BindView(R.id.tv_timer)
  protected Chronometer tvTimer;
  @BindView(R.id.tv_text2)
  AppCompatTextView tvText2;
  /**
   * Reset from shouldShowOldPrice on every bind; updatePrices shows itemOrignalPrice only when
   * this is true and the special price is below the original price.
   */
  public boolean showOriginalPrice = false;
  @BindView(R.id.tv_selected_bev)
  AppCompatTextView tvSelectedBev;
  @BindView(R.id.ll_spicy_container)
  FlexboxLayout llSpicyContainer;
  @BindView(R.id.iv_loyalty_ribbon)
  AppCompatImageView ivLoyaltyRibbon;
  @BindView(R.id.tvDiscountStatus)
  AppCompatTextView tvDiscountStatus;
  @BindView(R.id.cl_cart_container)
  ConstraintLayout clCartContainer;
  @BindView(R.id.tv_discount_ribbon)
  AppCompatTextView tvDiscountRibbon;
  // flags value of an item drawn with rounded top corners
  public static final int DEFAULT_FLAGS = 0;
  /**
   * The entry currently shown by this row; null until the first bind, which is why every click
   * handler checks it before acting.
   */
  public CartTable cartItem;
  /**
   * Same object as the constructor's listener. The detail toggles cast it to RecyclerView.Adapter
   * to rebind the row, so the listener must also be the adapter or those clicks throw
   * ClassCastException.
   */
  public final CartMenuItemListener listener2;

  public CommonMenuCartViewHolder(View itemView, CartMenuItemListener listener)
  {
    super(itemView);
    this.listener = listener;
    ButterKnife.bind(this, itemView);
    showOriginalPrice = false;
    ButterKnife.bind(this, itemView);
    // The ribbon text from preferences replaces the layout's text only when it is non-empty, so an
    // empty preference keeps the default label.
    String text = PrefManager.getInstance().getDiscountRibbonText();
    if (!StringUtils2.isEmpty(text)) {tvDiscountRibbon.setText(text);}
    listener2 = listener;
    // Row click: bundle and bundle_group entries are reported through onBundleItemClicked with the
    // current adapter position; every other type goes to onItemSelected with a null second
    // argument.
    itemView.setOnClickListener(v -> {
                                  if (listener != null && cartItem != null)
                                  {
                                    switch (cartItem.getProductTypeId())
                                    {
                                      case "bundle_group":
                                      case "bundle":
                                      {
                                        listener.onBundleItemClicked(getAdapterPosition());
                                        break;
                                      }
                                      default:
                                      {
                                        listener.onItemSelected(cartItem, null);
                                      }
                                    }
                                  }
                                }
                               );
    tvAddOns.setVisibility(View.GONE);
    // Details label: simple entries ignore the click, and bundle_group and configurable go to
    // onBundleItemClicked. Any other type, such as bundle, flips showDetails and asks the adapter
    // to rebind this position. That rebind has no payload, so bindItem takes its full branch and
    // picks bindCustomization or collapseDetails from the new flag.
    tvDetailsLabel.setOnClickListener(view ->
                                      {
                                        if (listener != null && cartItem != null)
                                        {
                                          switch (cartItem.getProductTypeId())
                                          {
                                            case "simple":
                                            {
                                              break;
                                            }
                                            case "bundle_group":
                                            case "configurable":
                                            {
                                              listener2.onBundleItemClicked(getAdapterPosition());
                                              break;
                                            }
                                            default:
                                            {
                                              if (cartItem.isShowDetails())
                                              {
                                                cartItem.setShowDetails(false);
                                              }
                                              else
                                              {
                                                cartItem.setShowDetails(true);
                                              }
                                              ((RecyclerView.Adapter<?>) listener2).notifyItemChanged(getAdapterPosition());
                                            }
                                          }
                                        }
                                      }
                                     );
    // Same routing as the label, except that bundle_group is not sent to onBundleItemClicked here:
    // it falls into the default case and toggles showDetails in place.
    ivDetails.setOnClickListener(view ->
                                 {
                                   if (listener != null && cartItem != null)
                                   {
                                     switch (cartItem.getProductTypeId())
                                     {
                                       case "simple":
                                       {
                                         break;
                                       }
                                       case "configurable":
                                       {
                                         listener2.onBundleItemClicked(getAdapterPosition());
                                         break;
                                       }
                                       default:
                                       {
                                         if (cartItem.isShowDetails())
                                         {
                                           cartItem.setShowDetails(false);
                                         }
                                         else
                                         {
                                           cartItem.setShowDetails(true);
                                         }
                                         ((RecyclerView.Adapter<?>) listener2).notifyItemChanged(getAdapterPosition());
                                       }
                                     }
                                   }
                                 }
                                );
    // The product image always reports the entry through onItemSelected, whatever its product
    // type.
    ivProductImage.setOnClickListener(view ->
                                      {
                                        if (listener != null && cartItem != null)
                                        {
                                          listener.onItemSelected(cartItem, null);
                                        }
                                      }
                                     );
    // Only bundle_group entries react to the upgrade label; for any other type the click does
    // nothing.
    tvUpgrade.setOnClickListener(view ->
                                 {
                                   if (listener != null && cartItem != null)
                                   {
                                     switch (cartItem.getProductTypeId())
                                     {
                                       case "bundle_group":
                                       {
                                         listener.onBundleItemClicked(getAdapterPosition());
                                         break;
                                       }
                                     }
                                   }
                                 }
                                );
  }

  /**
   * Binds the entry for one row. A non-empty payload list whose first element is a List is treated
   * as partial-update flags; otherwise the whole row is drawn. The offer tag and timer block and
   * the separator line run in both cases.
   */
  public final void bindItem(ProgressiveCoupon coupon, CartTable cartTable, int flags, List payloads, boolean shouldShowSeparator, boolean shouldShowOldPrice)
  {
    cartItem = cartTable;
    this.showOriginalPrice = shouldShowOldPrice;
    // Availability state is applied first so the texts and visibilities set below win over
    // whatever that overload sets.
    bindItem((cartTable.isNotAvailable()) ? CartConstants.CartItemAvailability.NOT_AVAILABLE
                                                 : CartConstants.CartItemAvailability.AVAILABLE, cartItem
                   );
    List<CustomizationDetailData> customizationDetailData = null;
    // The stored customization JSON is decoded once here and shared by updateDescription,
    // bindCustomization and the configurable check; it stays null when the string is empty.
    String detailData = cartTable.getTempCustomizationData();

    // Initialize customizationDetailData if detailData is not empty
    if (!StringUtils2.isEmpty(detailData))
    {
      customizationDetailData = JSONObjectDecryptHelper.getInstance().getCustomizationDetailData(detailData);
    }
    // Hidden on every bind so a recycled row never keeps another entry's discount note; only a
    // matching coupon category makes it visible again.
    tvDiscountStatus.setVisibility(View.INVISIBLE);
    // Check if coupon is not null
    if (coupon != null)
    {
      // Find the category condition of the coupon
      CategoryCondition categoryCondition = (CategoryCondition) coupon.getCondition().stream()
          .filter(condition -> condition instanceof CategoryCondition)
          .findFirst()
          .orElse(null);

      // Check if categoryCondition is not null
      if (categoryCondition != null)
      {
        // Parse the category IDs from the target
        List<Integer> categoryIds;
        String target = categoryCondition.getValue();
        if (target == null || target.trim().isEmpty())
        {
          categoryIds = Collections.emptyList();
        }
        else
        {
          categoryIds = new ArrayList<>();
          // The value is a comma-separated id list. For example "12, 7,x" yields [12, 7]: entries
          // are trimmed, and the unparsable "x" is dropped. An entry whose catId is 7 then shows
          // the discount note.
          String[] targetIds = target.split(",");
          for (String targetId : targetIds)
          {
            try
            {
              categoryIds.add(Integer.parseInt(targetId.trim()));
            }
            catch (NumberFormatException e)
            {
              // Invalid target IDs are skipped
            }
          }
        }

        // Check if the item's category ID is in the list of category IDs
        if (categoryIds.contains(cartItem.getCatId()))
        {
          // Set visibility of tvDiscountStatus to visible
          tvDiscountStatus.setVisibility(View.VISIBLE);
          String promoText = tvDiscountStatus.getContext().getString(R.string.special_price_applied);
        }
      }
    }


    // Partial rebind. Flag 6 sets the name, 5 availability, 1 quantity, 2 customization, 3 price,
    // and 8 or 9 expand or collapse. For example, a payload [[1, 3]] refreshes only the stepper
    // and the prices and leaves the title and the image untouched.
    if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof List && payloads.get(0) != null)
    {
      // Unchecked cast; contains() below only matches Integer elements, so flags of another
      // numeric type are silently ignored.
      List<Integer> partialUpdateFlags = (List<Integer>) payloads.get(0);
      // name
      if (partialUpdateFlags.contains(6))
      {
        tvTitle.setText(cartItem.getName());
      }
      // availability
      if (partialUpdateFlags.contains(5))
      {
        // Availability is re-applied, and both price views are hidden while the entry is not
        // available so no stale total shows.
        bindItem((cartItem.isNotAvailable()) ? CartConstants.CartItemAvailability.NOT_AVAILABLE
                                                    : CartConstants.CartItemAvailability.AVAILABLE, cartItem
                       );
        if (cartItem.isNotAvailable())
        {
          tvLatestPrice.setVisibility(View.GONE);
          tvOrignalPrice.setVisibility(View.GONE);
        }
        else
        {
          tvLatestPrice.setVisibility(View.VISIBLE);
          tvOrignalPrice.setVisibility(View.VISIBLE);
        }
      }
      // quantity
      if (partialUpdateFlags.contains(1))
      {
        tvAddToCart.setQuantity(cartItem.getQuantity());
        tvAddToCart.setEmptyDialogEnabled(true);
        tvAddToCart.setProductImage(cartItem.getImage());
        updatePrices();
      }
      // customization
      if (partialUpdateFlags.contains(2))
      {
        updateDescription(cartTable, customizationDetailData);
        bindSpicyOptions(llSpicyContainer, cartTable);
      }
      // price
      if (partialUpdateFlags.contains(3))
      {
        updatePrices();
      }
      // show or hide details
      if (partialUpdateFlags.contains(8))
      {
        // Flag 8 expands and is checked first, so a payload carrying both 8 and 9 ends up
        // expanded.
        bindCustomization(cartItem, customizationDetailData);
      }
      else if (partialUpdateFlags.contains(9))
      {
        collapseDetails();
      }
      // The discount ribbon appears only when the loyalty coupon status is 0 and the entry is
      // either marked for a ribbon or is a discount item; the full bind below applies the same
      // rule.
      if (cartItem.getLoyaltyCouponStatus() == 0 && (cartItem.isDiscountRibbon() || cartItem.getIsDiscountItem() == 1))
      {
        tvDiscountRibbon.setVisibility(View.VISIBLE);
      }
      else
      {
        tvDiscountRibbon.setVisibility(View.GONE);
      }
    }
    else
    {
      // Full bind. A non-default flags value picks the square-cornered backgrounds; DEFAULT_FLAGS
      // picks the rounded top ones for both the card and the message area.
      if (flags != DEFAULT_FLAGS)
      {
        clCartContainer.setBackground(ContextCompat.getDrawable(clCartContainer.getContext(), R.drawable.shape_rectangle_cart_without_corner));
        llTvText.setBackground(ContextCompat.getDrawable(clCartContainer.getContext(), R.drawable.d_cart_shape_item_not_found_without_corner));
      }
      else
      {
        clCartContainer.setBackground(ContextCompat.getDrawable(clCartContainer.getContext(), R.drawable.shape_rectangle_top_with_corner_cart));
        llTvText.setBackground(ContextCompat.getDrawable(clCartContainer.getContext(), R.drawable.d_cart_shape_item_not_found_with_corner));
      }

      // updateDescription sets ivDetails visibility, but the product-type checks further down run
      // afterwards and decide its final state for this path.
      updateDescription(cartTable, customizationDetailData);
      bindSpicyOptions(llSpicyContainer, cartTable);
      tvTitle.setText(cartTable.getName());
      updatePrices();
      tvAddToCart.setQuantity(cartItem.getQuantity());
      tvAddToCart.setEmptyDialogEnabled(true);
      tvAddToCart.setProductImage(cartItem.getImage());
      IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
      PrefManager.getInstance().getMediaConfig();
      // The product image loads with the stored Intoto config and image options, with the dark
      // translucent drawable passed as the fallback.
      ivProductImage.loadImage(cartItem.getImage(), ProductImageCardView.ImageBackgroundType.CUSTOMIZATION,
                               ContextCompat.getDrawable(ivProductImage.getContext(), R.drawable.d_trans_dark_2dp),
                               intotoConfig, PrefManager.getInstance().getImageOptions()
                              );
      if (cartItem.getLoyaltyCouponStatus() == 0 && (cartItem.isDiscountRibbon() || cartItem.getIsDiscountItem() == 1))
      {
        tvDiscountRibbon.setVisibility(View.VISIBLE);
      }
      else
      {
        tvDiscountRibbon.setVisibility(View.GONE);
      }
      // Configurable entries show the first customization's subtitle and the arrow; without a
      // subtitle the row is collapsed.
      if (cartItem.getProductTypeId().equalsIgnoreCase("configurable"))
      {
        if (customizationDetailData != null && customizationDetailData.size() > 0 && !StringUtils2.isEmpty(
            customizationDetailData.get(
                0).getSubTitle()))
        {
          tvSelectedBev.setText(customizationDetailData.get(0).getSubTitle());
          tvSelectedBev.setClickable(false);
          tvSelectedBev.setVisibility(View.VISIBLE);
          ivDetails.setVisibility(View.VISIBLE);
        }
        else
        {
          if (!cartTable.isShowDetails()) tvSelectedBev.setVisibility(View.GONE);
          collapseDetails();
        }
      }
      else if (cartItem.getProductTypeId().equalsIgnoreCase("simple") || StringUtils2.isEmpty(tvDescription.getText()))
      {
        ivDetails.setVisibility(View.INVISIBLE);
      }
      else
      {
        ivDetails.setVisibility(View.VISIBLE);
      }
      if (cartItem.isNotAvailable())
      {
        tvLatestPrice.setVisibility(View.GONE);
        tvOrignalPrice.setVisibility(View.GONE);
      }
      else
      {
        tvLatestPrice.setVisibility(View.VISIBLE);
        tvOrignalPrice.setVisibility(View.VISIBLE);
      }

      // The stored showDetails flag decides last, so tvSelectedBev visibility and the arrow
      // rotation match the flag that the detail toggles set.
      if (cartItem.isShowDetails())
      {
        bindCustomization(cartItem, customizationDetailData);
      }
      else
      {
        collapseDetails();
      }
    }
    // Limited-time offers show the tag and timer and hide the loyalty ribbon and upgrade label;
    // this runs after updatePrices, so it overrides the upgrade visibility that updatePrices gave
    // bundle entries.
    if (cartItem.getLimitedOffer() == 1)
    {
      tvLTOTag.setVisibility(View.VISIBLE);
      cvLtoTag.setVisibility(View.VISIBLE);
      flTimer.setVisibility(View.VISIBLE);
      ivLoyaltyRibbon.setVisibility(View.GONE);
      tvUpgrade.setVisibility(View.GONE);
      // A countdown runs only when lastUpdated is positive and the offer is still valid; an
      // expired offer shows zeros, and a non-positive lastUpdated shows underscores.
      if (ResultLiveDataListener.lastUpdated > 0 && DatePickerHelper.isOfferValid(cartItem))
      {
        CartTable item = cartItem;
        Date expire = null;
        try
        {
          expire = DatePickerHelper.parseDate(item.getTo());
          Date current = DatePickerHelper.parseDate(DatePickerHelper.getCurrentDate());
          // The Chronometer counts down toward its base, so the base is set to now plus the
          // remaining time. For example, an expiry two hours after the current date gives mills
          // 7,200,000, and the timer starts at two hours and runs down.
          long mills = expire.getTime() - current.getTime();
          tvTimer.setCountDown(true);
          tvTimer.setBase(SystemClock.elapsedRealtime() + mills);
          tvTimer.start();
          // The tick listener gets this holder so it can act on the same row's views while the
          // countdown runs.
          tvTimer.setOnChronometerTickListener(new LtoTimerTickListener(this));
        }
        catch (Exception exception)
        {
          // If either date fails to parse, the timer is hidden and the offer stays marked without
          // a countdown.
          flTimer.setVisibility(View.GONE);
        }
      }
      else if (ResultLiveDataListener.lastUpdated > 0 && !DatePickerHelper.isOfferValid(cartItem))
      {
        // Expired offer: the timer frame is hidden, the timer text reads zero for hours, minutes
        // and seconds, the expiry message is shown, and the cart is asked to refresh.
        flTimer.setVisibility(View.GONE);
        this.tvTimerText.setText(String.format("%d%s : %d%s : %d%s", 0, (ContextResources.FACTORY.create(App.appContext)
                                                                                             .getString(R.string.hour)), 0,
                                               (ContextResources.FACTORY.create(App.appContext).getString(R.string.minute)), 0
                                                   , (ContextResources.FACTORY.create(App.appContext).getString(R.string.second))
                                ));
        showLtoInfo();
        listener2.onCartRefresh();
      }
      else
      {
        // Placeholder text with underscores instead of numbers, used while lastUpdated is not
        // positive; the cart is still asked to refresh.
        this.tvTimerText.setText(
            "_" + (ContextResources.FACTORY.create(App.appContext).getString(R.string.hour)) + " : _" + (ContextResources.FACTORY
                                                                                                             .create(App.appContext)
                                                                                                             .getString(
                                                                                                                 R.string.minute))
            + " : _" + (ContextResources.FACTORY.create(App.appContext).getString(R.string.second)));

        showLtoInfo();
        listener2.onCartRefresh();
      }
    }
    else
    {
      tvLTOTag.setVisibility(View.GONE);
      cvLtoTag.setVisibility(View.GONE);
      flTimer.setVisibility(View.GONE);
    }
    // The separator is decided by the caller on every bind, independent of the payload path.
    vLine.setVisibility(shouldShowSeparator ? View.VISIBLE : View.GONE);
  }

  /**
   * Sends an analytics event for limited-offer entries that still have a quantity. Price is the
   * line total, for example selling price 5.5 with quantity 2 logs "Price:11.0". Any exception is
   * swallowed so logging can never break a bind.
   */
  public final void logCartItem()
  {
    try
    {
      // analytics
      if (cartItem != null)
      {
        if (cartItem.getLimitedOffer() == 1)
        {
          if (cartItem.getQuantity() > 0)
          {
            AnalyticsEvents.trackLtoItemNotAvailable("CartScreen", "ID:" + cartItem.getId() + ", Qty:" + cartItem.getQuantity() + ", Price:"
                                                                   + (cartItem.getSellingPrice() * cartItem.getQuantity()),
                                                     DatePickerHelper.getCurrentDateTime()
                                                    );
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Collapsed state: the description stays visible, the other detail texts are hidden, and the
   * arrow is turned to 180 degrees, which bindCustomization resets to 0 when expanding.
   */
  public final void collapseDetails()
  {
    tvDescription.setVisibility(View.VISIBLE);
    tvSelectedBev.setVisibility(View.GONE);
    tvAddOns.setVisibility(View.GONE);
    ivDetails.setRotation(180);
  }

  /**
   * The expiry message text is set only for limited offers, but the message views are shown and
   * the analytics call is made in every case; bindItem calls this only from its offer branches,
   * after cartItem is set.
   */
  public final void showLtoInfo()
  {
    if (cartItem.getLimitedOffer() == 1)
    {
      String itemNoLongerAvailable = AppHelper.findValidationByCountry(PrefManager.getCountry()).getLtoDealExpired();
      tvText2.setText(itemNoLongerAvailable);
    }
    tvText2.setVisibility(View.VISIBLE);
    llTvText.setVisibility(View.VISIBLE);
    logCartItem();
  }

  /**
   * update cart item description
   *
   * @param cartTemp
   */
  public final void updateDescription(CartTable cartTemp, List<CustomizationDetailData> customizationDetailData)
  {
    // Simple and configurable items take the first entry's description or clear it. Other types
    // use the first description for default products, else the combined descriptions, and clear
    // it when those are empty, so a recycled row keeps no earlier item's text.
    if (cartItem.getProductTypeId().equalsIgnoreCase("simple") || cartItem.getProductTypeId().equalsIgnoreCase("configurable"))
    {
      if (customizationDetailData != null && customizationDetailData.size() > 0
          && !StringUtils2.isEmpty(customizationDetailData.get(0).getDesc()))
      {
        tvDescription.setText(customizationDetailData.get(0).getDesc());
      }
      else
      {
        tvDescription.setText(null);
      }
    }
    else
    {
      if (customizationDetailData != null && customizationDetailData.size() > 0)
      {
        if (cartTemp.isDefaultProduct())
        {
          tvDescription.setText(customizationDetailData.get(0).getDesc());
        }
        else if (!StringUtils2.isEmpty(StringUtils2.getCustomizationTexts(customizationDetailData, true)[0]))
        {
          tvDescription.setText(StringUtils2.getCustomizationTexts(customizationDetailData, true)[0]);
        }
        else
        {
          tvDescription.setText(null);
        }
        if (!StringUtils2.isEmpty(StringUtils2.getAddOns(customizationDetailData)))
        {
          tvAddOns.setText(StringUtils2.getAddOns(customizationDetailData));
        }
        else
        {
          tvAddOns.setText(null);
        }
      }
      else
      {
        tvDescription.setText(null);
        tvAddOns.setText(null);
      }
    }
    // The arrow is hidden (INVISIBLE) only for simple, bundle and bundle_group entries with an
    // empty description; configurable and other types always keep it visible here.
    if (cartItem.getProductTypeId().equalsIgnoreCase("simple") && StringUtils2.isEmpty(tvDescription.getText()) ||
        (cartItem.getProductTypeId().equalsIgnoreCase("bundle") && StringUtils2.isEmpty(tvDescription.getText())) ||
        (cartItem.getProductTypeId().equalsIgnoreCase("bundle_group") && StringUtils2.isEmpty(tvDescription.getText()))
    )
    {
      ivDetails.setVisibility(View.INVISIBLE);
    }
    else
    {
      ivDetails.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Computes the displayed line total. For example, selling price 50 with quantity 3 gives 150; a
   * discount of 20 shows 130, and a discount of 160 drives the total to zero or below and shows
   * the free label. The discount is subtracted from the line total, not from the unit price.
   */
  public final void updatePrices()
  {
    float price_original = cartItem.getSellingPrice() * cartItem.getQuantity();
    if (cartItem.getIsDiscountItem() == 1)
    {
      // discounted item
      tvLatestPrice.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvLatestPrice.getContext()).context, R.color.cartQuaternaryColor));
      if (price_original - cartItem.getDiscount() <= 0)
      {
        tvLatestPrice.setText(ContextResources.FACTORY.create(tvLatestPrice.getContext()).getString(R.string.free));
      }
      else
      {
        PriceFormatter.setPrice(price_original - cartItem.getDiscount(), tvLatestPrice);
      }
      // The struck price is the undiscounted line total with the currency prefix and a trailing
      // space.
      tvOrignalPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatPrice(price_original) + " "));
      tvOrignalPrice.setVisibility(View.VISIBLE);

      ivLoyaltyRibbon.setVisibility(cartItem.getLoyaltyCouponStatus() == 1 ? View.VISIBLE : View.GONE);
      // The loyalty ribbon image follows the stored language, and only the exact value "Ar" picks
      // the right-to-left drawable.
      if (PrefManager.getInstance().getLanguage().equals("Ar"))
      {
        ivLoyaltyRibbon.setImageResource(R.drawable.ic_loyalty_ribbon_ar);
      }
      else
      {
        ivLoyaltyRibbon.setImageResource(R.drawable.ic_loyalty_ribbon);
      }
    }
    else
    {
      // regular item
      PriceFormatter.setPrice(price_original, tvLatestPrice);
      tvLatestPrice.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvLatestPrice.getContext()).context, R.color.menu_item_price));
      tvOrignalPrice.setText("");
      tvOrignalPrice.setVisibility(View.GONE);
      ivLoyaltyRibbon.setVisibility(View.GONE);
      tvUpgrade.setVisibility(View.GONE);
    }
    // Shown only when a special price exists; otherwise itemOrignalPrice is hidden.
    if (cartItem.getSpecialPrice() > 0)
    {
      // The quantity is floored at 1 so an entry with zero quantity still shows a unit original
      // price instead of 0.00.
      final int qty = Math.max(1, cartItem.getQuantity());
      boolean isPriceAvailable = cartItem.getOriginalPrice() > cartItem.getSpecialPrice();
      if (showOriginalPrice)
      {
        if (isPriceAvailable)
        {
          // Example: original price 40, add-on amount 5 and quantity 2 give 90, shown as "90.00";
          // Locale.US keeps a dot decimal separator whatever the device locale.
          float actualPriceWithAddOn = (cartItem.getOriginalPrice() + cartItem.getAddOnAmount()) * qty;
          itemOrignalPrice.setText(String.format(Locale.US, "%.2f", actualPriceWithAddOn));
          // Check if dark mode is enabled
          boolean isDarkMode = (itemOrignalPrice.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                               Configuration.UI_MODE_NIGHT_YES;

          // Set text color based on the mode
          String colorCode = isDarkMode ? "#D1E0F2" : "#767A93";
          itemOrignalPrice.setTextColor(Color.parseColor(colorCode));
          itemOrignalPrice.setVisibility(View.VISIBLE);
        }
        else
        {
          itemOrignalPrice.setVisibility(View.GONE);
        }
      }
      else
      {
        itemOrignalPrice.setVisibility(View.GONE);
      }
    }
    else
    {
      itemOrignalPrice.setVisibility(View.GONE);
    }
    // Set last, so bundle and bundle_group entries show the upgrade label even after the
    // regular-item branch hid it; every other type hides it.
    tvUpgrade.setVisibility(cartItem.getProductTypeId().equalsIgnoreCase("bundle") || cartItem.getProductTypeId().equalsIgnoreCase(
        "bundle_group") ? View.VISIBLE : View.GONE);

  }

  /**
   * Expanded state: the arrow rotation is reset to 0. Configurable entries show the first
   * customization's subtitle when there is one, even if it is empty, and their add-on text is
   * cleared.
   */
  public final void bindCustomization(CartTable cartItem, List<CustomizationDetailData> customizationDetailData)
  {
    ivDetails.setRotation(0);
    tvDescription.setVisibility(View.VISIBLE);
    if (cartItem.getProductTypeId().equalsIgnoreCase("simple"))
    {
      tvSelectedBev.setVisibility(View.GONE);
    }
    else if (cartItem.getProductTypeId().equalsIgnoreCase("configurable"))
    {
      if (customizationDetailData != null && customizationDetailData.size() > 0)
      {
        tvSelectedBev.setText(customizationDetailData.get(0).getSubTitle());
        tvSelectedBev.setClickable(false);
        tvSelectedBev.setVisibility(View.VISIBLE);
      }
      else
      {
        tvSelectedBev.setVisibility(View.GONE);
      }
      tvAddOns.setText(null);
    }
    if (!StringUtils2.isEmpty(tvAddOns.getText()))
    {
      tvAddOns.setVisibility(View.GONE);
    }
    else
    {
      tvAddOns.setVisibility(View.GONE);
    }
  }

  /**
   * Spicy tags are drawn only for bundle and bundle_group entries, and only while the
   * SHOW_SPICY_OPTIONS preference is 1, which is also its default when unset; every other case
   * hides the container.
   */
  public final void bindSpicyOptions(FlexboxLayout llSpicyContainer, CartTable item)
  {
    if ((item.getProductTypeId().equalsIgnoreCase("bundle") || item.getProductTypeId().equalsIgnoreCase("bundle_group")))
    {
      if (PrefManager.getInstance().preferences.getInt("SHOW_SPICY_OPTIONS", 1) == 1)
      {
        // The mini-steps data is decoded into config entries, and only the first entry's options
        // become tags; an empty list, a null first entry or no options hides the container.
        List<SpicyConfigData> spicyConfigDataList = JSONObjectDecryptHelper.getInstance().getSpicyConfigData(item.getMiniSteps());
        if (spicyConfigDataList != null && !spicyConfigDataList.isEmpty() && spicyConfigDataList.get(0) != null && spicyConfigDataList.get(0).getmSpicyConfigOptions() != null && spicyConfigDataList.get(
            0).getmSpicyConfigOptions().size() > 0)
        {
          // Old tags are removed first so a recycled row does not accumulate tags from earlier
          // entries.
          llSpicyContainer.removeAllViews();
          llSpicyContainer.setVisibility(View.VISIBLE);
          // Each option is mapped to a tag view and added in order. Errors are only printed and
          // never reach the caller.
          // The factory appends each tag view to the container itself.
          new ObservableMap<>(Observable.fromIterable(spicyConfigDataList.get(0).getmSpicyConfigOptions()),
                                  new FlexTagViewFactory(this, llSpicyContainer))
              .subscribe(Functions.emptyConsumer(), Throwable::printStackTrace, Functions.EMPTY_ACTION);
        }
        else
        {
          llSpicyContainer.setVisibility(View.GONE);
        }
      }
      else
      {
        llSpicyContainer.setVisibility(View.GONE);
      }
    }
    else
    {
      llSpicyContainer.setVisibility(View.GONE);
    }
  }
}
