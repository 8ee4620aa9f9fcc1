package com.sydevan.me.ui.home.location.dinein;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.torlevex.qr.ui.QRCodeReaderView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;

/**
 * Binds DineInFragment's views and its click handler onViewClicked on top of the order-mode frame
 * that LocationBaseFragment_ViewBinding binds; unbind() detaches the click listeners again.
 */
public class DineInFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  private DineInFragment target;

  private View viewIvBack;

  private View viewTvManualSubmit;

  private View viewEtManualStore;

  private View viewLlManualInputContainer;

  private View viewFrameUseMyLocation;

  private View viewLlUseMyLocation;

  private View viewBtnUseMyCurrentLocation;

  private View viewIvGps;

  private View viewTvScanQr;

  private View viewLlScanQr;

  private View viewFrameUseScanQr;

  private View viewIvQr;

  private View viewBtnPickupProceed;

  private View viewMapViewContainer;

  public DineInFragment_ViewBinding(final DineInFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.mapViewContainer = Utils.findRequiredViewAsType(source, R.id.frame_storemap_container, "field 'mapViewContainer'", FrameLayout.class);
    target.clPickupDeliveryContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_delivery_container, "field 'clPickupDeliveryContainer'", ConstraintLayout.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", ConstraintLayout.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.tilDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.til_delivery_instructions, "field 'tilDeliveryInstructions'", TextInputLayout.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
    target.ivManualInputStore = Utils.findRequiredViewAsType(source, R.id.iv_manual_input_store, "field 'ivManualInputStore'", AppCompatImageView.class);
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    target.tvStorePickupSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_subtitle, "field 'tvStorePickupSubtitle'", AppCompatTextView.class);
    target.tvDeliveryInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction_title, "field 'tvDeliveryInstructionTitle'", AppCompatTextView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    target.vCityAnchor = Utils.findRequiredView(source, R.id.v_city_anchor, "field 'vCityAnchor'");
    target.vStateAnchor = Utils.findRequiredView(source, R.id.v_state_anchor, "field 'vStateAnchor'");
    target.tvPickupDeliveryInstructionMaxCounter = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_max_counter, "field 'tvPickupDeliveryInstructionMaxCounter'", AppCompatTextView.class);
    target.vPickupDeliveryInstructionAnchor = Utils.findRequiredView(source, R.id.v_pickup_delivery_instruction_anchor, "field 'vPickupDeliveryInstructionAnchor'");
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    target.tvStoreManuallyLabel = Utils.findRequiredViewAsType(source, R.id.tv_store_manually_label, "field 'tvStoreManuallyLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_submit, "field 'tvManualSubmit' and method 'onViewClicked'");
    target.tvManualSubmit = Utils.castView(view, R.id.tv_manual_submit, "field 'tvManualSubmit'", AppCompatTextView.class);
    viewTvManualSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    viewEtManualStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    viewLlManualInputContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_use_my_location, "method 'onViewClicked'");
    viewFrameUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    viewLlUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation' and method 'onViewClicked'");
    target.btnUseMyCurrentLocation = Utils.castView(view, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation'", AppCompatTextView.class);
    viewBtnUseMyCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    viewIvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQR' and method 'onViewClicked'");
    target.tvScanQR = Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQR'", AppCompatTextView.class);
    viewTvScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_qr, "method 'onViewClicked'");
    viewLlScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    viewFrameUseScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", AppCompatButton.class);
    viewBtnPickupProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapViewContainer, "field 'switchMapView' and method 'onViewClicked'");
    target.switchMapView = Utils.castView(view, R.id.mapViewContainer, "field 'switchMapView'", TextView.class);
    viewMapViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DineInFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvStorePickupTitle = null;
    target.rvStores = null;
    target.rvBanner = null;
    target.etStoreAuto = null;
    target.etCityAuto = null;
    target.tvDeliveryInstructions = null;
    target.mapViewContainer = null;
    target.clPickupDeliveryContainer = null;
    target.llDropDown = null;
    target.clPickupContainer = null;
    target.tilDeliveryInstructions = null;
    target.tvManualStoreLabel = null;
    target.ivManualInputStore = null;
    target.clManualContainer = null;
    target.tvStorePickupSubtitle = null;
    target.tvDeliveryInstructionTitle = null;
    target.nestedScroll = null;
    target.clPickupScrollContainer = null;
    target.qrCodeView = null;
    target.vCityAnchor = null;
    target.vStateAnchor = null;
    target.tvPickupDeliveryInstructionMaxCounter = null;
    target.vPickupDeliveryInstructionAnchor = null;
    target.tvPickupDeliveryInstructionHelper = null;
    target.tvStoreDetailTitle = null;
    target.tvStoreManuallyLabel = null;
    target.tvManualSubmit = null;
    target.etManualStore = null;
    target.llManualInputContainer = null;
    target.btnUseMyCurrentLocation = null;
    target.tvScanQR = null;
    target.frameUseScanQr = null;
    target.btnPickupProceed = null;
    target.switchMapView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvManualSubmit.setOnClickListener(null);
    viewTvManualSubmit = null;
    viewEtManualStore.setOnClickListener(null);
    viewEtManualStore = null;
    viewLlManualInputContainer.setOnClickListener(null);
    viewLlManualInputContainer = null;
    viewFrameUseMyLocation.setOnClickListener(null);
    viewFrameUseMyLocation = null;
    viewLlUseMyLocation.setOnClickListener(null);
    viewLlUseMyLocation = null;
    viewBtnUseMyCurrentLocation.setOnClickListener(null);
    viewBtnUseMyCurrentLocation = null;
    viewIvGps.setOnClickListener(null);
    viewIvGps = null;
    viewTvScanQr.setOnClickListener(null);
    viewTvScanQr = null;
    viewLlScanQr.setOnClickListener(null);
    viewLlScanQr = null;
    viewFrameUseScanQr.setOnClickListener(null);
    viewFrameUseScanQr = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewBtnPickupProceed.setOnClickListener(null);
    viewBtnPickupProceed = null;
    viewMapViewContainer.setOnClickListener(null);
    viewMapViewContainer = null;
    super.unbind();
  }
}
