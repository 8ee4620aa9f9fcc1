/*
 * Builds a list of add-on rows, one per product link of a BundleProductOptions, each with an
 * image, a title, a price and an AddOnsStepperView. Callers set inflater, productOptions, the
 * optional selectedProductOptions and productTypeId before calling addProductRow for each
 * position. Quantity changes from each stepper are observed on the main thread by a
 * StepperQuantityConsumer, which is given this group, the options, the stepper and the row
 * position. Taps on a text view are reported through moreClickedLiveData.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.menu.BundleProductOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.util.AppUtils;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.StepperErrorConsumer;
import app.core.common.shared.support.util.StepperQuantityConsumer;
import app.core.common.shared.support.util.StringUtils2;

public class CustomStepperGroup extends LinearLayout implements View.OnClickListener {
    public CustomStepperGroup(Context context) {
        super(context);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static final int DEFAULT_ZERO = 0;
    public LayoutInflater inflater;
    public BundleProductOptions productOptions;
    public BundleProductOptions selectedProductOptions;
    public final MutableLiveData<BundleProductOptions> stepperGroupLiveData = new MutableLiveData<>();

    public final int maxItems = 5;
    /**
     * Passed to each simple-product stepper as the group's running total; a stepper gets the value
     * current when its row is built.
     */
    public int currentTotal = 0;

    public final MutableLiveData<Event<Integer>> moreClickedLiveData = new MutableLiveData<>();

    public final MutableLiveData<Event<Integer>> showStepperWarningLiveData = new MutableLiveData<>();

    /**
     * Compared case-insensitively to "simple" to choose between per-link and group quantity
     * limits.
     */
    public String productTypeId;

    public MutableLiveData<Event<Integer>> getMoreClickedLiveData() {
        return moreClickedLiveData;
    }

    public MutableLiveData<Event<Integer>> getShowStepperWarningLiveData() {
        return showStepperWarningLiveData;
    }


    public MutableLiveData<BundleProductOptions> getStepperGroup() {
        return stepperGroupLiveData;
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof AppCompatTextView) {
            // A fresh Event is posted on each tap; its payload is the constant 1.
            moreClickedLiveData.setValue(new Event<>(1));
        }
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public final void addProductRow(BundleProductOptions productOptions, int rowPosition, boolean showTopMargin, boolean showBottomMargin) {

        // A null link at rowPosition adds no row.
        if(productOptions.getProductLinksList().get(rowPosition) == null){
            return;
        }
        // The row's children are read by index (0 image, 1 title, 2 stepper, 3 price), so
        // reordering the row layout breaks these casts.
        final ConstraintLayout row = (ConstraintLayout) inflater.inflate(R.layout.row_customizable_item, null);

        final ProductImageCardView productImage = (ProductImageCardView) row.getChildAt(0);
        final AppCompatTextView productTitle = (AppCompatTextView) row.getChildAt(1);
        final AppCompatTextView productPrice = (AppCompatTextView) row.getChildAt(3);

        // Title and price come from the productOptions field, while limits, id and image come from
        // the parameter, so both must hold a link at rowPosition.
        productTitle.setText(this.productOptions.getProductLinksList().get(rowPosition).getName());
        final AddOnsStepperView stepper = (AddOnsStepperView) row.getChildAt(2);
        stepper.setProductTypeId(productTypeId);
        // With margin m, bottom only gives padding (m, 0, m, m), top only gives (m, m, m, m), both
        // give (m, 0, m, m), and neither keeps the layout's own padding.
        if (showBottomMargin) {
            final int margin = (int) row.getResources().getDimensionPixelSize(R.dimen._10dp);
            row.setPadding(margin, 0, margin, margin);
        }
        if (showTopMargin) {
            final int margin = (int) row.getResources().getDimensionPixelSize(R.dimen._10dp);
            if (showBottomMargin) {
                row.setPadding(margin, 0, margin, margin);
            } else {
                row.setPadding(margin, margin, margin, margin);
            }
        }
        // Add-ons show their price and leave the stepper limits unset here; for other options the
        // limits depend on productTypeId.
        if (productOptions.getIsAddon() == 1) {
            productPrice.setVisibility(VISIBLE);
            productPrice.setText(AppUtils.withCurrencyPrefix(String.valueOf(this.productOptions.getProductLinksList().get(rowPosition).getPrice())));
        } else {

            // Simple products use each link's own min and max and also pass the group maximum and
            // current total; otherwise the group's min and max apply and the price is hidden.
            if (!StringUtils2.isEmpty(productTypeId) && productTypeId.equalsIgnoreCase("simple")) {
                stepper.setMaxValue(productOptions.getProductLinksList().get(rowPosition).getMaximum());
                stepper.setMinValue(productOptions.getProductLinksList().get(rowPosition).getMinimum());
                stepper.setGroupMax(productOptions.getMaximumQty());
                stepper.setGroupCurrentTotal(currentTotal);
            } else {
                stepper.setMaxValue(productOptions.getMaximumQty());
                stepper.setMinValue(productOptions.getMinimumQty());
                productPrice.setVisibility(GONE);
            }
        }
        stepper.setIsAddOn(productOptions.getIsAddon());
        final int productOptionId = productOptions.getProductLinksList().get(rowPosition).getId();
        // The starting quantity is the selectionQty of the first selected link with the same id,
        // or 0 when there is no selection or no match.
        int selectedQty = 0;
        if (selectedProductOptions != null && selectedProductOptions.getProductLinksList().size() > 0) {
            for (int i = 0; i < selectedProductOptions.getProductLinksList().size(); i++) {
                if (selectedProductOptions.getProductLinksList().get(i) != null && selectedProductOptions.getProductLinksList().get(i).getId() == productOptionId) {
                    selectedQty = selectedProductOptions.getProductLinksList().get(i).getSelectionQty();
                    break;
                }
            }

        }
        stepper.setInitialQuantity(selectedQty);
        // The image is loaded with the add-on background style, a placeholder drawable, and the
        // intoto config and image options from PrefManager.
        final String image = productOptions.getProductLinksList().get(rowPosition).getImage();
        final Drawable placeholder = ContextCompat.getDrawable(productImage.getContext(), R.drawable.d_trans_dark_2dp);
        final IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
        PrefManager.getInstance().getAppConfig();
        productImage.loadImage(image, ProductImageCardView.ImageBackgroundType.ADDON, placeholder, intotoConfig, PrefManager.getInstance().getImageOptions());
        // for qty change
        stepper.getQuantityObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new StepperQuantityConsumer(this,productOptions,stepper,rowPosition), new StepperErrorConsumer(), Functions.EMPTY_ACTION);

        // Rows are appended, so they appear in the order addProductRow is called.
        addView(row);
    }

}
