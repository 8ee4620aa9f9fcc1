/*
 * A LinearLayout that renders one customization step as a set of radio-style rows and keeps
 * exactly one row selected in step with a backing model. The mode field chooses the model. Mode 0
 * drives a ConfigurableProductOption through findItemForIndex and itemsBySku. Mode 1 drives the
 * links of bundleProductOptions, and mode 2 drives the sub-options of subOptionLinks. The create
 * methods inflate rows, register them by id and make this group their click listener; onClick
 * checks the clicked row, unchecks the others, sends analytics and posts the changed model to a
 * LiveData. The setSelection methods work the other way, pushing a model's flags back onto the
 * registered rows, so inflater, mode and the lateinit fields a mode reads must be set before rows
 * are created or clicked.
 */
package com.sydevan.me.ui.custonviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.sydevan.me.App
import com.sydevan.me.customComponent.ProductImageCardView
import com.sydevan.me.data.model.BundleWithDependableStepsModel
import com.sydevan.me.data.model.COnfigItemSelected
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.ConfigurableProductOption
import com.torlevex.api.model.menu.Item
import com.torlevex.api.model.menu.Option
import com.torlevex.api.model.menu.ProductLinks
import com.torlevex.api.model.menu.SubOption

import java.util.HashMap

import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.AppHelper
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.InstanceHolder
import androidx.lifecycle.MutableLiveData

/**
 * The rows this group creates and the "more" text view all share this one listener, and onClick
 * tells them apart first by view class (LinearLayout, RelativeLayout or AppCompatTextView) and
 * then by mode.
 */
open class CustomizationCustomRadioGroup : LinearLayout, View.OnClickListener {
    @JvmField
    var inflater: LayoutInflater? = null
    @JvmField
    var currentOption: ConfigurableProductOption? = null
    /**
     * Only its selIndex is read, in the mode 0 click, to choose which of sel1Value, sel2Value or
     * sel3Value of selectedConfigItem the clicked item overwrites.
     */
    lateinit var selectedOption: ConfigurableProductOption
    /**
     * Mutated by mode 0 clicks: every options entry up to the child count has isSelected reset to
     * 0, the clicked position is set to 1, and the whole object is then posted to
     * configurableProductOptionLiveData.
     */
    lateinit var radioOption: ConfigurableProductOption
    lateinit var bundleOptions: BundleProductOptions
    @JvmField
    var bundleProductOptions: BundleProductOptions? = null
    lateinit var linkGroup: ProductLinks
    /**
     * Model for mode 2. Its subOptionList entries are cleared and set by child position in
     * onClick, and they are overwritten by setSelectionForSuboptions before each post.
     */
    lateinit var subOptionLinks: ProductLinks
    /**
     * Keys are three ids joined by "-" in sel1-sel2-sel3 order, exactly as findItemForIndex builds
     * them; a key that is not present makes the lookup yield null.
     */
    lateinit var itemsBySku: HashMap<String, Item>
    /**
     * When false, createOptionView treats every price as 0, so option rows show the bare title
     * without a price span.
     */
    var useFinalPrice = false
    /** Whether this group's row is the last customization row. */
    @JvmField
    var isLastItem = false
    /**
     * Filled by createOptionView with the item found for each row index; it must be initialized
     * before the first createOptionView call, or the lateinit access throws.
     */
    lateinit var itemsByIndex: HashMap<Int, Item>
    /**
     * Holds the current sel1, sel2 and sel3 values. findItemForIndex reads the two values that are
     * not being chosen, while mode 0 clicks write the chosen one plus selectedItem.
     */
    lateinit var selectedConfigItem: COnfigItemSelected
    @JvmField
    var screenName: String? = null
    @JvmField
    var sectionName: String? = null
    @JvmField
    var productDbDto: ProductDbDto? = null
    @JvmField
    var mode = -1 // 0 = for configurable option // 1 = for bundle // 2 = for sub options

    /**
     * Receives a new BundleWithDependableStepsModel after each mode 1 selection change, carrying
     * the previous and the new dependent steps together with the mutated bundleProductOptions.
     */
    val bundleWithDependableStepsModelLiveData =
        MutableLiveData<BundleWithDependableStepsModel>()
    /**
     * Receives radioOption after every mode 0 click that changes the selection.
     */
    val configurableProductOptionLiveData = MutableLiveData<ConfigurableProductOption>()
    /**
     * Receives subOptionLinks after a mode 2 click. Restores done by setSelectionForSuboptions
     * post to tempProductLinksLiveData instead, so the two paths reach separate observers.
     */
    val productLinksLiveData = MutableLiveData<ProductLinks>()
    val tempProductLinksLiveData = MutableLiveData<ProductLinks>()

