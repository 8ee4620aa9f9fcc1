/*
 * Shows one checkbox row per product link of a bundle option, each row holding a
 * CustomizationCustomRadioGroup of sub-options, and records in clonedProductOptions which links
 * the user ticks. A tap on a row's main layout toggles that row. Checking marks the link selected,
 * swaps the checkbox for a playing animation, and preselects the sub-options flagged in the radio
 * group's linkGroup, or else the first one, logging each one with both analytics trackers.
 * Unchecking reverses the visuals and resets the sub-options to clones of linkGroup's.
 * setSelectionOfViews restores a saved selection by looking rows up in checkboxGroupsById.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ProductLinks;
import com.torlevex.api.model.menu.SubOption;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AnalyticsTracker;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.ui.home.menu.menudetail.CustomizationHandler;

/**
 * Group of checkbox rows, each holding a {@link CustomizationCustomRadioGroup} of {@link SubOption}s.
 */
public class CustomizationCheckboxGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Index of the sub-option chosen when checking a row finds none flagged selected in linkGroup.
     */
    public static final int DEFAULT_ZERO = 0;
    public CustomizationCheckboxGroup(Context context) {
        super(context);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores {@link BundleProductOptions} for this group.
     */
    public final MutableLiveData<BundleProductOptions> bundleProductOptionsLiveData = new MutableLiveData<>();
    public BundleProductOptions productOptions;


    public String groupId;
    public String groupName;
    public ProductDbDto productDbDto;
    public LayoutInflater inflater;
    //cloned options holding the current selection
    public BundleProductOptions clonedProductOptions;

    /**
     * Raw map from a link id, as a boxed Integer, to its row; setSelectionOfViews casts each value
     * to LinearLayout and uses its child 0 as the row layout.
     */
    public final HashMap checkboxGroupsById = new HashMap<Integer, CustomizationCheckboxButton>();

    public COnfigItemSelected selectedConfigItem;
    public CustomizationHandler selectionHelper;
    /** The owner that the rows' sub-option groups are observed with. */
    public LifecycleOwner lifecycleOwner;

    /**
     * Gets {@link BundleProductOptions} {@link AppLiveData}.
     */
    public MutableLiveData<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }

    @Override
    public final void onClick(View v) {
        // Only the main row layout, child 0 of each CustomizationCheckboxButton, is handled; its
        // child 2 is the sub-option radio group, child 3 the checkbox and child 4 the animation.
        if (v instanceof LinearLayout) {
            final LinearLayout rowLayout = (LinearLayout) v;

            // Every child must be a CustomizationCheckboxButton, and child index i must match
            // index i of clonedProductOptions' link list, because i is used for both; only the row
            // whose layout equals v is changed.
            for (int i = 0; i < this.getChildCount(); i++) {
                final CustomizationCustomRadioGroup rowRadioGroup = (CustomizationCustomRadioGroup) ((LinearLayout) ((CustomizationCheckboxButton) this.getChildAt(i)).getChildAt(0)).getChildAt(2);
                final LinearLayout mainRowLayout = (LinearLayout) ((CustomizationCheckboxButton) this.getChildAt(i)).getChildAt(0);

                if (rowLayout.equals(mainRowLayout)) {
                    // The checkbox's current state sets the direction: if it is unchecked, this
                    // tap checks the row.
                    if (!((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).isChecked()) {

                        clonedProductOptions.getProductLinksList().get(i).setSelected(1);
                        ((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).setVisibility(GONE);
                        ((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).setButtonDrawable(null);
                        ((LottieAnimationView)((LinearLayout) v).getChildAt(4)).setVisibility(View.VISIBLE);
                        ((LottieAnimationView)((LinearLayout) v).getChildAt(4)).playAnimation();

                        ((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).setChecked(true);
                        // Records whether any sub-option was preselected, so the first one is
                        // picked only as a fallback.
                        boolean depedentFound = false;
                        // The loop runs to the radio group's child count, so linkGroup and
                        // subOptionLinks must hold at least that many sub-options, in the same
                        // order as the rows.
                        for (int j = 0; j < rowRadioGroup.getChildCount(); j++) {
                            // linkGroup keeps the default selection flags, while subOptionLinks
                            // holds the working selection that is posted below.
                            if(rowRadioGroup.linkGroup.getSubOptionList().get(j).getSelected() ==1){

                                rowRadioGroup.subOptionLinks.getSubOptionList().get(j).setSelected(1);
                                final LinearLayout radioContainerLayout2 = (LinearLayout) ((LinearLayout) rowRadioGroup.getChildAt(j)).getChildAt(1);
                                final AppCompatRadioButton radioButton = (AppCompatRadioButton) radioContainerLayout2.getChildAt(0);
                                radioButton.setChecked(true);
                                // Only rows whose third child is a LottieAnimationView swap the
                                // radio drawable for the animation; other rows just toggle the
                                // radio button.
                                if( ((ViewGroup)rowRadioGroup.getChildAt(j)).getChildCount() >2){
                                    if(((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2) instanceof LottieAnimationView) {

                                        ((LottieAnimationView) ((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2)).setVisibility(View.VISIBLE);
                                        ((LottieAnimationView) ((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2)).playAnimation();
                                        radioButton.setButtonDrawable(android.R.color.transparent);
                                    }
                                }
                                depedentFound = true;

                                // Each preselected sub-option is logged with both analytics
                                // trackers, under the radio group's screen and section names.
                                AnalyticsEvents.trackProductCustomization(rowRadioGroup.screenName,
                                        rowRadioGroup.sectionName,
                                        rowRadioGroup.subOptionLinks.getSubOptionList().get(j).getName());

                                AnalyticsTracker.Companion.trackProductCustomization(rowRadioGroup.screenName,
                                        rowRadioGroup.sectionName,
                                        rowRadioGroup.subOptionLinks.getSubOptionList().get(j).getName(),
                                        rowRadioGroup.productDbDto);
                            }else {

                                rowRadioGroup.subOptionLinks.getSubOptionList().get(j).setSelected(0);
                                final LinearLayout radioContainerLayout2 = (LinearLayout) ((LinearLayout) rowRadioGroup.getChildAt(j)).getChildAt(1);
                                final AppCompatRadioButton radioButton = (AppCompatRadioButton) radioContainerLayout2.getChildAt(0);
                                radioButton.setChecked(false);
                                if( ((ViewGroup)rowRadioGroup.getChildAt(j)).getChildCount() >2){
                                    if(((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2) instanceof LottieAnimationView) {

                                        ((LottieAnimationView) ((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2)).setVisibility(View.GONE);
                                        radioButton.setButtonDrawable(R.drawable.radio_btn_option_selector);
                                    }
                                }
                            }

                        }

                        // Example: with sub-options A, B and C and none flagged in linkGroup, A at
                        // index 0 is selected, animated and logged.
                        if(rowRadioGroup.linkGroup.getSubOptionList() != null && rowRadioGroup.linkGroup.getSubOptionList().size()>0 && !depedentFound){

                            rowRadioGroup.subOptionLinks.getSubOptionList().get(DEFAULT_ZERO).setSelected(1);
                            final LinearLayout radioContainerLayout2 = (LinearLayout) ((LinearLayout) rowRadioGroup.getChildAt(DEFAULT_ZERO)).getChildAt(1);
                            final AppCompatRadioButton radioButton = (AppCompatRadioButton) radioContainerLayout2.getChildAt(0);
                            radioButton.setChecked(true);
                            if( ((ViewGroup)rowRadioGroup.getChildAt(DEFAULT_ZERO)).getChildCount() >2){
                                if(((ViewGroup) rowRadioGroup.getChildAt(DEFAULT_ZERO)).getChildAt(2) instanceof LottieAnimationView) {

                                    ((LottieAnimationView) ((ViewGroup) rowRadioGroup.getChildAt(DEFAULT_ZERO)).getChildAt(2)).setVisibility(View.VISIBLE);
                                    ((LottieAnimationView) ((ViewGroup) rowRadioGroup.getChildAt(DEFAULT_ZERO)).getChildAt(2)).playAnimation();
                                    radioButton.setButtonDrawable(R.color.transparent);
                                }
                            }
                            AnalyticsEvents.trackProductCustomization(rowRadioGroup.screenName,
                                    rowRadioGroup.sectionName,
                                    rowRadioGroup.subOptionLinks.getSubOptionList().get(0).getName());

                            AnalyticsTracker.Companion.trackProductCustomization(rowRadioGroup.screenName,
                                    rowRadioGroup.sectionName,
                                    rowRadioGroup.subOptionLinks.getSubOptionList().get(0).getName(),
                                    rowRadioGroup.productDbDto);

                        }
                        // Posting subOptionLinks lets observers of the radio group react to the
                        // new preselection.
                        rowRadioGroup.getProductLinksLiveData().setValue(rowRadioGroup.subOptionLinks);

                    }else {
                        // Unchecking clears the link's flag and puts back the plain checkbox with
                        // its selector drawable.
                        clonedProductOptions.getProductLinksList().get(i).setSelected(0);
                        ((LottieAnimationView)((LinearLayout) v).getChildAt(4)).setVisibility(View.GONE);
                        ((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).setVisibility(View.VISIBLE);
                        ((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).setChecked(false);
                        ((AppCompatCheckBox)((LinearLayout) v).getChildAt(3)).setButtonDrawable(R.drawable.radio_btn_option_selector);

                        // clear every sub-option row and restore the original sub-options
                        final ArrayList<SubOption> resetSubOptions = new ArrayList<>();
                        // Each sub-option row loses its check, description and animation; its
                        // radio drawable is left as it is.
                        for (int j = 0; j < rowRadioGroup.getChildCount(); j++) {
                            final LinearLayout radioContainerLayout2 = (LinearLayout) ((LinearLayout) rowRadioGroup.getChildAt(j)).getChildAt(1);
                            final AppCompatTextView descriptionView = (AppCompatTextView) radioContainerLayout2.getChildAt(1);
                            ((AppCompatRadioButton) radioContainerLayout2.getChildAt(0)).setChecked(false);
                            descriptionView.setVisibility(View.GONE);
                            if( ((ViewGroup)rowRadioGroup.getChildAt(j)).getChildCount() >2){
                                if(((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2) instanceof LottieAnimationView) {
                                    ((LottieAnimationView) ((ViewGroup) rowRadioGroup.getChildAt(j)).getChildAt(2)).setVisibility(View.GONE);
                                }
                            }
                            // Cloning means later setSelected calls on the working list leave
                            // linkGroup's flags alone; a sub-option that cannot be cloned is
                            // dropped, so the list comes out shorter.
                            try {
                                resetSubOptions.add((SubOption) rowRadioGroup.linkGroup.getSubOptionList().get(j).clone());
                            } catch (CloneNotSupportedException e) {
                                // the sub-option is left out
                            }
                        }
                        // The rebuilt list replaces the working sub-options before it is posted,
                        // so observers see the reset state.
                        rowRadioGroup.subOptionLinks.setSubOptionList(resetSubOptions);
                        rowRadioGroup.getProductLinksLiveData().setValue(rowRadioGroup.subOptionLinks);
                    }
                }
            }

        }

    }

    /**
     * A null selection or link list changes nothing, and links whose id has no row in the map are
     * skipped.
     */
    public void setSelectionOfViews(BundleProductOptions selectedOptions){

        if(selectedOptions != null && selectedOptions.getProductLinksList() != null){


            for (int k = 0; k <selectedOptions.getProductLinksList().size(); k++){

                Integer optionId = selectedOptions.getProductLinksList().get(k).getId();
                // getId is boxed to an Integer key, which matches only if rows were stored under
                // Integer ids.
                final LinearLayout checkboxLayout = (LinearLayout) checkboxGroupsById.get(optionId);

                if(checkboxLayout != null){
                    final LinearLayout checkBoxWithImagelayout = (LinearLayout) checkboxLayout.getChildAt(0);

                    ((AppCompatCheckBox) checkBoxWithImagelayout.getChildAt(3)).setChecked(selectedOptions.getProductLinksList().get(k).getSelected() == 1);
                    ((AppCompatCheckBox) checkBoxWithImagelayout.getChildAt(3)).setVisibility(selectedOptions.getProductLinksList().get(k).getSelected() == 1 ? View.GONE : View.VISIBLE);
                    ((LottieAnimationView)checkBoxWithImagelayout.getChildAt(4)).setVisibility(selectedOptions.getProductLinksList().get(k).getSelected() == 1 ? View.VISIBLE : View.GONE);
                    // The animation starts only for selected links, after the visibility above has
                    // been set.
                    if(((LottieAnimationView)checkBoxWithImagelayout.getChildAt(4)).getVisibility() ==View.VISIBLE){
                        ((LottieAnimationView)checkBoxWithImagelayout.getChildAt(4)).playAnimation();
                    }

                    // Sub-option selections are passed on only for selected links; unselected rows
                    // keep their current sub-option state.
                    if(selectedOptions.getProductLinksList().get(k).getSelected() == 1){
                        ((CustomizationCustomRadioGroup) checkBoxWithImagelayout.getChildAt(2)).setSelectionForSuboptions(selectedOptions.getProductLinksList().get(k).getSubOptionList());
                    }

                }

            }

        }
    }


    /**
     * Returns the object whose link selection flags onClick updates.
     */
    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }

}
