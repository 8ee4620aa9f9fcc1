/*
 * Binds an order-status screen's layout to its fragment. The constructor looks up each view in the
 * given root by resource id, casts it to the type the fragment's field expects and stores it
 * there. It then wires a set of views so that taps reach the fragment's single onViewClicked
 * handler, keeping those views in this object's own fields because some of them have no field on
 * the fragment. unbind runs after the constructor and at most once: it nulls the fragment's
 * fields, detaches the listeners attached here and drops the kept views. A missing id or a wrong
 * widget type makes the constructor throw instead of leaving a field null.
 */
package com.sydevan.me.ui.orderstatus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.util.CustomSpinner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.egypt.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; set in the constructor and set to null by unbind, which
   * treats null as proof that unbinding already happened. Being public, it can be read from
   * outside to check that state.
   */
  public OrderStatusFragment target;

  /**
   * Each of the View fields from here on holds a view that got a click listener in the
   * constructor. unbind needs that same instance to call setOnClickListener(null) on, and some of
   * these views have no fragment field to read it back from.
   */
  public View viewIvHome;

  public View viewTvGetSms;

  public View viewTvTrackOrder;

  public View viewTvGtLabel;

  public View viewIvBillingDropdown;

  public View viewTvSupportEmail;

  public View viewIvRefresh;

  public View viewTvSelectReason;

  public View viewTvSelectReasonFailed;

  /**
   * Holds the view with id iv_call_store, which is also the fragment's ivCallStore field; a
   * different id, ivCallStore, is bound only for clicks and kept in viewCallStoreIcon.
   */
  public View viewIvCallStore;

  public View viewBtnSend;

  public View viewBtnSendFailed;

  public View viewClFeedbackHeader;

  public View viewClFeedbackHeaderFailed;

  public View viewFrameKfcCare;

  public View viewFlClickCollect;

  public View viewBtnYesOrderDelivered;

  public View viewBtnNoOrderNotDelivered;

  public View viewPrepareNowWithBorder;

  public View viewRescheduleWithBorder;

  public View viewPrepareNowWithoutBorder;

  public View viewRescheduleWithoutBorder;

  /**
   * This field and the ones after it come from click-only bindings: the constructor attaches a
   * listener but assigns no fragment field, so this is the only reference to the view that the
   * binding keeps.
   */
  public View viewIvEnableLocClose;

  public View viewTvBtnEnableLoc;

  public View viewIvCallDineInStore;

  public View viewIvNavigation;

  public View viewTvCallStoreOrderNotDelivered;

  public View viewCallStoreIcon;

  public View viewLayoutKfcHelpSupportInfo;

  public View viewLayoutFeedbackInfo;

  public View viewLayoutRateYourOrderExperience;

  /**
   * Runs every lookup in sequence against source, which must be the inflated root containing all
   * the listed ids; target is written through directly, so it must be non-null. The first failing
   * lookup throws, which can leave the fragment with some fields set and others not, and no
   * binding object is returned to unbind them.
   */
  public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
    this.target = target;

    // Scratch reference reused by every clickable binding: each block assigns it, casts it, stores
    // it and attaches the listener before the next block overwrites it. The steps of one block
    // therefore must stay together and in order.
    View view;
    // findRequiredViewAsType looks up the id and casts in one step. The quoted text names the
    // field and goes into the exception message when the id is absent from source or the view has
    // another type, so it should change together with the field name.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    // Clickable views take two steps. findRequiredView fetches the plain View, which the listener
    // needs, and castView then checks it against the field's type. The description names both the
    // field and the handler, so a missing view is reported for both uses.
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", AppCompatImageView.class);
    // Kept for unbind, which must detach the listener from this very instance.
    viewIvHome = view;
    // DebouncingOnClickListener is the library's listener that, after accepting a click, ignores
    // further clicks on any view using it until a task posted to the main thread re-enables it.
    // Two quick taps, even on two different controls here, therefore reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the anonymous class, not the field.
        // The listener keeps calling the same fragment even after unbind nulls this.target, which
        // is why unbind also removes the listener.
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", AppCompatImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    // Bound with findRequiredView and no cast, so only the presence of the id is checked here, not
    // the widget class.
    target.vOrderStatusContainer = Utils.findRequiredView(source, R.id.v_order_status_container, "field 'vOrderStatusContainer'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvDateThankYou = Utils.findRequiredViewAsType(source, R.id.tv_date_thank_you, "field 'tvDateThankYou'", AppCompatTextView.class);
    // tvGetSms is a text view that takes taps. setOnClickListener on any View also marks it
    // clickable, so the layout does not need to declare it clickable for this to work.
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onViewClicked'");
    target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", AppCompatTextView.class);
    viewTvGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container, "field 'clOrderStatusContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_track_order, "field 'tvTrackOrder' and method 'onViewClicked'");
    target.tvTrackOrder = Utils.castView(view, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
    viewTvTrackOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderSummaryLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_summary_label, "field 'tvOrderSummaryLabel'", AppCompatTextView.class);
    target.tvPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tv_payment_info, "field 'tvPaymentInfo'", AppCompatTextView.class);
    target.vPaymentBottomDivider = Utils.findRequiredView(source, R.id.v_payment_bottom_divider, "field 'vPaymentBottomDivider'");
    target.tvItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_label, "field 'tvItemLabel'", AppCompatTextView.class);
    target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_items_container, "field 'llItemsContainer'", LinearLayout.class);
    target.vItemsBottomDivider = Utils.findRequiredView(source, R.id.v_items_bottom_divider, "field 'vItemsBottomDivider'");
    // tvGtLabel takes taps, while tvGrandTotalPrice, bound next, gets a field but no listener.
    view = Utils.findRequiredView(source, R.id.tv_gt_label, "field 'tvGtLabel' and method 'onViewClicked'");
    target.tvGtLabel = Utils.castView(view, R.id.tv_gt_label, "field 'tvGtLabel'", AppCompatTextView.class);
    viewTvGtLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrandTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_price, "field 'tvGrandTotalPrice'", AppCompatTextView.class);
    target.llBillingContainer = Utils.findRequiredViewAsType(source, R.id.ll_billing_container, "field 'llBillingContainer'", LinearLayout.class);
    target.clOrderSummaryCont = Utils.findRequiredViewAsType(source, R.id.cl_order_summary_cont, "field 'clOrderSummaryCont'", ConstraintLayout.class);
    target.tvOrderErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_error_title, "field 'tvOrderErrorTitle'", AppCompatTextView.class);
    target.tvOrderErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_error_desc, "field 'tvOrderErrorDesc'", AppCompatTextView.class);
    target.tvErrorStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_status_title, "field 'tvErrorStatusTitle'", AppCompatTextView.class);
    target.tvErrorStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_status_desc, "field 'tvErrorStatusDesc'", AppCompatTextView.class);
    target.clOrderErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_error_container, "field 'clOrderErrorContainer'", ConstraintLayout.class);
    target.tvWriteToUsLabel = Utils.findRequiredViewAsType(source, R.id.tv_write_to_us_label, "field 'tvWriteToUsLabel'", AppCompatTextView.class);
    target.tvQueryDesc = Utils.findRequiredViewAsType(source, R.id.tv_query_desc, "field 'tvQueryDesc'", AppCompatTextView.class);
    target.clSupportContainer = Utils.findRequiredViewAsType(source, R.id.cl_support_container, "field 'clSupportContainer'", ConstraintLayout.class);
    target.tvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_share_friends, "field 'tvShareFriends'", AppCompatTextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.clStoreContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
    // The id is spelled iv_billing_dropdown while the field is ivBillingDropDown. The id constant
    // decides the mapping, so renaming either side has to be mirrored here and in the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_billing_dropdown, "field 'ivBillingDropDown' and method 'onViewClicked'");
    target.ivBillingDropDown = Utils.castView(view, R.id.iv_billing_dropdown, "field 'ivBillingDropDown'", AppCompatImageView.class);
    viewIvBillingDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
    target.tvPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvPaymentMethodName'", AppCompatTextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_support_email, "field 'tvSupportEmail' and method 'onViewClicked'");
    target.tvSupportEmail = Utils.castView(view, R.id.tv_support_email, "field 'tvSupportEmail'", AppCompatTextView.class);
    viewTvSupportEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clPaymentRefund = Utils.findRequiredViewAsType(source, R.id.cl_payment_refund, "field 'clPaymentRefund'", ConstraintLayout.class);
    // ivRefresh receives taps; ivLoader on the next binding only gets a field.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", AppCompatImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLoader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'ivLoader'", AppCompatImageView.class);
    // The plain and Failed forms are bound as parallel sets: text input, dropdown, reason picker,
    // send button, header, bottom area, icons and texts. Each member of a pair has its own id and
    // its own field.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
    target.etDescriptionFailed = Utils.findRequiredViewAsType(source, R.id.et_description_failed, "field 'etDescriptionFailed'", AppCompatEditText.class);
    // CustomSpinner is this app's own spinner type; the cast accepts that class or a subclass
    // declared in the layout.
    target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
    target.dropdownReasonFailed = Utils.findRequiredViewAsType(source, R.id.dropdown_reason_failed, "field 'dropdownReasonFailed'", CustomSpinner.class);
    // tvSelectReason and tvSelectReasonFailed are the clickable parts of the two reason pickers;
    // the dropdown spinners bound just above get no listener here.
    view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'onViewClicked'");
    target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
    viewTvSelectReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed' and method 'onViewClicked'");
    target.tvSelectReasonFailed = Utils.castView(view, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed'", AppCompatTextView.class);
    viewTvSelectReasonFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id order_feedback_view maps to clFeedbackView. Ids and field names follow no single
    // pattern in this constructor, so the id constant, not the field name, decides which view is
    // taken.
    target.clFeedbackView = Utils.findRequiredViewAsType(source, R.id.order_feedback_view, "field 'clFeedbackView'", ConstraintLayout.class);
    // Binds id iv_call_store; the separately bound id ivCallStore, kept in viewCallStoreIcon, also
    // sends its taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_call_store, "field 'ivCallStore' and method 'onViewClicked'");
    target.ivCallStore = Utils.castView(view, R.id.iv_call_store, "field 'ivCallStore'", AppCompatImageView.class);
    viewIvCallStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
    // The field name feedbackViewFalied is used as written, and the quoted description repeats it,
    // so a rename has to update both.
    target.feedbackViewFalied = Utils.findRequiredViewAsType(source, R.id.feedback_view_failed, "field 'feedbackViewFalied'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_failed, "field 'btnSendFailed' and method 'onViewClicked'");
    target.btnSendFailed = Utils.castView(view, R.id.btn_send_failed, "field 'btnSendFailed'", AppCompatButton.class);
    viewBtnSendFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Whole ConstraintLayout headers take clicks, cast to ConstraintLayout after the plain lookup;
    // the normal header and the Failed header both go to the same handler.
    view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView' and method 'onViewClicked'");
    target.clFeedbackHeaderView = Utils.castView(view, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
    viewClFeedbackHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_feedback_header_view_failed, "field 'clFeedbackHeaderViewFailed' and method 'onViewClicked'");
    target.clFeedbackHeaderViewFailed = Utils.castView(view, R.id.cl_feedback_header_view_failed, "field 'clFeedbackHeaderViewFailed'", ConstraintLayout.class);
    viewClFeedbackHeaderFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
    target.feedbackBottomViewFailed = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view_failed, "field 'feedbackBottomViewFailed'", ConstraintLayout.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
    target.ivDropdownFailed = Utils.findRequiredViewAsType(source, R.id.iv_dropdown_failed, "field 'ivDropdownFailed'", AppCompatImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_header_failed, "field 'tvHeaderFailed'", AppCompatTextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
    target.tvSubHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_failed, "field 'tvSubHeaderFailed'", AppCompatTextView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", AppCompatTextView.class);
    target.tvEmptyDesFailed = Utils.findRequiredViewAsType(source, R.id.tv_empty_des_failed, "field 'tvEmptyDesFailed'", AppCompatTextView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", AppCompatImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvPayModeSelected = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_selected, "field 'tvPayModeSelected'", AppCompatTextView.class);
    target.llPotentialEarning = Utils.findRequiredViewAsType(source, R.id.ll_potential_earning, "field 'llPotentialEarning'", LinearLayout.class);
    // A FrameLayout container receives the tap here rather than a button, so the listener fires
    // for touches anywhere inside it that no clickable child consumes first.
    view = Utils.findRequiredView(source, R.id.frame_kfc_care, "field 'frameKfcCare' and method 'onViewClicked'");
    target.frameKfcCare = Utils.castView(view, R.id.frame_kfc_care, "field 'frameKfcCare'", FrameLayout.class);
    viewFrameKfcCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ShimmerFrameLayout comes from the shimmer library; two such views are bound,
    // shimmeritemListMock here and shimmerFrameLayout further down, each under its own id.
    target.shimmeritemListMock = Utils.findRequiredViewAsType(source, R.id.shimmer_itemlist_mock, "field 'shimmeritemListMock'", ShimmerFrameLayout.class);
    target.flShimmer = Utils.findRequiredViewAsType(source, R.id.fl_shimmer, "field 'flShimmer'", FrameLayout.class);
    target.flMockStore = Utils.findRequiredViewAsType(source, R.id.fl_store_mock, "field 'flMockStore'", FrameLayout.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.ivEarningInfo = Utils.findRequiredViewAsType(source, R.id.iv_earning_info, "field 'ivEarningInfo'", AppCompatImageView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", AppCompatTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    // tvMsg, tvMsg_2 and tvMsg_3 come from ids with matching suffixes; the underscore in the field
    // names is used as written.
    target.tvMsg_2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg_2'", AppCompatTextView.class);
    target.tvMsg_3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg_3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_click_collect, "field 'flClickCollect' and method 'onViewClicked'");
    target.flClickCollect = Utils.castView(view, R.id.fl_click_collect, "field 'flClickCollect'", FrameLayout.class);
    viewFlClickCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flExpressCounter = Utils.findRequiredViewAsType(source, R.id.fl_express_counter, "field 'flExpressCounter'", FrameLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    // Several layouts, layout_order_status among them, are bound as plain Views with no type
    // check, so the field takes whatever view carries the id.
    target.clMainOrderTrackingView = Utils.findRequiredView(source, R.id.layout_order_status, "field 'clMainOrderTrackingView'");
    target.layoutExpressPickupBottomView = Utils.findRequiredView(source, R.id.layout_express_pickup_bottom, "field 'layoutExpressPickupBottomView'");
    target.flashThankyouBg = Utils.findRequiredViewAsType(source, R.id.flash_thankyou_bg, "field 'flashThankyouBg'", ImageView.class);
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.ivFlash, "field 'ivFlash'", AppCompatImageView.class);
    target.ncOrderStatusMapView = Utils.findRequiredView(source, R.id.layout_order_status_map, "field 'ncOrderStatusMapView'");
    // Four numbered images and three numbered progress bars are each tied to the id with the same
    // number. Only the id lookup links them, so swapping an id moves a field onto another view.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_progress1, "field 'imageView1'", AppCompatImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_progress2, "field 'imageView2'", AppCompatImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.iv_progress3, "field 'imageView3'", AppCompatImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.iv_progress4, "field 'imageView4'", AppCompatImageView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progressBar3'", ProgressBar.class);
    target.tvOrderCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_current_status, "field 'tvOrderCurrentStatus'", TextView.class);
    target.tvOrderCurrentStatusSub = Utils.findRequiredViewAsType(source, R.id.tv_order_current_status_sub, "field 'tvOrderCurrentStatusSub'", TextView.class);
    target.layoutDidYouCollectYourOrder = Utils.findRequiredView(source, R.id.layout_did_you_collect_your_order, "field 'layoutDidYouCollectYourOrder'");
    // The yes and no buttons have separate listeners, yet both call onViewClicked, which gets only
    // the view argument to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_yes_order_delivered, "field 'btnYesOrderDelivered' and method 'onViewClicked'");
    target.btnYesOrderDelivered = Utils.castView(view, R.id.btn_yes_order_delivered, "field 'btnYesOrderDelivered'", AppCompatButton.class);
    viewBtnYesOrderDelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_order_not_delivered, "field 'btnNoOrderNotDelivered' and method 'onViewClicked'");
    target.btnNoOrderNotDelivered = Utils.castView(view, R.id.btn_no_order_not_delivered, "field 'btnNoOrderNotDelivered'", AppCompatButton.class);
    viewBtnNoOrderNotDelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderCollectedText = Utils.findRequiredViewAsType(source, R.id.tv_order_collected_text, "field 'tvOrderCollectedText'", TextView.class);
    target.ivCongratsBg = Utils.findRequiredViewAsType(source, R.id.iv_congrats_bg, "field 'ivCongratsBg'", AppCompatImageView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", AppCompatImageView.class);
    target.ivThundering = Utils.findRequiredViewAsType(source, R.id.ivThundering, "field 'ivThundering'", AppCompatImageView.class);
    target.layoutConnectCallStore = Utils.findRequiredView(source, R.id.layout_connect_and_call_store, "field 'layoutConnectCallStore'");
    target.tvOrderEstimatedStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_estimation_status, "field 'tvOrderEstimatedStatus'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvOrderEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_estimated_time, "field 'tvOrderEstimatedTime'", TextView.class);
    target.layoutOrderTrackingProgress = Utils.findRequiredView(source, R.id.layout_order_tracking_progress, "field 'layoutOrderTrackingProgress'");
    // tv_restaurant_name fills tvRestaurantName, while the separate camel-case id
    // tvRestaurantName, bound further down, fills tvRestaurantNameNew. The two constants are
    // different ids even though one matches a field name.
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
    target.tvRestaurantAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_address_1, "field 'tvRestaurantAddress1'", TextView.class);
    target.tvRestaurantAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_address_2, "field 'tvRestaurantAddress2'", TextView.class);
    target.consOrderId = Utils.findRequiredViewAsType(source, R.id.cons_order_id, "field 'consOrderId'", ConstraintLayout.class);
    target.lblNonDeliveryOrderId = Utils.findRequiredViewAsType(source, R.id.lbl_non_delivery_order_id, "field 'lblNonDeliveryOrderId'", AppCompatTextView.class);
    target.tvNonDeliveryOrderId = Utils.findRequiredViewAsType(source, R.id.tv_non_delivery_order_id, "field 'tvNonDeliveryOrderId'", AppCompatTextView.class);
    // layoutOrderDeliveryAddressCard, layoutLateDeliveryFlash and llNewSupportUI are plain View
    // lookups from camel-case ids, so only their presence in source is checked.
    target.layoutOrderDeliveryAddressCard = Utils.findRequiredView(source, R.id.layoutOrderDeliveryAddressCard, "field 'layoutOrderDeliveryAddressCard'");
    target.layoutLateDeliveryFlash = Utils.findRequiredView(source, R.id.layoutLateDeliveryFlash, "field 'layoutLateDeliveryFlash'");
    target.llNewSupportUI = Utils.findRequiredView(source, R.id.llNewSupportUI, "field 'llNewSupportUI'");
    target.tvDeliveringToValue = Utils.findRequiredViewAsType(source, R.id.tvDeliveringToValue, "field 'tvDeliveringToValue'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    // R.id.tvRestaurantName is a different id from R.id.tv_restaurant_name, which feeds the
    // tvRestaurantName field above.
    target.tvRestaurantNameNew = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantNameNew'", TextView.class);
    target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.tvRestaurantAddress, "field 'tvRestaurantAddress'", TextView.class);
    target.layoutFlashDelivery = Utils.findRequiredView(source, R.id.layout_flash_delivery, "field 'layoutFlashDelivery'");
    // The id iv_stopwatch maps to ivOrderPromiseStatus; as elsewhere, only the id decides which
    // view is taken.
    target.ivOrderPromiseStatus = Utils.findRequiredViewAsType(source, R.id.iv_stopwatch, "field 'ivOrderPromiseStatus'", AppCompatImageView.class);
    target.ivDeliveryIcon = Utils.findRequiredViewAsType(source, R.id.ivDeliveryIcon, "field 'ivDeliveryIcon'", AppCompatImageView.class);
    target.clDeliveryPromise = Utils.findRequiredViewAsType(source, R.id.cl_delivery_promise, "field 'clDeliveryPromise'", ConstraintLayout.class);
    target.tvDeliveryPromiseMessage = Utils.findRequiredViewAsType(source, R.id.tv_delivery_promise_message, "field 'tvDeliveryPromiseMessage'", AppCompatTextView.class);
    target.tvDeliveryPromiseMessageFlash = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromiseMessageFlash, "field 'tvDeliveryPromiseMessageFlash'", AppCompatTextView.class);
    target.tvDeliveryPromiseTimeFlash = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromiseTimeFlash, "field 'tvDeliveryPromiseTimeFlash'", AppCompatTextView.class);
    target.tvDeliveryPromiseTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_promise_time, "field 'tvDeliveryPromiseTime'", AppCompatTextView.class);
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    target.tvDeliveryPromiseDetail = Utils.findRequiredViewAsType(source, R.id.tv_delivery_promise_detail, "field 'tvDeliveryPromiseDetail'", AppCompatTextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivInfo'", TextView.class);
    target.tvEnableLocTitle = Utils.findRequiredViewAsType(source, R.id.tv_enable_loc_title, "field 'tvEnableLocTitle'", TextView.class);
    target.flEnableLoc = Utils.findRequiredViewAsType(source, R.id.fl_enable_loc, "field 'flEnableLoc'", FrameLayout.class);
    // Four CardViews, with and without border for each of two actions, are bound and made
    // clickable the same way. Each keeps its own field here, so unbind detaches all four.
    view = Utils.findRequiredView(source, R.id.prepare_now_with_border_view, "field 'cvPrepareNowWithBorderView' and method 'onViewClicked'");
    target.cvPrepareNowWithBorderView = Utils.castView(view, R.id.prepare_now_with_border_view, "field 'cvPrepareNowWithBorderView'", CardView.class);
    viewPrepareNowWithBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reschedule_with_border_view, "field 'cvRescheduleWithBorderView' and method 'onViewClicked'");
    target.cvRescheduleWithBorderView = Utils.castView(view, R.id.reschedule_with_border_view, "field 'cvRescheduleWithBorderView'", CardView.class);
    viewRescheduleWithBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prepare_now_without_border_view, "field 'cvPrepareNowWithoutBorderView' and method 'onViewClicked'");
    target.cvPrepareNowWithoutBorderView = Utils.castView(view, R.id.prepare_now_without_border_view, "field 'cvPrepareNowWithoutBorderView'", CardView.class);
    viewPrepareNowWithoutBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reschedule_without_border_view, "field 'cvRescheduleWithoutBorderView' and method 'onViewClicked'");
    target.cvRescheduleWithoutBorderView = Utils.castView(view, R.id.reschedule_without_border_view, "field 'cvRescheduleWithoutBorderView'", CardView.class);
    viewRescheduleWithoutBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cvTrackingView and cvFlashView are bound without listeners; the id cv_flash_animation feeds
    // cvFlashView.
    target.cvTrackingView = Utils.findRequiredViewAsType(source, R.id.cv_tracking_view, "field 'cvTrackingView'", CardView.class);
    target.cvFlashView = Utils.findRequiredViewAsType(source, R.id.cv_flash_animation, "field 'cvFlashView'", CardView.class);
    target.rlCarDetails = Utils.findRequiredViewAsType(source, R.id.rl_card_details, "field 'rlCarDetails'", RelativeLayout.class);
    target.tvCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_car_details, "field 'tvCardDetails'", AppCompatTextView.class);
    target.tvAddNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_new_number, "field 'tvAddNumber'", AppCompatTextView.class);
    target.ivEditProfile = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile, "field 'ivEditProfile'", AppCompatImageView.class);
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'ivProfileImage'", AppCompatImageView.class);
    target.profileProgress = Utils.findRequiredViewAsType(source, R.id.profile_progress, "field 'profileProgress'", ProgressBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.llCompleleteProfile = Utils.findRequiredViewAsType(source, R.id.ll_complete_profile, "field 'llCompleleteProfile'", LinearLayout.class);
    target.tvCompleteProfile = Utils.findRequiredViewAsType(source, R.id.tv_complete_profile, "field 'tvCompleteProfile'", AppCompatTextView.class);
    // The ids ending in _flash feed tvFlashStatus and tvFlashTimeStatus, alongside
    // tvOrderEstimatedStatus and tvOrderEstimatedTime bound earlier from ids without the suffix.
    target.tvFlashStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_estimation_status_flash, "field 'tvFlashStatus'", AppCompatTextView.class);
    target.tvFlashTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_estimated_time_flash, "field 'tvFlashTimeStatus'", AppCompatTextView.class);
    target.linearLayoutCompatFlash = Utils.findRequiredViewAsType(source, R.id.linearLayoutCompatFlash, "field 'linearLayoutCompatFlash'", LinearLayoutCompat.class);
    target.linearLayoutCompat = Utils.findRequiredViewAsType(source, R.id.linearLayoutCompat, "field 'linearLayoutCompat'", LinearLayoutCompat.class);
    // From here on each view is bound only for its click. There is no cast and no fragment field,
    // only the lookup, which still throws if the id is missing, and the listener. The description
    // therefore names only the method.
    view = Utils.findRequiredView(source, R.id.iv_enable_loc_close, "method 'onViewClicked'");
    viewIvEnableLocClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_enable_loc, "method 'onViewClicked'");
    viewTvBtnEnableLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_dine_in_store, "method 'onViewClicked'");
    viewIvCallDineInStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onViewClicked'");
    viewIvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_store_order_not_delivered, "method 'onViewClicked'");
    viewTvCallStoreOrderNotDelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // R.id.ivCallStore is a different id from R.id.iv_call_store bound above; taps on both views
    // go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivCallStore, "method 'onViewClicked'");
    viewCallStoreIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutKfcHelpSupportInfo, "method 'onViewClicked'");
    viewLayoutKfcHelpSupportInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFeedbackInfo, "method 'onViewClicked'");
    viewLayoutFeedbackInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last click-only binding. After it the constructor returns with 31 listeners attached,
    // one for each View field of this class.
    view = Utils.findRequiredView(source, R.id.layoutRateYourOrderExperience, "method 'onViewClicked'");
    viewLayoutRateYourOrderExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's work. Only one call per binding is allowed; it nulls the fragment
   * fields in the same order the constructor set them, then removes each stored view's listener
   * and drops the reference here.
   */
  @Override
  public final void unbind() {
    OrderStatusFragment target = this.target;
    // A null target means unbind already ran. A second call fails with IllegalStateException
    // instead of reaching setOnClickListener on listener fields that are null by then and would
    // throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that if a later step throws, a repeated call still reports
    // the binding as cleared rather than running part of the cleanup again.
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the views after this call; fragment
    // code that reads them afterwards gets null.
    target.tvToolbarTitle = null;
    target.tvMessage = null;
    target.ivHome = null;
    target.toolbar = null;
    target.ivOrderImage = null;
    target.tvStatus = null;
    target.tvDes = null;
    target.vOrderStatusContainer = null;
    target.tvDate = null;
    target.tvDateThankYou = null;
    target.tvGetSms = null;
    target.clOrderStatusContainer = null;
    target.tvTrackOrder = null;
    target.tvOrderSummaryLabel = null;
    target.tvPaymentInfo = null;
    target.vPaymentBottomDivider = null;
    target.tvItemLabel = null;
    target.llItemsContainer = null;
    target.vItemsBottomDivider = null;
    target.tvGtLabel = null;
    target.tvGrandTotalPrice = null;
    target.llBillingContainer = null;
    target.clOrderSummaryCont = null;
    target.tvOrderErrorTitle = null;
    target.tvOrderErrorDesc = null;
    target.tvErrorStatusTitle = null;
    target.tvErrorStatusDesc = null;
    target.clOrderErrorContainer = null;
    target.tvWriteToUsLabel = null;
    target.tvQueryDesc = null;
    target.clSupportContainer = null;
    target.tvShareFriends = null;
    target.tvStoreName = null;
    target.clStoreContainer = null;
    target.ivBillingDropDown = null;
    target.tvStoreAddress = null;
    target.tvPaymentMethodName = null;
    target.tvOrderId = null;
    target.tvSupportEmail = null;
    target.clPaymentRefund = null;
    target.ivRefresh = null;
    target.ivLoader = null;
    target.etDescription = null;
    target.etDescriptionFailed = null;
    target.dropdownReason = null;
    target.dropdownReasonFailed = null;
    target.tvSelectReason = null;
    target.tvSelectReasonFailed = null;
    target.clFeedbackView = null;
    target.ivCallStore = null;
    target.ratingBar = null;
    target.clRatingContainer = null;
    target.feedbackViewFalied = null;
    target.btnSend = null;
    target.btnSendFailed = null;
    target.clFeedbackHeaderView = null;
    target.clFeedbackHeaderViewFailed = null;
    target.feedbackBottomView = null;
    target.feedbackBottomViewFailed = null;
    target.ivDropdown = null;
    target.ivDropdownFailed = null;
    target.tvHeader = null;
    target.tvHeaderFailed = null;
    target.tvSubHeader = null;
    target.tvSubHeaderFailed = null;
    target.tvEmptyDes = null;
    target.tvEmptyDesFailed = null;
    target.ivClock = null;
    target.tvTime = null;
    target.tvPayModeSelected = null;
    target.llPotentialEarning = null;
    target.frameKfcCare = null;
    target.shimmeritemListMock = null;
    target.flShimmer = null;
    target.flMockStore = null;
    target.clContainer = null;
    target.ivEarningInfo = null;
    target.tvPoint = null;
    target.tvMsg = null;
    target.tvMsg_2 = null;
    target.tvMsg_3 = null;
    target.flClickCollect = null;
    target.flExpressCounter = null;
    target.shimmerFrameLayout = null;
    target.tvOrderNo = null;
    target.clMainOrderTrackingView = null;
    target.layoutExpressPickupBottomView = null;
    target.flashThankyouBg = null;
    target.ivFlash = null;
    target.ncOrderStatusMapView = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.tvOrderCurrentStatus = null;
    target.tvOrderCurrentStatusSub = null;
    target.layoutDidYouCollectYourOrder = null;
    target.btnYesOrderDelivered = null;
    target.btnNoOrderNotDelivered = null;
    target.tvOrderCollectedText = null;
    target.ivCongratsBg = null;
    target.ivExpress = null;
    target.ivThundering = null;
    target.layoutConnectCallStore = null;
    target.tvOrderEstimatedStatus = null;
    target.tvExpress = null;
    target.tvOrderEstimatedTime = null;
    target.layoutOrderTrackingProgress = null;
    target.tvRestaurantName = null;
    target.tvRestaurantAddress1 = null;
    target.tvRestaurantAddress2 = null;
    target.consOrderId = null;
    target.lblNonDeliveryOrderId = null;
    target.tvNonDeliveryOrderId = null;
    target.layoutOrderDeliveryAddressCard = null;
    target.layoutLateDeliveryFlash = null;
    target.llNewSupportUI = null;
    target.tvDeliveringToValue = null;
    target.tvDeliveryAddress = null;
    target.tvRestaurantNameNew = null;
    target.tvRestaurantAddress = null;
    target.layoutFlashDelivery = null;
    target.ivOrderPromiseStatus = null;
    target.ivDeliveryIcon = null;
    target.clDeliveryPromise = null;
    target.tvDeliveryPromiseMessage = null;
    target.tvDeliveryPromiseMessageFlash = null;
    target.tvDeliveryPromiseTimeFlash = null;
    target.tvDeliveryPromiseTime = null;
    target.flTimer = null;
    target.tvDeliveryPromiseDetail = null;
    target.ivInfo = null;
    target.tvEnableLocTitle = null;
    target.flEnableLoc = null;
    target.cvPrepareNowWithBorderView = null;
    target.cvRescheduleWithBorderView = null;
    target.cvPrepareNowWithoutBorderView = null;
    target.cvRescheduleWithoutBorderView = null;
    target.cvTrackingView = null;
    target.cvFlashView = null;
    target.rlCarDetails = null;
    target.tvCardDetails = null;
    target.tvAddNumber = null;
    target.ivEditProfile = null;
    target.ivProfileImage = null;
    target.profileProgress = null;
    target.tvName = null;
    target.tvEmail = null;
    target.llNumber = null;
    target.llCompleleteProfile = null;
    target.tvCompleteProfile = null;
    target.tvFlashStatus = null;
    target.tvFlashTimeStatus = null;
    target.linearLayoutCompatFlash = null;
    target.linearLayoutCompat = null;

    // Listeners are removed after the fields because each one holds the fragment through the
    // captured constructor parameter. Without this step, a tap on a view that is still attached
    // would call onViewClicked on a fragment whose fields are now null.
    viewIvHome.setOnClickListener(null);
    // The reference is dropped only after its listener is detached, because it is the only way
    // this object reaches that view.
    viewIvHome = null;
    viewTvGetSms.setOnClickListener(null);
    viewTvGetSms = null;
    viewTvTrackOrder.setOnClickListener(null);
    viewTvTrackOrder = null;
    viewTvGtLabel.setOnClickListener(null);
    viewTvGtLabel = null;
    viewIvBillingDropdown.setOnClickListener(null);
    viewIvBillingDropdown = null;
    viewTvSupportEmail.setOnClickListener(null);
    viewTvSupportEmail = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewTvSelectReason.setOnClickListener(null);
    viewTvSelectReason = null;
    viewTvSelectReasonFailed.setOnClickListener(null);
    viewTvSelectReasonFailed = null;
    viewIvCallStore.setOnClickListener(null);
    viewIvCallStore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnSendFailed.setOnClickListener(null);
    viewBtnSendFailed = null;
    viewClFeedbackHeader.setOnClickListener(null);
    viewClFeedbackHeader = null;
    viewClFeedbackHeaderFailed.setOnClickListener(null);
    viewClFeedbackHeaderFailed = null;
    viewFrameKfcCare.setOnClickListener(null);
    viewFrameKfcCare = null;
    viewFlClickCollect.setOnClickListener(null);
    viewFlClickCollect = null;
    viewBtnYesOrderDelivered.setOnClickListener(null);
    viewBtnYesOrderDelivered = null;
    viewBtnNoOrderNotDelivered.setOnClickListener(null);
    viewBtnNoOrderNotDelivered = null;
    viewPrepareNowWithBorder.setOnClickListener(null);
    viewPrepareNowWithBorder = null;
    viewRescheduleWithBorder.setOnClickListener(null);
    viewRescheduleWithBorder = null;
    viewPrepareNowWithoutBorder.setOnClickListener(null);
    viewPrepareNowWithoutBorder = null;
    viewRescheduleWithoutBorder.setOnClickListener(null);
    viewRescheduleWithoutBorder = null;
    // The click-only views are cleared the same way; they have no fragment field, so this is all
    // the cleanup they get.
    viewIvEnableLocClose.setOnClickListener(null);
    viewIvEnableLocClose = null;
    viewTvBtnEnableLoc.setOnClickListener(null);
    viewTvBtnEnableLoc = null;
    viewIvCallDineInStore.setOnClickListener(null);
    viewIvCallDineInStore = null;
    viewIvNavigation.setOnClickListener(null);
    viewIvNavigation = null;
    viewTvCallStoreOrderNotDelivered.setOnClickListener(null);
    viewTvCallStoreOrderNotDelivered = null;
    viewCallStoreIcon.setOnClickListener(null);
    viewCallStoreIcon = null;
    viewLayoutKfcHelpSupportInfo.setOnClickListener(null);
    viewLayoutKfcHelpSupportInfo = null;
    viewLayoutFeedbackInfo.setOnClickListener(null);
    viewLayoutFeedbackInfo = null;
    // The last of 31 listener removals, matching the 31 listeners the constructor attached.
    viewLayoutRateYourOrderExperience.setOnClickListener(null);
    viewLayoutRateYourOrderExperience = null;
  }
}