    @JvmField
    val MAX_COUNT = 5
    /**
     * Maps a ProductLinks id to its row. createLinkView fills it and
     * setSelectionOfBundleProductViews reads it; a repeated id replaces the earlier row.
     */
    val linkViews = HashMap<Any, View>()
    /**
     * Maps an Option id to its row. createOptionView fills it and setSelectionsForOptions reads
     * it; a repeated id replaces the earlier row.
     */
    val optionViews = HashMap<Any, View>()
    @JvmField
    val subOptionViews = HashMap<Any, View>()
    /**
     * Gets Event(0) or Event(1) when the "more" text view is clicked in mode 0 or mode 1; in any
     * other mode such a click posts nothing.
     */
    val moreClickedLiveData = MutableLiveData<Event<Int>>()

    /**
     * All four constructors only delegate to LinearLayout and set up no state, so every field
     * keeps its default until the caller assigns it.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Inflates layout_radio_button and fills it from a ProductLinks. Child 0 must be the
     * ProductImageCardView and child 1 the AppCompatRadioButton, because the click and restore
     * code reach them by those positions. The row is registered in linkViews and returned without
     * being added to this group, so the caller decides where it goes.
     */
    fun createLinkView(
        link: ProductLinks,
        applyBottom: Boolean,
        applyTop: Boolean,
    ): RelativeLayout {
        // Inflated without a parent, so the layout params declared on the XML root are not applied
        // here.
        val relativeLayout = inflater!!.inflate(
            R.layout.layout_radio_button,
            null
        ) as RelativeLayout
        val appCompatRadioButton =
            relativeLayout.findViewById<View>(R.id.rb_msg) as AppCompatRadioButton
        // Both the layout direction and the text alignment of the radio button depend on a
        // case-insensitive comparison of the saved language with "Ar".
        val langSaved = PrefManager.getLanguage()
        // Creates the shared InstanceHolder when none exists yet, so the elvis check right after
        // it passes.
        if (InstanceHolder.Companion.instance == null) {
            InstanceHolder.Companion.instance = InstanceHolder()
        }
        InstanceHolder.Companion.instance
            ?: throw UninitializedPropertyAccessException("instance")
        appCompatRadioButton.layoutDirection = if (!langSaved.equals(
                "Ar",
                ignoreCase = true
            )
        ) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        PrefManager.getInstance()
        val s = PrefManager.getLanguage()
        if (InstanceHolder.Companion.instance == null) {
            InstanceHolder.Companion.instance = InstanceHolder()
        }
        InstanceHolder.Companion.instance
            ?: throw UninitializedPropertyAccessException("instance")
        appCompatRadioButton.textAlignment = if (s.equals(
                "Ar",
                ignoreCase = true
            )
        ) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_TEXT_START

        val radioText = relativeLayout.getChildAt(1) as AppCompatRadioButton
        val cardView = relativeLayout.getChildAt(0) as ProductImageCardView
        val imageThumbnail = link.imageThumbnail
        // The card gets the thumbnail URL, the ADDON background type, this drawable and the image
        // settings read after loadAppConfig has run.
        val drawable = ContextCompat.getDrawable(cardView.context, R.drawable.d_trans_dark_2dp)
        val intotoConfig = PrefManager.getInstance().getIntotoConfig()
        PrefManager.getInstance().loadAppConfig()
        cardView.loadImage(
            imageThumbnail,
            ProductImageCardView.ImageBackgroundType.ADDON,
            drawable,
            intotoConfig, PrefManager.getInstance().getImageSettings()
        )
        // A price of exactly 0.0f shows the name alone. Any other price goes through
        // AppHelper.appendPriceSpan; for example, 15.0f gives the name followed by a price span.
        val price = link.price
        radioText.text =
            if (price == 0.0f) link.name else AppHelper.appendPriceSpan(link.name, price)
        // Registered under link.id so that setSelectionOfBundleProductViews can later find the row
        // and restore its checked state.
        linkViews[link.id] = relativeLayout
        // The listener is set on the whole row, not on the radio button, so a tap anywhere on it
        // reaches the RelativeLayout branch of onClick.
        relativeLayout.setOnClickListener(this)

        applyCardMargins(cardView,applyBottom,applyTop)
        return relativeLayout
    }

    /**
     * Appends an item_text_more text view as the newest child, with count filled into the "more"
     * string; for example, count 3 fills the placeholder with "3". Being an AppCompatTextView, it
     * is routed by onClick to moreClickedLiveData, yet it still counts toward childCount in the
     * click loops.
     */
    fun addMoreView(count: Int) {
        val relativeLayout = inflater!!.inflate(
            R.layout.item_text_more,
            null
        ) as AppCompatTextView
        relativeLayout.setOnClickListener(this)
        relativeLayout.text = String.format(
            ContextResources.Companion.from(App.appContext).getString(
                R.string.more,
            ),
            count.toString()
        )
        relativeLayout.setOnClickListener(this)
        addView(relativeLayout)
    }

