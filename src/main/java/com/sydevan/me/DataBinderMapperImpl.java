package com.sydevan.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.customComponent.CustomCardView;
import com.sydevan.me.util.CustomSpinner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ui.view.data.binding.AdapterNoLocationResultsBindingImpl;
import app.common.ui.view.data.binding.BottomsheetAmrBindingImpl;
import app.common.ui.view.data.binding.CouponDetailBottomsheetBindingImpl;
import app.common.ui.view.data.binding.DataBinderMapper;
import app.core.common.shared.support.util.DataBindingComponent;
import app.common.ui.view.data.binding.DialogProgressiveCouponReplaceBindingImpl;
import app.common.ui.view.data.binding.FlashInfoItemBindingImpl;
import app.common.ui.view.data.binding.FlashToolTipTncBindingImpl;
import app.common.ui.view.data.binding.FragmentRiderTrackingFeedbackBindingImpl;
import app.common.ui.view.data.binding.FragmentRiderTrackingOrderStatusBindingImpl;
import app.common.ui.view.data.binding.FragmentRiderTrackingWebViewBindingImpl;
import app.common.ui.view.data.binding.ItemMapChooseOrderModeBindingImpl;
import app.common.ui.view.data.binding.ItemMapSelectedStoreMarketBindingImpl;
import app.common.ui.view.data.binding.ItemMapStoreBindingImpl;
import app.common.ui.view.data.binding.ItemMapStoreListBottomsheetBindingImpl;
import app.common.ui.view.data.binding.LayoutKfcThreeLinesBindingImpl;
import app.common.ui.view.data.binding.LayoutLocPermissionOnDropDownBinding;
import app.common.ui.view.data.binding.LayoutLocPermissionOnDropDownBindingImpl;
import app.common.ui.view.data.binding.LoyaltyCartInfoPopupWindowBindingImpl;
import app.common.ui.view.data.binding.LoyaltyTermsItemBindingImpl;
import app.common.ui.view.data.binding.MapDialogGuidelineBindingImpl;
import app.common.ui.view.data.binding.MapDialogNoStoreHrdBindingImpl;
import app.common.ui.view.data.binding.MapDialogNostoreBindingImpl;
import app.common.ui.view.data.binding.MapDialogOrdermodeNotAvailableBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingCallConfirmationBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingFeedbackHeaderBinding;
import app.common.ui.view.data.binding.RiderTrackingFeedbackHeaderBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingFeedbackOptionBinding;
import app.common.ui.view.data.binding.RiderTrackingFeedbackOptionBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingOrderDeliveredBinding;
import app.common.ui.view.data.binding.RiderTrackingOrderDeliveredBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingOrderFeedbackBinding;
import app.common.ui.view.data.binding.RiderTrackingOrderFeedbackBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingOrderInfoBinding;
import app.common.ui.view.data.binding.RiderTrackingOrderInfoBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingOrderRatingBinding;
import app.common.ui.view.data.binding.RiderTrackingOrderRatingBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingOrderStatusBinding;
import app.common.ui.view.data.binding.RiderTrackingOrderStatusBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingStatusHeaderBinding;
import app.common.ui.view.data.binding.RiderTrackingStatusHeaderBindingImpl;
import app.common.ui.view.data.binding.RiderTrackingToolbarBinding;
import app.common.ui.view.data.binding.RiderTrackingToolbarBindingImpl;
import app.common.ui.view.data.binding.ToolbarBindingImpl;
import app.common.ui.view.data.binding.ToolbarMapStoreSelectionBindingImpl;
import app.common.ui.view.data.binding.ViewDataBinding;

