package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;

/**
 * Binds LocationFragment's views on top of the base location bindings and sends the clicks of its
 * controls to onViewClicked.
 */
public class LocationFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
    private LocationFragment target;
    private View[] clickViews;

    public LocationFragment_ViewBinding(final LocationFragment target, View source) {
        super(target, source);
        this.target = target;
        target.addressLoginContainer = Utils.findRequiredViewAsType(source, R.id.address_login_container, "field 'addressLoginContainer'", LinearLayout.class);
        target.btnChangeCountry = Utils.findRequiredViewAsType(source, R.id.btn_change_country, "field 'btnChangeCountry'", AppCompatButton.class);
        target.btnConfirmLocation = Utils.findRequiredViewAsType(source, R.id.btn_confirm_location, "field 'btnConfirmLocation'", AppCompatButton.class);
        target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
        target.clAddressContainerView = Utils.findRequiredViewAsType(source, R.id.cl_address_container_view, "field 'clAddressContainerView'", ConstraintLayout.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.consChooseLocation = Utils.findRequiredViewAsType(source, R.id.cons_choose_location, "field 'consChooseLocation'", ConstraintLayout.class);
        target.consConfirmLocation = Utils.findRequiredViewAsType(source, R.id.cons_confirm_location, "field 'consConfirmLocation'", ConstraintLayout.class);
        target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", AppCompatAutoCompleteTextView.class);
        target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivCountryFlag'", AppCompatImageView.class);
        target.ivCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
        target.ivFetchLocation = Utils.findRequiredViewAsType(source, R.id.iv_fetch_location, "field 'ivFetchLocation'", AppCompatImageView.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.llNoResultPopup = Utils.findRequiredViewAsType(source, R.id.ll_no_result_popup, "field 'llNoResultPopup'", LinearLayout.class);
        target.llOutSideOfPolygon = Utils.findRequiredViewAsType(source, R.id.ll_out_side_of_polygon, "field 'llOutSideOfPolygon'", LinearLayout.class);
        target.placeSearchCont = Utils.findRequiredViewAsType(source, R.id.place_search_cont, "field 'placeSearchCont'", RelativeLayout.class);
        target.tvChangeLocation = Utils.findRequiredViewAsType(source, R.id.tv_change_location, "field 'tvChangeLocation'", AppCompatButton.class);
        target.tvDeliveryPromise = Utils.findRequiredViewAsType(source, R.id.tv_delivery_promise, "field 'tvDeliveryPromise'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
        target.tvDropCartMsg = Utils.findRequiredViewAsType(source, R.id.tv_drop_cart_msg, "field 'tvDropCartMsg'", AppCompatTextView.class);
        target.tvErrorLocation = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tvErrorLocation'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", AppCompatButton.class);
        target.tvMarkerTitle = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tvMarkerTitle'", AppCompatTextView.class);
        target.tvPopUpMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_msg, "field 'tvPopUpMsg'", AppCompatTextView.class);
        target.tvPopUpNo = Utils.findRequiredViewAsType(source, R.id.tv_popup_no, "field 'tvPopUpNo'", AppCompatButton.class);
        target.tvPopUpTittle = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_title, "field 'tvPopUpTittle'", AppCompatTextView.class);
        target.tvPopUpYes = Utils.findRequiredViewAsType(source, R.id.tv_popup_yes, "field 'tvPopUpYes'", AppCompatButton.class);
        target.vSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'vSeparator'");
        target.vTriange = Utils.findRequiredView(source, R.id.v_triange, "field 'vTriange'");
        int[] clickIds = {R.id.iv_back, R.id.iv_fetch_location, R.id.btn_confirm_location, R.id.tv_popup_yes, R.id.tv_popup_no, R.id.tv_change_location, R.id.btn_change_country, R.id.iv_cross, R.id.tv_login, R.id.iv_drop_down, R.id.iv_flag, R.id.iv_marker};
        clickViews = new View[clickIds.length];
        for (int i = 0; i < clickIds.length; i++) {
            View view = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
            clickViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        LocationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.addressLoginContainer = null;
        target.btnChangeCountry = null;
        target.btnConfirmLocation = null;
        target.clAddressContainer = null;
        target.clAddressContainerView = null;
        target.clContainer = null;
        target.consChooseLocation = null;
        target.consConfirmLocation = null;
        target.etSearchAddress = null;
        target.flMapContainer = null;
        target.ivBack = null;
        target.ivCountryFlag = null;
        target.ivCross = null;
        target.ivFetchLocation = null;
        target.llDescription = null;
        target.llNoResultPopup = null;
        target.llOutSideOfPolygon = null;
        target.placeSearchCont = null;
        target.tvChangeLocation = null;
        target.tvDeliveryPromise = null;
        target.tvDescription = null;
        target.tvDropCartMsg = null;
        target.tvErrorLocation = null;
        target.tvLocation = null;
        target.tvLogin = null;
        target.tvMarkerTitle = null;
        target.tvPopUpMsg = null;
        target.tvPopUpNo = null;
        target.tvPopUpTittle = null;
        target.tvPopUpYes = null;
        target.vSeparator = null;
        target.vTriange = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        super.unbind();
    }
}