    /**
     * Builds the itemsBySku key for the option at index by placing that option's id in the slot
     * named by currentOption.selIndex and filling the other two slots from selectedConfigItem. For
     * example, selIndex 2, option id 40, sel1Value 7 and sel3Value 9 give "7-40-9". It returns
     * null when currentOption or its options is null, when index is past the end, or when no item
     * has the key.
     */
    fun findItemForIndex(index: Int): Item? {
        var key = ""
        val currentOption = this.currentOption
        if (currentOption != null && currentOption.options != null
            && currentOption.options.size > index
        ) {
            if (currentOption.selIndex == 1) {
                val idParam = currentOption.options[index].id
                key = idParam.toString() + "-" + selectedConfigItem.sel2Value + "-" +
                        selectedConfigItem.sel3Value

            } else if (currentOption.selIndex == 2) {
                val idParam = currentOption.options[index].id
                key = selectedConfigItem.sel1Value.toString() + "-" + idParam + "-" +
                        selectedConfigItem.sel3Value
            } else if (currentOption.selIndex == 3) {
                val idParam = currentOption.options[index].id
                key = selectedConfigItem.sel1Value.toString() + "-" +
                        selectedConfigItem.sel2Value + "-" + idParam
            }
            return itemsBySku[key]
        }
        return null
    }

    /**
     * Builds an option row the same way as createLinkView, but the image and price come from the
     * Item that findItemForIndex finds for index, while the title comes from option. It returns
     * null when no item is found, before anything is registered, and the inflated row is then
     * dropped.
     */
    fun createOptionView(
        option: Option,
        index: Int,
        applyBottom: Boolean,
        applyTop: Boolean,
    ): RelativeLayout? {
        val relativeLayout = inflater!!.inflate(
            R.layout.layout_radio_button,
            null
        ) as RelativeLayout
        val appCompatRadioButton =
            relativeLayout.findViewById<View>(R.id.rb_msg) as AppCompatRadioButton
        val langSaved = PrefManager.getLanguage()
        if (InstanceHolder.Companion.instance == null) {
            InstanceHolder.Companion.instance = InstanceHolder()
        }
        InstanceHolder.Companion.instance
            ?: throw UninitializedPropertyAccessException("instance")
        appCompatRadioButton.layoutDirection = if (!langSaved.equals(
                "Ar",
                ignoreCase = true
            )
        ) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        PrefManager.getInstance()
        val s = PrefManager.getLanguage()
        if (InstanceHolder.Companion.instance == null) {
            InstanceHolder.Companion.instance = InstanceHolder()
        }
        InstanceHolder.Companion.instance
            ?: throw UninitializedPropertyAccessException("instance")
        appCompatRadioButton.textAlignment = if (s.equals(
                "Ar",
                ignoreCase = true
            )
        ) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_TEXT_START
        // Callers must handle null here; itemsByIndex only gains entries for indexes that have an
        // item.
        val item = findItemForIndex(index) ?: return null
        itemsByIndex[index] = item
        val finalPrice = if (useFinalPrice) item.finalPrice else 0f
        val radioText = relativeLayout.getChildAt(1) as AppCompatRadioButton
        val cardView = relativeLayout.getChildAt(0) as ProductImageCardView
        val imageThumbnail = item.imageThumbnail
        val drawable = ContextCompat.getDrawable(cardView.context, R.drawable.d_trans_dark_2dp)
        val intotoConfig = PrefManager.getInstance().getIntotoConfig()
        PrefManager.getInstance().loadAppConfig()
        cardView.loadImage(
            imageThumbnail,
            ProductImageCardView.ImageBackgroundType.ADDON,
            drawable,
            intotoConfig, PrefManager.getInstance().getImageSettings()
        )
        // With useFinalPrice true and finalPrice 12.5f, the title is shown with a price span; with
        // a finalPrice of 0 it is shown bare.
        radioText.text = if (finalPrice == 0.0f) option.title else AppHelper.appendPriceSpan(
            option.title,
            finalPrice
        )
        // Registered under option.id so that setSelectionsForOptions can restore its checked
        // state.
        optionViews[option.id] = relativeLayout
        relativeLayout.setOnClickListener(this)
        applyCardMargins(cardView,applyBottom,applyTop)
        return relativeLayout
    }

