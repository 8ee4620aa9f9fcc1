/*
 * Builds the option control for one row of a product customization list. The root LinearLayout
 * keeps a title at index 0, and each bind swaps a fresh control in at index 1.
 * bindConfigurableOptions always builds a radio group in mode 0. bindBundleOptions chooses by the
 * bundle's type string: a radio group in mode 1, a checkbox group whose links can hold mode 2
 * sub-option radio groups, or a stepper group with a quantity warning that showQtyWarning fills
 * in. Every control is observed through lifecycleOwner, so listener and lifecycleOwner must be set
 * before any bind call.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxButton;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;
import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.config.MultiStepper;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.CustomizationDetailRawInterface;
import com.torlevex.api.model.menu.ProductLinks;
import com.torlevex.api.model.menu.SubOption;

import java.util.HashMap;

import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.AssetLookup;
import app.core.common.shared.support.util.ContextResources;
import androidx.lifecycle.LifecycleOwner;
import app.core.common.shared.support.util.LottieErrorListener;
import app.core.common.shared.support.util.PriceFormatter;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

/**
 * Fields such as listener and selectedItem are set here and read back by the observers built
 * during binding, for example ConfigurableOptionObserver.
 */
public class CustomizationViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_DEFAULT = 0;

    /**
     * Assigned by CustomizationViewHolder_ViewBinding, which fails when the layout has no tv_title
     * view.
     */
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    /**
     * ConfigurableOptionObserver casts this to CustomizationHandler, so rows bound with
     * configurable options need a listener of that type.
     */
    public OptionChangeCallback listener;
    /**
     * Owner for every LiveData observation made while binding; it is also used to remove observers
     * from a replaced radio group. A null owner makes observe fail.
     */
    public LifecycleOwner lifecycleOwner;

    public ProductDbDto product;
    /**
     * Passed to every control as its selected config item and reported by
     * ConfigurableOptionObserver.
     */
    public COnfigItemSelected selectedItem;
    /**
     * Holds the groupId argument of both bind methods and is passed on as a control's screenName
     * or groupId.
     */
    public String languageCode;
    /**
     * When set, its non-empty messages replace the default warning strings in showQtyWarning. When
     * null, the defaults are used.
     */
    public MultiStepper stepper;
    /**
     * Set only by bindConfigurableOptions and used only to work out isLastItem.
     */
    public int itemCount;
    /**
     * Chooses the mirrored warning icon background in showQtyWarning.
     */
    public boolean isRtl;

    /**
     * Make sure to pass itemView as Root Container (LinearLayout)
     * It will have 2 Child views
     * 1. TextView - to show title for Configurable Items
     * 2. Second element in the the root to be added/swapped with the RadioGroup, Checkboxes or Stepper.
     *
     * @param itemView
     */
    public CustomizationViewHolder(View itemView) {

        // The root is not checked here, but both bind methods cast itemView to LinearLayout, so
        // any other root type fails at bind time.
        super(itemView);

    }

    /**
     * Method to Bind Configurable Options to ViewHolder
     *
     * @param customizationDetailRawInterface
     */
    public final void bindConfigurableOptions(CustomizationDetailRawInterface customizationDetailRawInterface,
                                        CustomizationDetailRawInterface parentCustomizationDetailRawInterface, CustomizationDetailRawInterface savedCustomizationDetailRawInterface,
                                        COnfigItemSelected selectedItem, HashMap selectionMap, int count,
                                        String groupId, ProductDbDto product) {
        // Stored before the isLastItem check below, which reads this field.
        this.itemCount = count;
        this.languageCode = groupId;
        this.product = product;

        this.selectedItem = selectedItem;
        // The three casts need ConfigurableProductOption instances. The parent is dereferenced
        // when the title is set, so it must not be null.
        ConfigurableProductOption configurableProductOption = (ConfigurableProductOption) customizationDetailRawInterface;
        ConfigurableProductOption parentConfigurableProductOption = (ConfigurableProductOption) parentCustomizationDetailRawInterface;
        ConfigurableProductOption savedConfigurableProductOption = (ConfigurableProductOption) savedCustomizationDetailRawInterface;

        // A recycled holder still has the previous control at index 1. A radio group's observers
        // are removed first so it stops calling back into this holder; then the view is dropped.
        if (((LinearLayout) itemView).getChildCount() == 2) { // Configurable item already added
            View oldConfigItem = ((LinearLayout) itemView).getChildAt(1);
            if (oldConfigItem instanceof CustomizationCustomRadioGroup) {
                ((CustomizationCustomRadioGroup) oldConfigItem).getConfigurableProductOptionLiveData().removeObservers(lifecycleOwner);
                ((CustomizationCustomRadioGroup) oldConfigItem).getMoreClickedLiveData().removeObservers(lifecycleOwner);
            }
            ((LinearLayout) itemView).removeViewAt(1); // Remove the RadioGroup
        }
        // Uses the parent option's subtitle. The option passed as the first argument is only
        // stored as the group's selectedOption.
        tvTitle.setText(parentConfigurableProductOption.getSubtitle());

        // Inflated without attaching, so it can be set up fully before it is inserted at index 1.
        CustomizationCustomRadioGroup configItem = (CustomizationCustomRadioGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_configerable_radio_group, (LinearLayout) itemView, false);
        // Example: itemCount 5 at adapter position 4 gives 4 == 4, so the row is last. With
        // itemCount 0 the left side is -1, which equals RecyclerView.NO_POSITION.
        boolean isLastItem = (itemCount - 1) == getAdapterPosition();
        configItem.inflater = LayoutInflater.from(itemView.getContext());
        configItem.screenName = this.languageCode;
        configItem.productDbDto = this.product;
        configItem.sectionName = parentConfigurableProductOption.getTitle();
        // The caller's map is shared by reference, not copied.
        configItem.itemsBySku = selectionMap;
        configItem.selectedOption = configurableProductOption;
        configItem.currentOption = parentConfigurableProductOption;
        configItem.selectedConfigItem = this.selectedItem;
        configItem.isLastItem = isLastItem;
        // A new map on each bind, so index entries from an earlier bind never carry over.
        configItem.itemsByIndex = new HashMap<>();
        // 0 = configurable options, 1 = bundle options, 2 = sub options
        configItem.mode = 0;
        // The group gets its own clone of the parent to edit. If cloning throws, radioOption is
        // not assigned.
        try {
            configItem.radioOption = (ConfigurableProductOption) parentConfigurableProductOption.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        if (configItem.currentOption != null && configItem.currentOption.getOptions() != null
                && configItem.currentOption.getOptions() != null) {
            // Example: 7 options with a cap of 4 gives visibleCount 4.
            int visibleCount = Math.min(configItem.currentOption.getOptions().size(), configItem.MAX_COUNT);
            // A view is created for every option, not just the visible ones, and a null result is
            // skipped. Only index visibleCount - 1 gets true as the third argument.
            for (int i = 0; i < configItem.currentOption.getOptions().size(); i++) {
                RelativeLayout optionView = configItem.createOptionView(configItem.currentOption.getOptions().get(i), i,
                        i == visibleCount - 1, false);
                if (optionView != null) {
                    configItem.addView(optionView);
                }
            }
            // Continuing the example, 7 - 4 = 3 is passed to the more view as the hidden count.
            if (visibleCount != configItem.currentOption.getOptions().size()) {
                configItem.addMoreView(configItem.currentOption.getOptions().size() - visibleCount);
            }
        }
        // Saved selections are applied after the option views have been added.
        configItem.setSelectionsForOptions(savedConfigurableProductOption);

        // The observer writes emitted option lists into the saved option and forwards the change
        // to listener with this holder's position.
        configItem.getConfigurableProductOptionLiveData().observe(lifecycleOwner, new ConfigurableOptionObserver(this, savedConfigurableProductOption));
        configItem.getMoreClickedLiveData().observe(lifecycleOwner, new ConfigMoreClickObserver(configItem, savedConfigurableProductOption));
        ((LinearLayout) itemView).addView(configItem, 1);
    }

    /**
     * Method to Bind Bundle Options to ViewHolder
     *
     * @param customizationDetailRawInterface
     */

    public final void bindBundleOptions(CustomizationDetailRawInterface customizationDetailRawInterface,
                                  BundleProductOptions parentCustomizationDetailRawInterface, CustomizationDetailRawInterface savedCustomizationDetailRawInterface,
                                  COnfigItemSelected selectedItem, String groupId, ProductDbDto product) {
        // itemCount is not updated on this path, so it keeps its value from an earlier
        // configurable bind.
        this.languageCode = groupId;
        this.product = product;
        this.selectedItem = selectedItem;
        BundleProductOptions bundleProductOptions = (BundleProductOptions) customizationDetailRawInterface;
        BundleProductOptions parentBundleProductOptions = parentCustomizationDetailRawInterface;
        BundleProductOptions savedBundleProductOptions = (BundleProductOptions) savedCustomizationDetailRawInterface;

        // Only the view is removed here; unlike the configurable path, no observers are cleared.
        if (((LinearLayout) itemView).getChildCount() == 2) { // Configurable item already added
            ((LinearLayout) itemView).removeViewAt(1); // Remove the RadioGroup
        }

        // With no parent or an empty subtitle, the row ends with no control, and tvTitle keeps
        // whatever text it had.
        if (null == parentBundleProductOptions || TextUtils.isEmpty(parentBundleProductOptions.getSubtitle())) {
            return;
        }

        tvTitle.setText(parentBundleProductOptions.getSubtitle());

        // The type is read from the first argument, but the content comes from the parent. The
        // match ignores case; a type other than radio, checkbox or stepper adds no control.
        if ("radio".equalsIgnoreCase(bundleProductOptions.getType())) {
            //RadioGroup implementation
            CustomizationCustomRadioGroup bundleConfigItem = (CustomizationCustomRadioGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_configerable_radio_group, (LinearLayout) itemView, false);
            bundleConfigItem.inflater = LayoutInflater.from(itemView.getContext());
            bundleConfigItem.screenName = this.languageCode;
            bundleConfigItem.productDbDto = this.product;
            bundleConfigItem.sectionName = parentBundleProductOptions.getTitle();
            bundleConfigItem.bundleProductOptions = parentBundleProductOptions;
            bundleConfigItem.selectedConfigItem = this.selectedItem;
            // Mode 1 is the bundle mode from the list in bindConfigurableOptions.
            bundleConfigItem.mode = 1;
            try {
                // As in the configurable path, a failed clone leaves bundleOptions unassigned.
                bundleConfigItem.bundleOptions = (BundleProductOptions) parentBundleProductOptions.clone();
            } catch (CloneNotSupportedException ignored) {
            }
            if (bundleConfigItem.bundleProductOptions != null && bundleConfigItem.bundleProductOptions.getProductLinksList() != null) {
                int visibleCount = Math.min(bundleConfigItem.bundleProductOptions.getProductLinksList().size(), bundleConfigItem.MAX_COUNT);
                // Only the first visibleCount links get views; the rest are counted in the more
                // view.
                for (int i = 0; i < visibleCount; i++) {
                    bundleConfigItem.addView(bundleConfigItem.createLinkView(
                            bundleConfigItem.bundleProductOptions.getProductLinksList().get(i), i == visibleCount - 1, false));
                }
                if (visibleCount != bundleConfigItem.bundleProductOptions.getProductLinksList().size()) {
                    bundleConfigItem.addMoreView(bundleConfigItem.bundleProductOptions.getProductLinksList().size() - visibleCount);
                }
            }
            bundleConfigItem.getBundleWithDependableStepsModelLiveData().observe(lifecycleOwner, new BundleStepsObserver(this, savedBundleProductOptions));
            bundleConfigItem.getMoreClickedLiveData().observe(lifecycleOwner, new MoreClickObserver(bundleConfigItem, savedBundleProductOptions, 1));
            bundleConfigItem.setSelectionOfBundleProductViews(savedBundleProductOptions);
            ((LinearLayout) itemView).addView(bundleConfigItem, 1);
        } else {
            // Shared by the checkbox and stepper branches to read localized strings.
            ContextResources.Companion resources = ContextResources.Companion;
            if ("checkbox".equalsIgnoreCase(bundleProductOptions.getType())) {
                //Checkbox implementation
                CustomizationCheckboxGroup bundleConfigItem = (CustomizationCheckboxGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_customization_checkbox, (LinearLayout) itemView, false);

                // The group keeps the parent options and, below, a clone of them.
                bundleConfigItem.productOptions = parentBundleProductOptions;
                bundleConfigItem.inflater = LayoutInflater.from(itemView.getContext());
                bundleConfigItem.groupId = this.languageCode;
                bundleConfigItem.productDbDto = this.product;
                bundleConfigItem.groupName = parentBundleProductOptions.getTitle();
                bundleConfigItem.selectedConfigItem = this.selectedItem;
                bundleConfigItem.lifecycleOwner = lifecycleOwner;
                try {
                    bundleConfigItem.clonedProductOptions = (BundleProductOptions) parentBundleProductOptions.clone();
                } catch (CloneNotSupportedException ignored) {
                }
                // A null or empty link list gives an empty checkbox group, which is still observed
                // and added.
                if (bundleConfigItem.productOptions != null && bundleConfigItem.productOptions.getProductLinksList() != null
                        && bundleConfigItem.productOptions.getProductLinksList().size() != 0) {
                    // Every link gets a checkbox row; this branch has no cap and no more view.
                    for (int i = 0; i < bundleConfigItem.productOptions.getProductLinksList().size(); i++) {
                        CustomizationCheckboxButton checkboxButton = (CustomizationCheckboxButton) bundleConfigItem.inflater.inflate(
                                R.layout.layout_inner_checkbox_button, (LinearLayout) bundleConfigItem.getRootView(), false);
                        // The row layout is read by position: image card at 0, name at 1,
                        // sub-option radio group at 2 and a Lottie view at 4.
                        LinearLayout itemLayout = (LinearLayout) checkboxButton.getChildAt(0);
                        ProductImageCardView imageCardView = (ProductImageCardView) itemLayout.getChildAt(0);
                        String imageThumbnail = bundleConfigItem.productOptions.getProductLinksList().get(i).getImageThumbnail();
                        ProductImageCardView.ImageBackgroundType backgroundType = ProductImageCardView.ImageBackgroundType.ADDON;
                        Drawable placeholder = ContextCompat.getDrawable(imageCardView.getContext(), R.drawable.d_trans_dark_2dp);
                        IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
                        PrefManager.getInstance().getImageConfig();
                        imageCardView.loadImage(imageThumbnail, backgroundType, placeholder, intotoConfig, PrefManager.getInstance().getImageOption());
                        ((AppCompatTextView) itemLayout.getChildAt(1))
                                .setText(bundleConfigItem.productOptions.getProductLinksList().get(i).getName());
                        // The sub-option group is made visible and filled only for links that have
                        // a sub-option list.
                        if (bundleConfigItem.productOptions.getProductLinksList().get(i).getSubOptionList() != null) {
                            CustomizationCustomRadioGroup subOptionGroup = (CustomizationCustomRadioGroup) itemLayout.getChildAt(2);
                            subOptionGroup.setVisibility(View.VISIBLE);
                            // The loader animation JSON is read from assets. An empty result
                            // leaves the Lottie view unconfigured.
                            String animationJson = AssetLookup.readJson(
                                    AppUtils.getAnimationFileName(PrefManager.getInstance().getLoaderAnimationType()), App.instance);
                            if (!TextUtils.isEmpty(animationJson)) {
                                ((LottieAnimationView) itemLayout.getChildAt(4)).setFailureListener(new LottieErrorListener(itemLayout));
                                ((LottieAnimationView) itemLayout.getChildAt(4)).setAnimationFromJson(animationJson,
                                        AppUtils.getAnimationFileName(PrefManager.getInstance().getLoaderAnimationType()));
                            }
                            // Both observers get the link index i along with the group.
                            subOptionGroup.getProductLinksLiveData().observe(bundleConfigItem.lifecycleOwner, new ProductLinksObserver(bundleConfigItem, i));
                            subOptionGroup.getTempProductLinksLiveData().observe(bundleConfigItem.lifecycleOwner, new TempProductLinksObserver(bundleConfigItem, i));
                            ProductLinks productLinks = bundleConfigItem.productOptions.getProductLinksList().get(i);
                            subOptionGroup.inflater = bundleConfigItem.inflater;
                            subOptionGroup.screenName = bundleConfigItem.groupId;
                            subOptionGroup.productDbDto = bundleConfigItem.productDbDto;
                            subOptionGroup.sectionName = bundleConfigItem.groupName;
                            subOptionGroup.linkGroup = productLinks;
                            subOptionGroup.selectedConfigItem = bundleConfigItem.selectedConfigItem;
                            // Mode 2 marks sub options, per the mode list in
                            // bindConfigurableOptions.
                            subOptionGroup.mode = 2;
                            try {
                                subOptionGroup.subOptionLinks = (ProductLinks) productLinks.clone();
                            } catch (CloneNotSupportedException ignored) {
                            }
                            if (subOptionGroup.linkGroup.getSubOptionList() != null) {
                                for (int j = 0; j < subOptionGroup.linkGroup.getSubOptionList().size(); j++) {
                                    // Null entries in the sub-option list are skipped.
                                    if (subOptionGroup.linkGroup.getSubOptionList().get(j) != null) {
                                        SubOption subOption = subOptionGroup.linkGroup.getSubOptionList().get(j);
                                        LinearLayout condimentLayout = (LinearLayout) subOptionGroup.inflater.inflate(
                                                R.layout.layout_checkbox_condiments_selector, null);
                                        LinearLayout selectorLayout = (LinearLayout) condimentLayout.getChildAt(1);
                                        AppCompatRadioButton radioButton = (AppCompatRadioButton) selectorLayout.getChildAt(0);
                                        ((ViewGroup) radioButton.getRootView()).getLayoutTransition()
                                                .enableTransitionType(LayoutTransition.CHANGING);
                                        CharSequence priceText;
                                        // A zero price gives empty text. The price view then stays
                                        // hidden, and the plain name is shown.
                                        if (subOption.getPrice() == 0.0F) {
                                            priceText = "";
                                        } else {
                                            priceText = PriceFormatter.withCurrency(PriceFormatter.format(subOption.getPrice()));
                                        }
                                        AppCompatTextView priceTextView = (AppCompatTextView) selectorLayout.getChildAt(1);
                                        // A selected sub-option gets a label built from the
                                        // product_name_price format string, filled with its name
                                        // and price.
                                        if (subOption.getSelected() == 1) {
                                            String label = String.format(resources.getInstance(radioButton.getContext())
                                                    .getString(R.string.product_name_price), subOption.getName(), priceText);
                                            String price = priceText.toString();
                                            int color = ContextCompat.getColor(resources.getInstance(radioButton.getContext()).context,
                                                    R.color.colorSelectedCondimentPrice);
                                            SpannableString spannableLabel = new SpannableString(label);
                                            // highlight the price part of the label
                                            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(label) && label.indexOf(price) > 0) {
                                                spannableLabel.setSpan(new BackgroundColorSpan(color), label.indexOf(price) - 1,
                                                        label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                            radioButton.setText(spannableLabel);
                                        } else {
                                            radioButton.setText(subOption.getName());
                                        }
                                        // Hidden first; it is shown only below, for a non-empty
                                        // price on a selected sub-option.
                                        priceTextView.setVisibility(View.GONE);
                                        // With a price, the checked and selected states follow
                                        // getSelected() == 1.
                                        if (!TextUtils.isEmpty(priceText)) {
                                            priceTextView.setText(priceText);
                                            if (subOption.getSelected() == 1) {
                                                priceTextView.setSelected(true);
                                                radioButton.setChecked(true);
                                                selectorLayout.setSelected(true);
                                                priceTextView.setVisibility(View.VISIBLE);
                                            } else {
                                                selectorLayout.setSelected(false);
                                                priceTextView.setSelected(false);
                                                radioButton.setChecked(false);
                                            }
                                        } else {
                                            // A zero-price sub-option ends unchecked with its
                                            // plain name, replacing any label set above.
                                            selectorLayout.setSelected(false);
                                            priceTextView.setSelected(false);
                                            radioButton.setChecked(false);
                                            radioButton.setText(subOption.getName());
                                        }
                                        // Child 0 of each condiment row is always hidden in this
                                        // group.
                                        condimentLayout.getChildAt(0).setVisibility(View.GONE);
                                        // A tap anywhere on the condiment row goes to the
                                        // sub-option group.
                                        condimentLayout.setOnClickListener(subOptionGroup);
                                        // Condiment rows are kept by sub-option id in the group's
                                        // lookup.
                                        subOptionGroup.subOptionViews.put(subOption.getId(), condimentLayout);
                                        radioButton.setOnCheckedChangeListener(new CondimentCheckedListener(selectorLayout, priceText,
                                                radioButton, subOption, priceTextView));
                                        subOptionGroup.addView(condimentLayout);
                                    }
                                }
                            }
                        }
                        // A tap on the item layout, rather than the checkbox button, goes to the
                        // checkbox group.
                        itemLayout.setOnClickListener(bundleConfigItem);
                        // Checkbox rows are indexed by link id for later lookups by the group.
                        bundleConfigItem.checkboxGroupsById.put(bundleConfigItem.productOptions.getProductLinksList().get(i).getId(), checkboxButton);
                        bundleConfigItem.addView(checkboxButton);
                    }
                }

                bundleConfigItem.getBundleProductOptionsLiveData().observe(lifecycleOwner, new BundleOptionsObserver(this, 4));
                // Saved selections are applied after every checkbox row has been added.
                bundleConfigItem.setSelectionOfViews(savedBundleProductOptions);
                ((LinearLayout) itemView).addView(bundleConfigItem, 1);


            } else if ("stepper".equalsIgnoreCase(bundleProductOptions.getType())) {
                //Stepper Implementation
                ConstraintLayout stepperGroup = (ConstraintLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_stepper_group, (LinearLayout) itemView, false);
                CustomStepperGroup stepperGroupFromXml = (CustomStepperGroup) stepperGroup.getChildAt(0);
                stepperGroupFromXml.inflater = LayoutInflater.from(itemView.getContext());
                // The saved options object is handed over as is, not cloned.
                stepperGroupFromXml.selectedProductOptions = savedBundleProductOptions;
                stepperGroupFromXml.productOptions = parentBundleProductOptions;
                // A null link list counts as 0 rows. Example: 5 links with maxItems 3 gives 3
                // rows, and remainingCount becomes 2.
                int visibleCount = Math.min(parentBundleProductOptions.getProductLinksList() != null
                        ? parentBundleProductOptions.getProductLinksList().size() : 0, stepperGroupFromXml.maxItems);
                for (int i = 0; i < visibleCount; i++) {
                    stepperGroupFromXml.addProductRow(parentBundleProductOptions, i, i == visibleCount - 1, false);
                }
                if (parentBundleProductOptions.getProductLinksList() != null
                        && visibleCount != parentBundleProductOptions.getProductLinksList().size()) {
                    int remainingCount = parentBundleProductOptions.getProductLinksList().size() - visibleCount;
                    AppCompatTextView moreView = (AppCompatTextView) stepperGroupFromXml.inflater.inflate(R.layout.item_text_more, null);
                    moreView.setOnClickListener(stepperGroupFromXml);
                    // The more string is used as a format string that takes the remaining count as
                    // text, for example "2".
                    String moreText = resources.getInstance(App.instance).getString(R.string.more);
                    moreView.setText(String.format(moreText, String.valueOf(remainingCount)));
                    moreView.setOnClickListener(stepperGroupFromXml);
                    stepperGroupFromXml.addView(moreView);
                }

                stepperGroupFromXml.getStepperGroup().observe(lifecycleOwner, new StepperGroupObserver(this, 1));
                stepperGroupFromXml.getMoreClickedLiveData().observe(lifecycleOwner, new MoreClickObserver(stepperGroupFromXml, savedBundleProductOptions, 2));
                // The warning starts hidden; only the check below or the warning LiveData can show
                // it.
                FrameLayout warningLayout = (FrameLayout) stepperGroup.getChildAt(1);
                /*setting views in warning layout*/
                warningLayout.setVisibility(View.GONE);
                // A warning is checked at bind time only for non-addon bundles that have more than
                // two links and a saved selection.
                if (parentBundleProductOptions.getIsAddon() != 1) {
                    if (parentBundleProductOptions.getProductLinksList() != null
                            && parentBundleProductOptions.getProductLinksList().size() > 2) {
                        if (savedBundleProductOptions != null) {
                            // Example: saved quantities 1, 0 and 2 sum to 3. Against a maximum of
                            // 4 that shows the add-more warning with 1 remaining. With no saved
                            // link list, maximumQty is used, which leaves the warning hidden.
                            int quantity = 0;
                            if (savedBundleProductOptions.getProductLinksList() != null) {
                                for (int i = 0; i < savedBundleProductOptions.getProductLinksList().size(); i++) {
                                    quantity = quantity + savedBundleProductOptions.getProductLinksList().get(i).getSelectionQty();
                                }
                            } else {
                                quantity = savedBundleProductOptions.getMaximumQty();
                            }
                            showQtyWarning(quantity, warningLayout, parentBundleProductOptions);
                        }
                    }
                }
                // After binding, changes reported by the stepper group decide whether the warning
                // is shown.
                stepperGroupFromXml.getShowStepperWarningLiveData().observe(lifecycleOwner, new ShowWarningObserver(this, warningLayout, parentBundleProductOptions));

                ((LinearLayout) itemView).addView(stepperGroup, 1);
            }
        }
    }

    /**
     * Hides the warning, then shows it again with a message and a shake only when qtySelected is
     * not equal to the maximum. An exact match leaves it hidden.
     */
    public final void showQtyWarning(int qtySelected, FrameLayout warningLayout, BundleProductOptions productOptions) {
        warningLayout.setVisibility(View.GONE);
        // The wrapper's children are read by position: icon frame at 0, title text at 1, dismiss
        // button at 2.
        ConstraintLayout warningLayoutWrapper = (ConstraintLayout) warningLayout.getChildAt(0);

        /*setting views in error message layout*/
        FrameLayout warningIconLayout = (FrameLayout) warningLayoutWrapper.getChildAt(0);
        warningIconLayout.setBackgroundResource(isRtl ? R.drawable.d_stepper_warning_icon_bg_ar
                : R.drawable.d_stepper_warning_icon_bg);
        TextView titleTextView = (TextView) warningLayoutWrapper.getChildAt(1);
        AppCompatImageView dismissWarningBtn = (AppCompatImageView) warningLayoutWrapper.getChildAt(2);
        dismissWarningBtn.setOnClickListener(new DismissWarningListener(warningLayout, 1));
        // Too few selected. Example: maximum 4 and 1 selected fill ${remainingQty} with 3 and
        // ${maxQty} with 4.
        if (qtySelected < productOptions.getMaximumQty()) {
            warningLayout.setVisibility(View.VISIBLE);
            /*${remainingQty} ${maxQty}*/
            String stepperWarnMessage = warningLayout.getContext().getString(R.string.please_add_more_to_select);
            // A non-empty custom mismatch message from stepper replaces the default string. Both
            // are filled by literal placeholder replacement.
            if (stepper != null && stepper.getQtyMismatchMessage() != null && !TextUtils.isEmpty(stepper.getQtyMismatchMessage())) {
                if (!TextUtils.isEmpty(stepper.getQtyMismatchMessage())) {
                    stepperWarnMessage = stepper.getQtyMismatchMessage();
                }
            }

            titleTextView.setText(stepperWarnMessage.replace("${remainingQty}", "" + (productOptions.getMaximumQty() - qtySelected)).replace("${maxQty}", "" + productOptions.getMaximumQty()));
            // Shakes the warning 10 px sideways over 900 ms; CycleInterpolator(3) repeats the
            // motion three times.
            TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setDuration(900);
            shake.setInterpolator(new CycleInterpolator(3));
            warningLayout.setAnimation(shake);
        } else if (qtySelected > productOptions.getMaximumQty()) {
            warningLayout.setVisibility(View.VISIBLE);
            /*${maxQty}*/
            String stepperWarnMessage = warningLayout.getContext().getString(R.string.total_quantity_cannot_exceed);
            if (stepper != null && stepper.getMaxQtyExceedMessage() != null && !TextUtils.isEmpty(stepper.getMaxQtyExceedMessage())) {
                if (!TextUtils.isEmpty(stepper.getMaxQtyExceedMessage())) {
                    stepperWarnMessage = stepper.getMaxQtyExceedMessage();
                }
            }
            titleTextView.setText(stepperWarnMessage.replace("${maxQty}", "" + productOptions.getMaximumQty()));
            TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setDuration(900);
            shake.setInterpolator(new CycleInterpolator(3));
            warningLayout.setAnimation(shake);

        }
    }

    /**
     * Declares no methods. Code that reports changes casts the listener to another type, as
     * ConfigurableOptionObserver does with CustomizationHandler.
     */
    public interface OptionChangeCallback {

    }
}