/**
 * Resolves this module's layout resource ids to binding instances. A layout id is first turned
 * into a local id from 1 to 33, then the view's tag must match the string expected for that layout
 * before any binding is built. Adding a layout means keeping four places in step: the constant,
 * the put in the static block, the switch case with its tag string, and the InnerLayoutIdLookup
 * entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps R.layout ids to the local ids below. A missing key reads back as 0, so 0 must never be
     * used as a local id. The capacity of 33 matches the 33 puts, so the array never has to grow.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

    private static final int LAYOUT_ADAPTERNOLOCATIONRESULTS = 1;

    private static final int LAYOUT_BOTTOMSHEETAMR = 2;

    private static final int LAYOUT_COUPONDETAILBOTTOMSHEET = 3;

    private static final int LAYOUT_DIALOGPROGRESSIVECOUPONREPLACE = 4;

    private static final int LAYOUT_FLASHINFOITEM = 5;

    private static final int LAYOUT_FLASHTOOLTIPTNC = 6;

    private static final int LAYOUT_FRAGMENTRIDERTRACKINGFEEDBACK = 7;

    private static final int LAYOUT_FRAGMENTRIDERTRACKINGORDERSTATUS = 8;

    private static final int LAYOUT_FRAGMENTRIDERTRACKINGWEBVIEW = 9;

    private static final int LAYOUT_ITEMMAPCHOOSEORDERMODE = 10;

    private static final int LAYOUT_ITEMMAPSELECTEDSTOREMARKET = 11;

    /**
     * The value is 13 even though this constant is declared before the one holding 12. Declaration
     * order does not matter; the value must equal the literal put for
     * item_map_store_list_bottomsheet in the static block.
     */
    private static final int LAYOUT_ITEMMAPLISTBOTTOMSHEET = 13;

    private static final int LAYOUT_ITEMMAPSTORE = 12;

    private static final int LAYOUT_LAYOUTKFCTHREELINES = 14;

    private static final int LAYOUT_LAYOUTLOCPERMISSIONONDROPDOWN = 15;

    private static final int LAYOUT_LOYALTYCARTINFOPOPUPWINDOW = 16;

    private static final int LAYOUT_LOYALTYTERMSITEM = 17;

    private static final int LAYOUT_MAPDIALOGGUIDELINE = 18;

    private static final int LAYOUT_MAPDIALOGNOSTOREHRD = 19;

    private static final int LAYOUT_MAPDIALOGNOSTORE = 20;

    private static final int LAYOUT_MAPDIALOGORDERMODENOTAVAILABLE = 21;

    private static final int LAYOUT_RIDERTRACKINGCALLCONFIRMATION = 22;

    private static final int LAYOUT_RIDERTRACKINGFEEDBACKHEADER = 23;

    private static final int LAYOUT_RIDERTRACKINGFEEDBACKOPTION = 24;

    private static final int LAYOUT_RIDERTRACKINGORDERDELIVERED = 25;

    private static final int LAYOUT_RIDERTRACKINGORDERFEEDBACK = 26;

    private static final int LAYOUT_RIDERTRACKINGORDERINFO = 27;

    private static final int LAYOUT_RIDERTRACKINGORDERRATING = 28;

    private static final int LAYOUT_RIDERTRACKINGORDERSTATUS = 29;

    private static final int LAYOUT_RIDERTRACKINGSTATUSHEADER = 30;

    private static final int LAYOUT_RIDERTRACKINGTOOLBAR = 31;

    private static final int LAYOUT_TOOLBAR = 32;

    private static final int LAYOUT_TOOLBARMAPSTORESELECTION = 33;

    static {
        // These puts use literal numbers rather than the constants above, so renumbering a
        // constant without changing its literal here sends the layout to the wrong switch case.
        // That case then rejects the tag with IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_no_location_results, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_amr, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_detail_bottomsheet, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progressive_coupon_replace, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_info_item, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_tool_tip_tnc, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rider_tracking_feedback, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rider_tracking_order_status, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rider_tracking_web_view, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_choose_order_mode, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_selected_store_market, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_store, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_store_list_bottomsheet, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kfc_three_lines, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loc_permission_on_drop_down, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_cart_info_popup_window, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_terms_item, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_dialog_guideline, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_dialog_no_store_hrd, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_dialog_nostore, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_dialog_ordermode_not_available, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_call_confirmation, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_feedback_header, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_feedback_option, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_order_delivered, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_order_feedback, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_order_info, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_order_rating, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_order_status, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_status_header, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rider_tracking_toolbar, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_map_store_selection, 33);
    }

    /**
     * Returns binder mappers from three other modules in a fixed order. Each call builds new
     * instances.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three adds below.
        final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelrolia.sdk.DataBinderMapperImpl());
        result.add(new com.torlevex.countrymanager.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 for an id not in the table, so a layout from another module
        // skips the whole block and gets null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag check runs only for layouts this mapper owns. For those, a null tag throws
            // RuntimeException, and a tag of the wrong value throws IllegalArgumentException
            // inside the matching case.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bound views that the binding does not keep are still cast, which checks the layout's view types.
            switch(localizedLayoutId) {
                // Each case follows the same order: map the view tree into slots, cast the slots,
                // construct, set dirty flags, register included bindings, clear the root tag,
                // attach with setRootTag, then invalidateAll last, once the binding is fully
                // wired.
                case  LAYOUT_ADAPTERNOLOCATIONRESULTS: {
                    // The expected tag is "layout/" plus the layout name plus "_0". It must match
                    // the key for the same layout in InnerLayoutIdLookup.
                    if ("layout/adapter_no_location_results_0".equals(tag)) {
                        // The slot count is the length of the returned array: 8 here, so slots 0
                        // to 7 are valid. Reading a higher index throws
                        // ArrayIndexOutOfBoundsException.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 8, null,
                                AdapterNoLocationResultsBindingImpl.sViewsWithIds);
                        // A cast of a null slot succeeds in Java, so a view that is absent from
                        // the tree is not caught here. Only a view of the wrong class fails.
                        RelativeLayout boundView1 = (RelativeLayout) bindings[1];
                        AppCompatImageView boundView4 = (AppCompatImageView) bindings[4];
                        LinearLayout boundView3 = (LinearLayout) bindings[3];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        AppCompatButton boundView6 = (AppCompatButton) bindings[6];
                        AppCompatButton boundView7 = (AppCompatButton) bindings[7];
                        // The constructor keeps five of the seven child slots; slots 3 and 4 are
                        // only cast.
                        AdapterNoLocationResultsBindingImpl binding = new AdapterNoLocationResultsBindingImpl(mapper,
                                view, boundView1, boundView5, boundView2, boundView6, boundView7);
                        // -1L sets all 64 bits of the flag word, so every tracked field starts out
                        // dirty.
                        binding.mDirtyFlags = -1L;
                        ((CustomCardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // A known layout id with an unexpected tag throws, whereas an unknown layout
                    // id returns null.
                    throw new IllegalArgumentException("The tag for adapter_no_location_results is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETAMR: {
                    if ("layout/bottomsheet_amr_0".equals(tag)) {
                        // 19 slots, numbered 0 to 18. Only the root in slot 0 is handed to the
                        // constructor; the other eighteen are cast and dropped.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 19, null,
                                BottomsheetAmrBindingImpl.sViewsWithIds);
                        AppCompatCheckBox boundView15 = (AppCompatCheckBox) bindings[15];
                        ConstraintLayout boundView2 = (ConstraintLayout) bindings[2];
                        ConstraintLayout boundView14 = (ConstraintLayout) bindings[14];
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        ConstraintLayout boundView4 = (ConstraintLayout) bindings[4];
                        ConstraintLayout boundView8 = (ConstraintLayout) bindings[8];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatImageView boundView5 = (AppCompatImageView) bindings[5];
                        PlayerView boundView3 = (PlayerView) bindings[3];
                        RecyclerView boundView10 = (RecyclerView) bindings[10];
                        ScrollView boundView9 = (ScrollView) bindings[9];
                        ShimmerFrameLayout boundView17 = (ShimmerFrameLayout) bindings[17];
                        AppCompatTextView boundView18 = (AppCompatTextView) bindings[18];
                        AppCompatTextView boundView6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView boundView11 = (AppCompatTextView) bindings[11];
                        AppCompatTextView boundView7 = (AppCompatTextView) bindings[7];
                        AppCompatTextView boundView16 = (AppCompatTextView) bindings[16];
                        AppCompatImageView boundView12 = (AppCompatImageView) bindings[12];
                        AppCompatImageView boundView13 = (AppCompatImageView) bindings[13];
                        BottomsheetAmrBindingImpl binding = new BottomsheetAmrBindingImpl(mapper, view, boundView0);
                        binding.mDirtyFlags = -1L;
                        // This clears the same root the constructor received as boundView0,
                        // through the binding's rootView field.
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_amr is invalid. Received: " + tag);
                }
                case  LAYOUT_COUPONDETAILBOTTOMSHEET: {
                    if ("layout/coupon_detail_bottomsheet_0".equals(tag)) {
                        // Slot 0 is a LinearLayout root that is not passed to the constructor. Its
                        // tag is cleared through the slot below.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 7, null,
                                CouponDetailBottomsheetBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        LinearLayout boundView6 = (LinearLayout) bindings[6];
                        NestedScrollView boundView5 = (NestedScrollView) bindings[5];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        WebView boundView4 = (WebView) bindings[4];
                        // The constructor's argument order does not follow slot order: slot 6
                        // comes before slot 5, and slot 4 comes last.
                        CouponDetailBottomsheetBindingImpl binding = new CouponDetailBottomsheetBindingImpl(mapper, view,
                                boundView1, boundView6, boundView5, boundView2, boundView3, boundView4);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for coupon_detail_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPROGRESSIVECOUPONREPLACE: {
                    if ("layout/dialog_progressive_coupon_replace_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 11, null,
                                DialogProgressiveCouponReplaceBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        LinearLayout boundView7 = (LinearLayout) bindings[7];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatImageView boundView3 = (AppCompatImageView) bindings[3];
                        AppCompatImageView boundView6 = (AppCompatImageView) bindings[6];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView boundView10 = (AppCompatTextView) bindings[10];
                        AppCompatTextView boundView8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        // The constructor keeps eight views. Slots 3 and 7 are cast and not
                        // passed.
                        DialogProgressiveCouponReplaceBindingImpl binding = new DialogProgressiveCouponReplaceBindingImpl(
                                mapper, view, boundView0, boundView1, boundView6, boundView10, boundView8, boundView4,
                                boundView9, boundView5);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_progressive_coupon_replace is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHINFOITEM: {
                    if ("layout/flash_info_item_0".equals(tag)) {
                        // Four slots, all kept by the binding.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 4, null,
                                FlashInfoItemBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        FlashInfoItemBindingImpl binding = new FlashInfoItemBindingImpl(mapper, view, boundView0,
                                boundView1, boundView3, boundView2);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for flash_info_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHTOOLTIPTNC: {
                    if ("layout/flash_tool_tip_tnc_0".equals(tag)) {
                        // Slot 1 is cast but not kept. Slot 0 is the root and is cleared below
                        // rather than passed in.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 4, null,
                                FlashToolTipTncBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView1 = (ConstraintLayout) bindings[1];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        FlashToolTipTncBindingImpl binding = new FlashToolTipTncBindingImpl(mapper, view, boundView2,
                                boundView3);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for flash_tool_tip_tnc is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRIDERTRACKINGFEEDBACK: {
                    if ("layout/fragment_rider_tracking_feedback_0".equals(tag)) {
                        // The include table is passed in place of the id table, so the slots come
                        // from included layouts and tagged views. Slots 2 to 9 hold child
                        // bindings, not views.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 10,
                                FragmentRiderTrackingFeedbackBindingImpl.sIncludes, null);
                        // These types are the bindings of the rider_tracking_* layouts that this
                        // mapper also handles, in cases 23 to 31. Changing an include's layout
                        // changes the type expected in its slot.
                        RiderTrackingFeedbackHeaderBinding feedbackHeader = (RiderTrackingFeedbackHeaderBinding) bindings[3];
                        RiderTrackingFeedbackOptionBinding feedbackOption = (RiderTrackingFeedbackOptionBinding) bindings[4];
                        RiderTrackingOrderDeliveredBinding orderDelivered = (RiderTrackingOrderDeliveredBinding) bindings[6];
                        RiderTrackingOrderFeedbackBinding orderFeedback = (RiderTrackingOrderFeedbackBinding) bindings[8];
                        RiderTrackingOrderInfoBinding orderInfo = (RiderTrackingOrderInfoBinding) bindings[5];
                        RiderTrackingOrderRatingBinding orderRating = (RiderTrackingOrderRatingBinding) bindings[9];
                        RiderTrackingOrderStatusBinding orderStatus = (RiderTrackingOrderStatusBinding) bindings[7];
                        RiderTrackingToolbarBinding toolbar = (RiderTrackingToolbarBinding) bindings[2];
                        FragmentRiderTrackingFeedbackBindingImpl binding = new FragmentRiderTrackingFeedbackBindingImpl(
                                mapper, view, feedbackHeader, feedbackOption, orderDelivered, orderFeedback, orderInfo,
                                orderRating, orderStatus, toolbar);
                        // Every included binding read above is registered with setContainedBinding
                        // before invalidateAll runs. An include left unregistered is still stored
                        // in the binding but is not added as a contained child.
                        binding.mDirtyFlags = -1L;
                        // setContainedBinding reads the binding's own fields, so the constructor
                        // must already have stored each include.
                        binding.setContainedBinding(binding.feedbackHeader);
                        binding.setContainedBinding(binding.feedbackOption);
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        binding.setContainedBinding(binding.orderDelivered);
                        binding.setContainedBinding(binding.orderFeedback);
                        binding.setContainedBinding(binding.orderInfo);
                        binding.setContainedBinding(binding.orderRating);
                        binding.setContainedBinding(binding.orderStatus);
                        binding.setContainedBinding(binding.toolbar);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_rider_tracking_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRIDERTRACKINGORDERSTATUS: {
                    if ("layout/fragment_rider_tracking_order_status_0".equals(tag)) {
                        // Six slots: slots 0 and 1 are LinearLayouts, and slots 2 to 5 hold the
                        // four included bindings.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 6,
                                FragmentRiderTrackingOrderStatusBindingImpl.sIncludes, null);
                        RiderTrackingOrderInfoBinding orderInfo = (RiderTrackingOrderInfoBinding) bindings[4];
                        RiderTrackingOrderStatusBinding orderStatus = (RiderTrackingOrderStatusBinding) bindings[5];
                        RiderTrackingStatusHeaderBinding statusHeader = (RiderTrackingStatusHeaderBinding) bindings[3];
                        RiderTrackingToolbarBinding toolbar = (RiderTrackingToolbarBinding) bindings[2];
                        FragmentRiderTrackingOrderStatusBindingImpl binding = new FragmentRiderTrackingOrderStatusBindingImpl(
                                mapper, view, orderInfo, orderStatus, statusHeader, toolbar);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        binding.setContainedBinding(binding.orderInfo);
                        binding.setContainedBinding(binding.orderStatus);
                        binding.setContainedBinding(binding.statusHeader);
                        binding.setContainedBinding(binding.toolbar);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_rider_tracking_order_status is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRIDERTRACKINGWEBVIEW: {
                    if ("layout/fragment_rider_tracking_web_view_0".equals(tag)) {
                        // This layout uses both an include table and an id table. Slot 1 is an
                        // included toolbar binding, and slot 2 is a plain WebView.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 3,
                                FragmentRiderTrackingWebViewBindingImpl.sIncludes,
                                FragmentRiderTrackingWebViewBindingImpl.sViewsWithIds);
                        RiderTrackingToolbarBinding toolbar = (RiderTrackingToolbarBinding) bindings[1];
                        WebView webView = (WebView) bindings[2];
                        FragmentRiderTrackingWebViewBindingImpl binding = new FragmentRiderTrackingWebViewBindingImpl(
                                mapper, view, toolbar, webView);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The toolbar include must be registered like those in the feedback
                        // fragment, or it is not added as a contained child of this binding.
                        binding.setContainedBinding(binding.toolbar);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_rider_tracking_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAPCHOOSEORDERMODE: {
                    if ("layout/item_map_choose_order_mode_0".equals(tag)) {
                        // Three slots, all passed to the constructor.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 3, null,
                                ItemMapChooseOrderModeBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        ItemMapChooseOrderModeBindingImpl binding = new ItemMapChooseOrderModeBindingImpl(mapper, view,
                                boundView0, boundView1, boundView2);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_map_choose_order_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAPSELECTEDSTOREMARKET: {
                    if ("layout/item_map_selected_store_market_0".equals(tag)) {
                        // Slot 1 is cast but not kept. The constructor receives slots 0, 2, 3 and
                        // 4.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 5, null,
                                ItemMapSelectedStoreMarketBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        ItemMapSelectedStoreMarketBindingImpl binding = new ItemMapSelectedStoreMarketBindingImpl(mapper,
                                view, boundView0, boundView2, boundView3, boundView4);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_map_selected_store_market is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAPSTORE: {
                    if ("layout/item_map_store_0".equals(tag)) {
                        // 13 slots. The two Space views, slot 2 and slot 6 are cast only. Slot 6
                        // is cast to plain View, which any view satisfies.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 13, null,
                                ItemMapStoreBindingImpl.sViewsWithIds);
                        Space boundView12 = (Space) bindings[12];
                        CustomCardView boundView0 = (CustomCardView) bindings[0];
                        ConstraintLayout boundView1 = (ConstraintLayout) bindings[1];
                        CheckBox boundView11 = (CheckBox) bindings[11];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        Space boundView10 = (Space) bindings[10];
                        AppCompatTextView boundView9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView boundView7 = (AppCompatTextView) bindings[7];
                        View boundView6 = (View) bindings[6];
                        ItemMapStoreBindingImpl binding = new ItemMapStoreBindingImpl(mapper, view, boundView0,
                                boundView1, boundView11, boundView9, boundView4, boundView8, boundView3, boundView5);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_map_store is invalid. Received: " + tag);
                }
                // This constant's name does not match its layout: it serves
                // item_map_store_list_bottomsheet, as the tag below shows.
                case  LAYOUT_ITEMMAPLISTBOTTOMSHEET: {
                    if ("layout/item_map_store_list_bottomsheet_0".equals(tag)) {
                        // Six slots. Slots 2 and 5 are typed only as View, so their casts accept
                        // any view class.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 6, null,
                                ItemMapStoreListBottomsheetBindingImpl.sViewsWithIds);
                        View boundView5 = (View) bindings[5];
                        AppCompatCheckBox boundView4 = (AppCompatCheckBox) bindings[4];
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatTextView boundView1 = (AppCompatTextView) bindings[1];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        View boundView2 = (View) bindings[2];
                        ItemMapStoreListBottomsheetBindingImpl binding = new ItemMapStoreListBottomsheetBindingImpl(mapper,
                                view, boundView4, boundView0, boundView1, boundView3, boundView2);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_map_store_list_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTKFCTHREELINES: {
                    if ("layout/layout_kfc_three_lines_0".equals(tag)) {
                        // Three slots. Slots 1 and 2 are cast as View only and are not kept.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 3, null,
                                LayoutKfcThreeLinesBindingImpl.sViewsWithIds);
                        View boundView1 = (View) bindings[1];
                        View boundView2 = (View) bindings[2];
                        // The constructor receives 0 instead of any child views, so this binding
                        // holds only the root it is given.
                        LayoutKfcThreeLinesBindingImpl binding = new LayoutKfcThreeLinesBindingImpl(mapper, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_kfc_three_lines is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOCPERMISSIONONDROPDOWN: {
                    if ("layout/layout_loc_permission_on_drop_down_0".equals(tag)) {
                        // Two slots. Slot 1 is cast but not kept, and only the root is passed in.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 2, null,
                                LayoutLocPermissionOnDropDownBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatTextView boundView1 = (AppCompatTextView) bindings[1];
                        // This binding also appears as the include in slot 1 of
                        // toolbar_map_store_selection.
                        LayoutLocPermissionOnDropDownBindingImpl binding = new LayoutLocPermissionOnDropDownBindingImpl(
                                mapper, view, boundView0);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_loc_permission_on_drop_down is invalid. Received: " + tag);
                }
                case  LAYOUT_LOYALTYCARTINFOPOPUPWINDOW: {
                    if ("layout/loyalty_cart_info_popup_window_0".equals(tag)) {
                        // Five slots, but only the RelativeLayout root in slot 0 is kept.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 5, null,
                                LoyaltyCartInfoPopupWindowBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView3 = (AppCompatImageView) bindings[3];
                        RelativeLayout boundView1 = (RelativeLayout) bindings[1];
                        RelativeLayout boundView0 = (RelativeLayout) bindings[0];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        LoyaltyCartInfoPopupWindowBindingImpl binding = new LoyaltyCartInfoPopupWindowBindingImpl(mapper,
                                view, boundView0);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for loyalty_cart_info_popup_window is invalid. Received: " + tag);
                }
                case  LAYOUT_LOYALTYTERMSITEM: {
                    if ("layout/loyalty_terms_item_0".equals(tag)) {
                        // Two slots. The root in slot 0 is cleared below, and slot 1 is the only
                        // view kept.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 2, null,
                                LoyaltyTermsItemBindingImpl.sViewsWithIds);
                        AppCompatTextView boundView1 = (AppCompatTextView) bindings[1];
                        LoyaltyTermsItemBindingImpl binding = new LoyaltyTermsItemBindingImpl(mapper, view, boundView1);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for loyalty_terms_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPDIALOGGUIDELINE: {
                    if ("layout/map_dialog_guideline_0".equals(tag)) {
                        // The constructor receives 0 views, like layout_kfc_three_lines. Slots 1
                        // and 2 are cast only.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 3, null,
                                MapDialogGuidelineBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        MapDialogGuidelineBindingImpl binding = new MapDialogGuidelineBindingImpl(mapper, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for map_dialog_guideline is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPDIALOGNOSTOREHRD: {
                    if ("layout/map_dialog_no_store_hrd_0".equals(tag)) {
                        // Seven slots, none kept. Slot 1 must be a TextView or a subclass, not
                        // necessarily AppCompatTextView.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 7, null,
                                MapDialogNoStoreHrdBindingImpl.sViewsWithIds);
                        AppCompatTextView boundView6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        TextView boundView1 = (TextView) bindings[1];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        RecyclerView boundView5 = (RecyclerView) bindings[5];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        MapDialogNoStoreHrdBindingImpl binding = new MapDialogNoStoreHrdBindingImpl(mapper, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for map_dialog_no_store_hrd is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPDIALOGNOSTORE: {
                    if ("layout/map_dialog_nostore_0".equals(tag)) {
                        // Five slots, none kept by the binding.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 5, null,
                                MapDialogNostoreBindingImpl.sViewsWithIds);
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        MapDialogNostoreBindingImpl binding = new MapDialogNostoreBindingImpl(mapper, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for map_dialog_nostore is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPDIALOGORDERMODENOTAVAILABLE: {
                    if ("layout/map_dialog_ordermode_not_available_0".equals(tag)) {
                        // Nine slots, none kept. Slot 8 must be a ConstraintLayout Guideline.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 9, null,
                                MapDialogOrdermodeNotAvailableBindingImpl.sViewsWithIds);
                        AppCompatTextView boundView7 = (AppCompatTextView) bindings[7];
                        ConstraintLayout boundView1 = (ConstraintLayout) bindings[1];
                        Guideline boundView8 = (Guideline) bindings[8];
                        AppCompatImageView boundView3 = (AppCompatImageView) bindings[3];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView boundView6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        View boundView4 = (View) bindings[4];
                        MapDialogOrdermodeNotAvailableBindingImpl binding = new MapDialogOrdermodeNotAvailableBindingImpl(
                                mapper, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for map_dialog_ordermode_not_available is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGCALLCONFIRMATION: {
                    if ("layout/rider_tracking_call_confirmation_0".equals(tag)) {
                        // Six slots. Slot 3 is cast but not kept, and the root in slot 0 is
                        // cleared separately.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 6, null,
                                RiderTrackingCallConfirmationBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        RiderTrackingCallConfirmationBindingImpl binding = new RiderTrackingCallConfirmationBindingImpl(
                                mapper, view, boundView1, boundView4, boundView5, boundView2);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_call_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGFEEDBACKHEADER: {
                    if ("layout/rider_tracking_feedback_header_0".equals(tag)) {
                        // Four slots, all kept. Slot 2 must be a LottieAnimationView.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 4, null,
                                RiderTrackingFeedbackHeaderBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        LottieAnimationView boundView2 = (LottieAnimationView) bindings[2];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        RiderTrackingFeedbackHeaderBindingImpl binding = new RiderTrackingFeedbackHeaderBindingImpl(mapper,
                                view, boundView0, boundView1, boundView2, boundView3);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_feedback_header is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGFEEDBACKOPTION: {
                    if ("layout/rider_tracking_feedback_option_0".equals(tag)) {
                        // Seven slots, all kept. The root is passed first, then slots 5, 4, 6, 3
                        // and 2.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 7, null,
                                RiderTrackingFeedbackOptionBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        LinearLayout boundView0 = (LinearLayout) bindings[0];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        RiderTrackingFeedbackOptionBindingImpl binding = new RiderTrackingFeedbackOptionBindingImpl(mapper,
                                view, boundView0, boundView5, boundView4, boundView6, boundView3, boundView2);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_feedback_option is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGORDERDELIVERED: {
                    if ("layout/rider_tracking_order_delivered_0".equals(tag)) {
                        // Six slots. Slots 1, 2 and 3 are cast only.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 6, null,
                                RiderTrackingOrderDeliveredBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundView3 = (AppCompatImageView) bindings[3];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        View boundView1 = (View) bindings[1];
                        RiderTrackingOrderDeliveredBindingImpl binding = new RiderTrackingOrderDeliveredBindingImpl(mapper,
                                view, boundView0, boundView5, boundView4);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_order_delivered is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGORDERFEEDBACK: {
                    if ("layout/rider_tracking_order_feedback_0".equals(tag)) {
                        // 17 slots, numbered 0 to 16. The constructor keeps 12 of them. Slots 7,
                        // 8, 10 and 11 are cast only, as the existing note above the switch
                        // describes.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 17, null,
                                RiderTrackingOrderFeedbackBindingImpl.sViewsWithIds);
                        AppCompatButton boundView16 = (AppCompatButton) bindings[16];
                        ConstraintLayout boundView1 = (ConstraintLayout) bindings[1];
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        CustomSpinner boundView12 = (CustomSpinner) bindings[12];
                        AppCompatEditText boundView14 = (AppCompatEditText) bindings[14];
                        ConstraintLayout boundView6 = (ConstraintLayout) bindings[6];
                        AppCompatImageView boundView10 = (AppCompatImageView) bindings[10];
                        AppCompatImageView boundView4 = (AppCompatImageView) bindings[4];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        AppCompatTextView boundView13 = (AppCompatTextView) bindings[13];
                        AppCompatTextView boundView15 = (AppCompatTextView) bindings[15];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView7 = (AppCompatTextView) bindings[7];
                        AppCompatTextView boundView8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView boundView9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        View boundView11 = (View) bindings[11];
                        RiderTrackingOrderFeedbackBindingImpl binding = new RiderTrackingOrderFeedbackBindingImpl(mapper,
                                view, boundView16, boundView1, boundView0, boundView12, boundView14, boundView6,
                                boundView4, boundView13, boundView15, boundView3, boundView9, boundView5);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_order_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGORDERINFO: {
                    if ("layout/rider_tracking_order_info_0".equals(tag)) {
                        // Eight slots, all kept. Slot 1 is typed only as View, so its cast accepts
                        // any view class.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 8, null,
                                RiderTrackingOrderInfoBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        LinearLayout boundView0 = (LinearLayout) bindings[0];
                        AppCompatTextView boundView7 = (AppCompatTextView) bindings[7];
                        AppCompatTextView boundView4 = (AppCompatTextView) bindings[4];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        View boundView1 = (View) bindings[1];
                        RiderTrackingOrderInfoBindingImpl binding = new RiderTrackingOrderInfoBindingImpl(mapper, view,
                                boundView0, boundView7, boundView4, boundView3, boundView6, boundView5, boundView1);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_order_info is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGORDERRATING: {
                    if ("layout/rider_tracking_order_rating_0".equals(tag)) {
                        // Four slots. Slots 1 and 2 are cast but not kept. Slot 3 must be a
                        // RatingBar.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 4, null,
                                RiderTrackingOrderRatingBindingImpl.sViewsWithIds);
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        RatingBar boundView3 = (RatingBar) bindings[3];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        RiderTrackingOrderRatingBindingImpl binding = new RiderTrackingOrderRatingBindingImpl(mapper, view,
                                boundView0, boundView3);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_order_rating is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGORDERSTATUS: {
                    if ("layout/rider_tracking_order_status_0".equals(tag)) {
                        // 23 slots, numbered 0 to 22, the largest layout here. Slots 1, 5, 7, 11,
                        // 16 and 21 are cast only.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 23, null,
                                RiderTrackingOrderStatusBindingImpl.sViewsWithIds);
                        CardView boundView4 = (CardView) bindings[4];
                        View boundView11 = (View) bindings[11];
                        View boundView21 = (View) bindings[21];
                        View boundView16 = (View) bindings[16];
                        AppCompatImageView boundView22 = (AppCompatImageView) bindings[22];
                        AppCompatImageView boundView7 = (AppCompatImageView) bindings[7];
                        AppCompatImageView boundView17 = (AppCompatImageView) bindings[17];
                        AppCompatImageView boundView12 = (AppCompatImageView) bindings[12];
                        LinearLayout boundView1 = (LinearLayout) bindings[1];
                        ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
                        LinearLayout boundView2 = (LinearLayout) bindings[2];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView6 = (AppCompatTextView) bindings[6];
                        AppCompatTextView boundView10 = (AppCompatTextView) bindings[10];
                        AppCompatTextView boundView9 = (AppCompatTextView) bindings[9];
                        AppCompatTextView boundView8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView boundView20 = (AppCompatTextView) bindings[20];
                        AppCompatTextView boundView19 = (AppCompatTextView) bindings[19];
                        AppCompatTextView boundView18 = (AppCompatTextView) bindings[18];
                        AppCompatTextView boundView15 = (AppCompatTextView) bindings[15];
                        AppCompatTextView boundView14 = (AppCompatTextView) bindings[14];
                        AppCompatTextView boundView13 = (AppCompatTextView) bindings[13];
                        AppCompatTextView boundView5 = (AppCompatTextView) bindings[5];
                        // There are 17 view arguments. Their order is fixed by the constructor,
                        // not by slot number, so a reordering here compiles as long as the types
                        // line up but would hand views to the wrong fields.
                        RiderTrackingOrderStatusBindingImpl binding = new RiderTrackingOrderStatusBindingImpl(mapper, view,
                                boundView4, boundView22, boundView17, boundView12, boundView0, boundView2, boundView3,
                                boundView6, boundView10, boundView9, boundView8, boundView20, boundView19, boundView18,
                                boundView15, boundView14, boundView13);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_order_status is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGSTATUSHEADER: {
                    if ("layout/rider_tracking_status_header_0".equals(tag)) {
                        // Four slots. The ConstraintLayout root in slot 0 is cleared rather than
                        // passed in.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 4, null,
                                RiderTrackingStatusHeaderBindingImpl.sViewsWithIds);
                        FrameLayout boundView1 = (FrameLayout) bindings[1];
                        AppCompatImageView boundView2 = (AppCompatImageView) bindings[2];
                        LottieAnimationView boundView3 = (LottieAnimationView) bindings[3];
                        RiderTrackingStatusHeaderBindingImpl binding = new RiderTrackingStatusHeaderBindingImpl(mapper,
                                view, boundView1, boundView2, boundView3);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_status_header is invalid. Received: " + tag);
                }
                case  LAYOUT_RIDERTRACKINGTOOLBAR: {
                    if ("layout/rider_tracking_toolbar_0".equals(tag)) {
                        // Slot 0 is the Toolbar root, which is cleared separately. Slots 1 to 3
                        // are kept.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 4, null,
                                RiderTrackingToolbarBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        AppCompatTextView boundView3 = (AppCompatTextView) bindings[3];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        RiderTrackingToolbarBindingImpl binding = new RiderTrackingToolbarBindingImpl(mapper, view,
                                boundView1, boundView3, boundView2);
                        binding.mDirtyFlags = -1L;
                        ((Toolbar) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rider_tracking_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBAR: {
                    if ("layout/toolbar_0".equals(tag)) {
                        // Three slots, all kept. Here the root is a Toolbar and is passed in as
                        // boundView0.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 3, null,
                                ToolbarBindingImpl.sViewsWithIds);
                        AppCompatImageView boundView1 = (AppCompatImageView) bindings[1];
                        Toolbar boundView0 = (Toolbar) bindings[0];
                        AppCompatTextView boundView2 = (AppCompatTextView) bindings[2];
                        ToolbarBindingImpl binding = new ToolbarBindingImpl(mapper, view, boundView1, boundView0,
                                boundView2);
                        binding.mDirtyFlags = -1L;
                        binding.rootView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARMAPSTORESELECTION: {
                    if ("layout/toolbar_map_store_selection_0".equals(tag)) {
                        // 16 slots, using both tables. Slot 1 holds the include for
                        // layout_loc_permission_on_drop_down. Slots 2 and 3 are cast only.
                        Object[] bindings = ViewDataBinding.mapBindings(mapper, view, 16,
                                ToolbarMapStoreSelectionBindingImpl.sIncludes,
                                ToolbarMapStoreSelectionBindingImpl.sViewsWithIds);
                        LayoutLocPermissionOnDropDownBinding locPermissionDropDown = (LayoutLocPermissionOnDropDownBinding) bindings[1];
                        ConstraintLayout boundView7 = (ConstraintLayout) bindings[7];
                        ConstraintLayout boundView2 = (ConstraintLayout) bindings[2];
                        ConstraintLayout boundView9 = (ConstraintLayout) bindings[9];
                        CustomCardView boundView3 = (CustomCardView) bindings[3];
                        ConstraintLayout boundView4 = (ConstraintLayout) bindings[4];
                        CustomCardView boundView13 = (CustomCardView) bindings[13];
                        AppCompatImageView boundView15 = (AppCompatImageView) bindings[15];
                        AppCompatImageView boundView11 = (AppCompatImageView) bindings[11];
                        AppCompatImageView boundView5 = (AppCompatImageView) bindings[5];
                        AppCompatImageView boundView6 = (AppCompatImageView) bindings[6];
                        AppCompatAutoCompleteTextView boundView14 = (AppCompatAutoCompleteTextView) bindings[14];
                        AppCompatTextView boundView10 = (AppCompatTextView) bindings[10];
                        CustomCardView boundView8 = (CustomCardView) bindings[8];
                        CustomCardView boundView12 = (CustomCardView) bindings[12];
                        ToolbarMapStoreSelectionBindingImpl binding = new ToolbarMapStoreSelectionBindingImpl(mapper, view,
                                locPermissionDropDown, boundView7, boundView9, boundView4, boundView13, boundView15,
                                boundView11, boundView5, boundView6, boundView14, boundView10, boundView8, boundView12);
                        binding.mDirtyFlags = -1L;
                        // The single include is registered before the root tag is cleared and
                        // before invalidateAll runs.
                        binding.setContainedBinding(binding.locPermissionDropDown);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for toolbar_map_store_selection is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
        // returns inside its case or throws.
        return null;
    }

    /**
     * Handles the multi-root overload. For known layouts it only enforces a non-null tag on the
     * first view, and it returns null in every case.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
            int layoutId) {
        // A null or empty array returns before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value used for an unknown layout.
        if (tag == null) {
            return 0;
        }
        // A missing tag gives a null Integer. Unboxing that directly would throw
        // NullPointerException, so the ternary turns it into 0.
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not present, so every id except 0 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds one entry: id 0 maps to "_all".
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag string to R.layout id, the reverse direction of the tag checks in getDataBinder.
     * HashMap(33) rounds up to 64 buckets with a resize threshold of 48 at the default load
     * factor, so the 33 entries never cause a resize.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            // Each key must be exactly the tag string tested in the matching switch case, or
            // getLayoutId returns 0 for a layout that getDataBinder accepts.
            sKeys.put("layout/adapter_no_location_results_0", R.layout.adapter_no_location_results);
            sKeys.put("layout/bottomsheet_amr_0", R.layout.bottomsheet_amr);
            sKeys.put("layout/coupon_detail_bottomsheet_0", R.layout.coupon_detail_bottomsheet);
            sKeys.put("layout/dialog_progressive_coupon_replace_0", R.layout.dialog_progressive_coupon_replace);
            sKeys.put("layout/flash_info_item_0", R.layout.flash_info_item);
            sKeys.put("layout/flash_tool_tip_tnc_0", R.layout.flash_tool_tip_tnc);
            sKeys.put("layout/fragment_rider_tracking_feedback_0", R.layout.fragment_rider_tracking_feedback);
            sKeys.put("layout/fragment_rider_tracking_order_status_0", R.layout.fragment_rider_tracking_order_status);
            sKeys.put("layout/fragment_rider_tracking_web_view_0", R.layout.fragment_rider_tracking_web_view);
            sKeys.put("layout/item_map_choose_order_mode_0", R.layout.item_map_choose_order_mode);
            sKeys.put("layout/item_map_selected_store_market_0", R.layout.item_map_selected_store_market);
            sKeys.put("layout/item_map_store_0", R.layout.item_map_store);
            sKeys.put("layout/item_map_store_list_bottomsheet_0", R.layout.item_map_store_list_bottomsheet);
            sKeys.put("layout/layout_kfc_three_lines_0", R.layout.layout_kfc_three_lines);
            sKeys.put("layout/layout_loc_permission_on_drop_down_0", R.layout.layout_loc_permission_on_drop_down);
            sKeys.put("layout/loyalty_cart_info_popup_window_0", R.layout.loyalty_cart_info_popup_window);
            sKeys.put("layout/loyalty_terms_item_0", R.layout.loyalty_terms_item);
            sKeys.put("layout/map_dialog_guideline_0", R.layout.map_dialog_guideline);
            sKeys.put("layout/map_dialog_no_store_hrd_0", R.layout.map_dialog_no_store_hrd);
            sKeys.put("layout/map_dialog_nostore_0", R.layout.map_dialog_nostore);
            sKeys.put("layout/map_dialog_ordermode_not_available_0", R.layout.map_dialog_ordermode_not_available);
            sKeys.put("layout/rider_tracking_call_confirmation_0", R.layout.rider_tracking_call_confirmation);
            sKeys.put("layout/rider_tracking_feedback_header_0", R.layout.rider_tracking_feedback_header);
            sKeys.put("layout/rider_tracking_feedback_option_0", R.layout.rider_tracking_feedback_option);
            sKeys.put("layout/rider_tracking_order_delivered_0", R.layout.rider_tracking_order_delivered);
            sKeys.put("layout/rider_tracking_order_feedback_0", R.layout.rider_tracking_order_feedback);
            sKeys.put("layout/rider_tracking_order_info_0", R.layout.rider_tracking_order_info);
            sKeys.put("layout/rider_tracking_order_rating_0", R.layout.rider_tracking_order_rating);
            sKeys.put("layout/rider_tracking_order_status_0", R.layout.rider_tracking_order_status);
            sKeys.put("layout/rider_tracking_status_header_0", R.layout.rider_tracking_status_header);
            sKeys.put("layout/rider_tracking_toolbar_0", R.layout.rider_tracking_toolbar);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
            sKeys.put("layout/toolbar_map_store_selection_0", R.layout.toolbar_map_store_selection);
        }
    }
}