    /**
     * Every branch ignores clicks on a row that is already checked, so the LiveData fields only
     * fire when the selection actually changes. The branch is chosen by the clicked view's class
     * and then by mode, so a view class with no matching mode branch does nothing.
     */
    final override fun onClick(v: View) {
        if (v is LinearLayout) {
            // In mode 2, each row is a LinearLayout whose child 1 is a LinearLayout that holds the
            // radio button at position 0.
            if (mode == 2) {
                val linearLayout = v
                val checkboxButton = linearLayout.getChildAt(1) as LinearLayout
                val radioButton = checkboxButton.getChildAt(0) as AppCompatRadioButton
                if (!radioButton.isChecked) {
                    var i = 0
                    // Visits every child; i and j always hold the same value, so subOptionList
                    // entries are matched to rows by position. The group must therefore hold only
                    // rows of this shape, one per sub-option and in the same order, or the casts
                    // and indexing throw.
                    for (j in 0 until this.childCount) {
                        // Each entry is cleared before the clicked one is set to 1, which leaves
                        // exactly one sub-option selected after the loop.
                        subOptionLinks.subOptionList[i].selected = 0
                        if (this.getChildAt(j) === linearLayout) {
                            subOptionLinks.subOptionList[i].selected = 1
                            val childRow = this.getChildAt(j) as LinearLayout
                            val childButtonLayout = childRow.getChildAt(1) as LinearLayout
                            val childRadioButton = childButtonLayout.getChildAt(0) as AppCompatRadioButton
                            childRadioButton.isChecked = true

                            // A LottieAnimationView as third child stands in for the radio mark.
                            // The selected row shows and plays it and gets a transparent button
                            // drawable; unselected rows hide it and get radio_btn_option_selector
                            // back.
                            if (childRow.childCount > 2) {
                                if (childRow.getChildAt(2) is LottieAnimationView) {
                                    val lottieAnimationView =
                                        childRow.getChildAt(2) as LottieAnimationView
                                    lottieAnimationView.visibility = VISIBLE
                                    lottieAnimationView.playAnimation()
                                    childRadioButton.setButtonDrawable(R.color.transparent)
                                }
                            }
                            // Both analytics calls receive the selected sub-option's name, and
                            // only AnalyticsTracker also receives productDbDto.
                            AnalyticsEvents.trackProductCustomization(
                                screenName,
                                sectionName,
                                subOptionLinks.subOptionList[i].name
                            )
                            AnalyticsTracker.trackProductCustomization(
                                screenName,
                                sectionName,
                                subOptionLinks.subOptionList[i].name, productDbDto
                            )
                        } else {
                            val childRow = this.getChildAt(j) as LinearLayout
                            val childButtonLayout = childRow.getChildAt(1) as LinearLayout
                            val childRadioButton = childButtonLayout.getChildAt(0) as AppCompatRadioButton
                            childRadioButton.isChecked = false
                            if (childRow.childCount > 2) {
                                if (childRow.getChildAt(2) is LottieAnimationView) {
                                    val lottieAnimationView = childRow.getChildAt(
                                        2
                                    ) as LottieAnimationView
                                    lottieAnimationView.visibility = GONE
                                    childRadioButton.setButtonDrawable(R.drawable.radio_btn_option_selector)
                                }
                            }
                        }
                        i++
                    }
                    // Marks the enclosing checkbox row as chosen; this needs the parent chain
                    // described in selectCheckboxButton.
                    selectCheckboxButton(linearLayout)
                    // Posted once, after the loop has finished updating every flag and row.
                    productLinksLiveData.value = subOptionLinks
                }
            }
        } else if (v is RelativeLayout) {
            // Child position j indexes both radioOption.options and findItemForIndex, so the rows
            // must follow the order of the options. The reset on the next line runs for every
            // child before the RelativeLayout check, so options needs at least as many entries as
            // this group has children.
            if (mode == 0) {
                val relativeLayout = v
                val appCompatRadioButton = relativeLayout.getChildAt(1) as AppCompatRadioButton
                if (!appCompatRadioButton.isChecked) {
                    var i = 0
                    for (j in 0 until this.childCount) {
                        radioOption.options[j].isSelected = 0
                        if (this.getChildAt(j) is RelativeLayout) {
                            if (this.getChildAt(j) === relativeLayout) {
                                // The item is looked up against the selected values as they were
                                // before this click, with option j placed in the slot being
                                // chosen.
                                val item = findItemForIndex(j)
                                radioOption.options[j].isSelected = 1
                                // Only the slot being chosen changes. For example, selIndex 2
                                // copies item.sel2Value and keeps sel1 and sel3, while any
                                // selIndex other than 1 or 2 writes sel3Value.
                                val selIndex = selectedOption.selIndex
                                // When no item matches, the option is still flagged and its row
                                // checked, but selectedConfigItem keeps its previous values.
                                if (item != null) {
                                    selectedConfigItem.selectedItem = item.id
                                    if (selIndex == 1) {
                                        selectedConfigItem.sel1Value = item.sel1Value
                                    } else if (selIndex == 2) {
                                        selectedConfigItem.sel2Value = item.sel2Value
                                    } else {
                                        selectedConfigItem.sel3Value = item.sel3Value
                                    }
                                }
                                ((this.getChildAt(j) as RelativeLayout).getChildAt(1) as AppCompatRadioButton).isChecked = true
                                if ((this.getChildAt(j) as ViewGroup).childCount > 2) {
                                    if ((this.getChildAt(j) as RelativeLayout).getChildAt(2) is LottieAnimationView) {
                                        val lottieAnimationView =
                                            (this.getChildAt(j) as RelativeLayout).getChildAt(
                                                2
                                            ) as LottieAnimationView
                                        lottieAnimationView.visibility = VISIBLE
                                        lottieAnimationView.playAnimation()
                                        ((this.getChildAt(j) as RelativeLayout).getChildAt(1) as AppCompatRadioButton).setButtonDrawable(R.color.transparent)
                                    }
                                }
                                AnalyticsEvents.trackProductCustomization(
                                    screenName,
                                    sectionName,
                                    radioOption.options[j].title
                                )
                                AnalyticsTracker.trackProductCustomization(
                                    screenName,
                                    sectionName,
                                    radioOption.options[j].title, productDbDto
                                )
                            } else {
                                if ((this.getChildAt(j) as ViewGroup).childCount > 2) {
                                    if ((this.getChildAt(j) as RelativeLayout).getChildAt(2) is LottieAnimationView) {
                                        (this.getChildAt(j) as RelativeLayout).getChildAt(2).visibility =
                                            GONE
                                        ((this.getChildAt(j) as RelativeLayout).getChildAt(1) as AppCompatRadioButton).setButtonDrawable(
                                            R.drawable.radio_btn_option_selector
                                        )
                                    }
                                }
                                ((this.getChildAt(j) as RelativeLayout).getChildAt(1) as AppCompatRadioButton).isChecked = false
                            }
                        }
                        i++
                    }
                    // Posted once, after every option flag and row state in the loop has been
                    // updated.
                    configurableProductOptionLiveData.value = radioOption
                }
            } else if (mode == 1) {
                // A fresh BundleWithDependableStepsModel is built for each click, so previousSteps
                // and newSteps describe only this change.
                val relativeLayout = v
                val appCompatRadioButton = relativeLayout.getChildAt(1) as AppCompatRadioButton
                if (!appCompatRadioButton.isChecked) {
                    val bundleWithDependableStepsModel = BundleWithDependableStepsModel()
                    var i = 0
                    var firstTime = true
                    for (j in 0 until this.childCount) {
                        if (this.getChildAt(j) is RelativeLayout) {
                            // On the first RelativeLayout child, before any row is handled, every
                            // link is cleared. The dependentSteps of a link that was selected with
                            // non-empty steps are kept as previousSteps, and if several links
                            // qualify, the last one wins.
                            if (firstTime) {
                                firstTime = false
                                val bundleProductOptions = this.bundleProductOptions
                                if (bundleProductOptions != null) {
                                    for (k in 0 until bundleProductOptions.productLinksList.size) {
                                        if (bundleProductOptions.productLinksList[k].dependentSteps != null
                                            && !bundleProductOptions.productLinksList[k].dependentSteps.isEmpty()
                                            && bundleProductOptions.productLinksList[k].selected == 1
                                        ) {
                                            bundleWithDependableStepsModel.previousSteps =
                                                bundleProductOptions.productLinksList[k].dependentSteps
                                        }
                                        bundleProductOptions.productLinksList[k].selected = 0
                                    }
                                }
                            }
                            if (this.getChildAt(j) === relativeLayout) {
                                // Link position j equals child position, and bundleProductOptions
                                // must be non-null here because of the !!. newSteps takes whatever
                                // dependentSteps the link has, including null.
                                bundleProductOptions!!.productLinksList[j].selected = 1
                                bundleWithDependableStepsModel.newSteps =
                                    bundleProductOptions!!.productLinksList[j].dependentSteps
                                // i equals j at this point, since both start at 0 and advance once
                                // per child, so this is the clicked row.
                                val radioButton = ((this.getChildAt(i) as RelativeLayout)
                                    .getChildAt(1) as AppCompatRadioButton)
                                radioButton.isChecked = true

                                if ((this.getChildAt(i) as ViewGroup).childCount > 2) {
                                    if ((this.getChildAt(i) as RelativeLayout).getChildAt(2) is LottieAnimationView) {
                                        val lottieAnimationView =
                                            (this.getChildAt(i) as RelativeLayout).getChildAt(
                                                2
                                            ) as LottieAnimationView
                                        lottieAnimationView.visibility = VISIBLE
                                        lottieAnimationView.playAnimation()
                                        ((this.getChildAt(i) as RelativeLayout).getChildAt(1) as AppCompatRadioButton)
                                            .setButtonDrawable(android.R.color.transparent)
                                    }
                                }
                                AnalyticsEvents.trackProductCustomization(
                                    screenName,
                                    sectionName,
                                    bundleProductOptions!!.productLinksList[j].name
                                )
                                AnalyticsTracker.trackProductCustomization(
                                    screenName,
                                    sectionName,
                                    bundleProductOptions!!.productLinksList[j].name, productDbDto
                                )
                            } else {
                                ((this.getChildAt(i) as RelativeLayout).getChildAt(1) as AppCompatRadioButton).isChecked =
                                    false
                                if ((this.getChildAt(i) as ViewGroup).childCount > 2) {
                                    if ((this.getChildAt(i) as RelativeLayout).getChildAt(2) is LottieAnimationView) {
                                        (this.getChildAt(i) as RelativeLayout).getChildAt(2).visibility =
                                            GONE
                                        ((this.getChildAt(i) as RelativeLayout).getChildAt(1) as AppCompatRadioButton)
                                            .setButtonDrawable(R.drawable.radio_btn_option_selector)
                                    }
                                }
                            }
                        }
                        i++
                    }
                    // The model carries the whole bundleProductOptions object, now holding the
                    // single new selection.
                    bundleWithDependableStepsModel.bundleProductOptions = bundleProductOptions
                    bundleWithDependableStepsModelLiveData.value = bundleWithDependableStepsModel
                }
            }
        } else if (v is AppCompatTextView) {
            // Only the "more" text view from addMoreView gets this group as its listener among the
            // text views, so this branch handles "more" clicks.
            if (mode == 0) {
                moreClickedLiveData.value = Event(0)
            } else if (mode == 1) {
                moreClickedLiveData.value = Event(1)
            }
        }
    }

    /**
     * In mode 2, with at least two children and a bounded width, chooses HORIZONTAL or VERTICAL
     * and then rewrites the child margins to match, before the normal LinearLayout pass. Other
     * modes, or an UNSPECIFIED width, go straight to super.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Make sure we have at least 2 children to check the fit
        if (mode == 2 && childCount >= 2) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            // Only proceed if the width constraint is a known size
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                // The padding is removed first; with zero or negative room, the orientation and
                // margins are left as they were.
                val availableWidth =
                    MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
                if (availableWidth > 0) {
                    // Measure all children at natural width to sum up required width
                    val childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

                    var totalSideBySideWidth = 0
                    var visibleCount = 0
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        if (child == null || child.visibility == GONE) continue
                        child.measure(childWidthSpec, childHeightSpec)
                        var childMarginHorizontal = 0
                        val layoutParams = child.layoutParams
                        if (layoutParams is MarginLayoutParams) {
                            childMarginHorizontal = layoutParams.marginStart +
                                layoutParams.marginEnd
                        }
                        totalSideBySideWidth += child.measuredWidth + childMarginHorizontal
                        visibleCount++
                    }

                    // Decide orientation: side-by-side when total fits, else vertical
                    var newOrientation = HORIZONTAL
                    // With fewer than two visible children, HORIZONTAL is kept. For example, with
                    // 600px available and children of 250+10 and 300+10, the total of 570 fits and
                    // each child gets a share of 300.
                    if (visibleCount >= 2) {
                        if (totalSideBySideWidth > availableWidth) {
                            newOrientation = VERTICAL
                        } else {
                            // horizontal fits total width; but if any view would overflow with equal split,
                            // switch to vertical
                            val perChildWidth = availableWidth / visibleCount
                            if (perChildWidth <= 0) {
                                newOrientation = VERTICAL
                            } else {
                                val perChildSpec =
                                    MeasureSpec.makeMeasureSpec(perChildWidth, MeasureSpec.AT_MOST)
                                for (i in 0 until childCount) {
                                    val child = getChildAt(i)
                                    if (child == null || child.visibility == GONE) continue
                                    // measure with natural height first
                                    child.measure(childWidthSpec, childHeightSpec)
                                    val natHeight = child.measuredHeight
                                    // then measure with the equal share of width to detect wrapping
                                    child.measure(perChildSpec, childHeightSpec)
                                    val widenedHeight = child.measuredHeight
                                    val widenedWidth = child.measuredWidth
                                    // A height growth of more than 2px at the shared width is
                                    // taken as text wrapping. Either that or a width above the
                                    // share switches to VERTICAL, and the first such child stops
                                    // the loop.
                                    if (widenedHeight > natHeight + 2 ||
                                        widenedWidth > perChildWidth
                                    ) {
                                        newOrientation = VERTICAL
                                        break
                                    }
                                }
                            }
                        }
                    }

                    if (orientation != newOrientation) {
                        orientation = newOrientation
                    }

                    // Apply outer margins: ensure side-by-side spacing when horizontal, compact when vertical
                    val smallGap = (resources.getDimensionPixelSize(R.dimen._5dp))
                    val largeGap = (resources.getDimensionPixelSize(R.dimen._8dp))
                    // Count visible children to know first/last
                    var visibleTotal = 0
                    for (i in 0 until childCount) {
                        val v = getChildAt(i)
                        if (v != null && v.visibility != GONE) visibleTotal++
                    }
                    var visibleIndex = 0
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        if (child == null || child.visibility == GONE) continue
                        val lp = child.layoutParams
                        // Children whose params are not MarginLayoutParams are skipped but still
                        // advance visibleIndex.
                        if (lp is MarginLayoutParams) {
                            lp.marginStart = smallGap
                            lp.marginEnd = smallGap
                            if (newOrientation == VERTICAL) {
                                // larger gap between items
                                lp.topMargin = if (visibleIndex == 0) smallGap else largeGap
                                lp.bottomMargin = if (visibleIndex == visibleTotal - 1) smallGap else 0
                            } else {
                                lp.topMargin = smallGap
                                lp.bottomMargin = smallGap
                            }
                            child.layoutParams = lp
                        }
                        visibleIndex++
                    }
                }
            }
        }
        // Runs for every mode, so the children are laid out with the orientation and margins
        // chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Pushes sub-option flags onto the rows found in subOptionViews by SubOption id and copies
     * each flag into subOptionLinks.subOptionList at the same index. A null list does nothing, and
     * ids without a row are skipped, so their flags are not copied. tempProductLinksLiveData is
     * posted after each row handled.
     */
    fun setSelectionForSuboptions(subOptions: List<SubOption>?) {
        if (subOptions == null) return
        var containsSelected = false

        val currentViews = subOptionViews
        for (index in subOptions.indices) {
            val optionLayout = currentViews[subOptions[index].id] as LinearLayout?
            if (optionLayout != null) {
                val checkboxButton = optionLayout.getChildAt(1) as LinearLayout
                val rb = checkboxButton.getChildAt(0) as AppCompatRadioButton
                if (subOptions[index].selected == 1) {
                    containsSelected = true
                }
                rb.isChecked = subOptions[index].selected == 1

                if (optionLayout.childCount > 2) {
                    if (optionLayout.getChildAt(2) is LottieAnimationView) {
                        val lottieAnimationView = optionLayout.getChildAt(2) as LottieAnimationView
                        if (rb.isChecked) {
                            lottieAnimationView.visibility = VISIBLE
                            lottieAnimationView.playAnimation()
                            rb.setButtonDrawable(R.color.transparent)
                        } else {
                            lottieAnimationView.visibility = GONE
                            rb.setButtonDrawable(R.drawable.radio_btn_option_selector)
                        }
                    }
                }
                // Called for every row found, whether or not it is checked, so the enclosing
                // checkbox row is marked whenever at least one row exists.
                selectCheckboxButton(optionLayout)
                subOptionLinks.subOptionList[index].selected = subOptions[index].selected
                tempProductLinksLiveData.value = subOptionLinks
            }
        }

        // Default-select first child only if no sub-option is selected at all
        if (subOptions.size > 0 && !containsSelected) {
            val optionLayout = currentViews[subOptions[0].id] as LinearLayout?
            if (optionLayout != null) {
                val checkboxButton = optionLayout.getChildAt(1) as LinearLayout
                val rb = checkboxButton.getChildAt(0) as AppCompatRadioButton
                rb.isChecked = true

                if (optionLayout.childCount > 2) {
                    if (optionLayout.getChildAt(2) is LottieAnimationView) {
                        val lottieAnimationView = optionLayout.getChildAt(2) as LottieAnimationView
                        if (rb.isChecked) {
                            lottieAnimationView.visibility = VISIBLE
                            lottieAnimationView.playAnimation()
                            rb.setButtonDrawable(R.color.transparent)
                        } else {
                            lottieAnimationView.visibility = GONE
                            rb.setButtonDrawable(R.drawable.radio_btn_option_selector)
                        }
                    }
                }
                selectCheckboxButton(optionLayout)
                subOptionLinks.subOptionList[0].selected = 1
                tempProductLinksLiveData.value = subOptionLinks
            }
        }
    }

    /**
     * Copies the selected flags by position into this.bundleProductOptions only when both lists
     * exist and have equal sizes; sizes 3 and 4 skip the copy. The rows are updated from the
     * argument in every case.
     */
    fun setSelectionOfBundleProductViews(bundleProductOptions: BundleProductOptions) {
        val currentOptions = this.bundleProductOptions
        if (currentOptions != null && bundleProductOptions != null &&
            currentOptions.productLinksList != null &&
            bundleProductOptions.productLinksList != null &&
            bundleProductOptions.productLinksList.size ==
            currentOptions.productLinksList.size
        ) {
            for (i in 0 until bundleProductOptions.productLinksList.size) {
                currentOptions.productLinksList[i].selected =
                    bundleProductOptions.productLinksList[i].selected
            }
        }
        for (i in 0 until bundleProductOptions.productLinksList.size) {
            // Links without a row in linkViews are skipped; the rest are checked exactly when
            // their selected value is 1.
            val linkLayout = linkViews[bundleProductOptions.productLinksList[i].id] as RelativeLayout?
            if (linkLayout != null) {
                val rb =
                    (linkLayout.getChildAt(1) as AppCompatRadioButton)
                rb.isChecked = bundleProductOptions.productLinksList[i].selected == 1

                if (linkLayout.childCount > 2) {
                    if (linkLayout.getChildAt(2) is LottieAnimationView) {
                        val lottieAnimationView = linkLayout.getChildAt(2) as LottieAnimationView
                        if (rb.isChecked) {
                            lottieAnimationView.visibility = VISIBLE
                            lottieAnimationView.playAnimation()
                            rb.setButtonDrawable(android.R.color.transparent)
                        } else {
                            rb.setButtonDrawable(R.drawable.radio_btn_option_selector)
                            lottieAnimationView.visibility = GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies each option's isSelected to its row in optionViews; a null option or options list
     * does nothing. It posts no LiveData and leaves radioOption and selectedConfigItem unchanged.
     */
    fun setSelectionsForOptions(option: ConfigurableProductOption?) {
        if (option != null && option.options != null) {
            for (i in option.options.indices) {
                val optionId = option.options[i].id
                val optionLayout = optionViews[optionId] as RelativeLayout?
                if (optionLayout != null) {
                    val rb = optionLayout.getChildAt(1) as AppCompatRadioButton
                    rb.isChecked = option.options[i].isSelected == 1

                    if (optionLayout.childCount > 2) {
                        if (optionLayout.getChildAt(2) is LottieAnimationView) {
                            val lottieAnimationView = optionLayout.getChildAt(2) as LottieAnimationView
                            if (rb.isChecked) {
                                lottieAnimationView.visibility = VISIBLE
                                lottieAnimationView.playAnimation()
                                rb.setButtonDrawable(R.color.transparent)
                            } else {
                                lottieAnimationView.visibility = GONE
                                rb.setButtonDrawable(R.drawable.radio_btn_option_selector)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun selectCheckboxButton(optionLayout: LinearLayout) {
            val layout = optionLayout.parent as CustomizationCustomRadioGroup
            val checkboxButtonGroup = layout.parent as LinearLayout
            val rowLayout = checkboxButtonGroup.parent as CustomizationCheckboxButton
            val header = rowLayout.getChildAt(0) as LinearLayout
            val checkBox = header.getChildAt(3) as AppCompatCheckBox
            checkBox.isChecked = true
            checkBox.visibility = View.GONE
            checkBox.setButtonDrawable(null)
            val checkboxAnimation = header.getChildAt(4) as LottieAnimationView
            checkboxAnimation.visibility = View.VISIBLE
            checkboxAnimation.playAnimation()
            val checkboxGroup = rowLayout.parent as CustomizationCheckboxGroup
            // The row's position inside the checkbox group indexes
            // clonedProductOptions.productLinksList; this method only ever sets selected to 1 and
            // never clears it.
            for (i in 0 until checkboxGroup.childCount) {
                if (rowLayout === checkboxGroup.getChildAt(i)) {
                    checkboxGroup.clonedProductOptions.productLinksList[i]
                        .selected = 1
                }
            }
        }

        /**
         * Applies outer spacing for addon option cards.
         *
         * @param cardView the card to apply margins to
         * @param applyBottom sets the bottom margin of the card
         * @param applyTop clears the top margin of the card
         */
        @JvmStatic
        fun applyCardMargins(
            cardView: ProductImageCardView,
            applyBottom: Boolean,
            applyTop: Boolean
        ) {
            val cardLayoutParams = cardView.layoutParams
            // Cards whose layout params are not MarginLayoutParams are left untouched.
            if (cardLayoutParams is ViewGroup.MarginLayoutParams) {
                val mlp = cardLayoutParams as ViewGroup.MarginLayoutParams
                val sideMarginPx = cardView.resources.getDimensionPixelSize(R.dimen._10dp)
                // The top margin is zeroed on the params object itself; when applyBottom is false,
                // the method returns before reassigning layoutParams.
                if (applyTop) mlp.topMargin = 0
                if (!applyBottom) return
                // The bottom margin becomes the 10dp dimension, and reassigning layoutParams
                // applies both changes.
                mlp.bottomMargin = sideMarginPx
                cardView.layoutParams = mlp
            }
        }
    }
}
