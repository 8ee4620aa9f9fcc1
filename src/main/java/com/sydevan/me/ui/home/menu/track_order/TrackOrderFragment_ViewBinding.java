package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * Binds the track order screen's views onto its fields and its click targets to onViewClicked; unbind() undoes it.
 */
public class TrackOrderFragment_ViewBinding implements Unbinder {
    private TrackOrderFragment target;

    private View btnSubmitView;
    private View ivBackView;

    public TrackOrderFragment_ViewBinding(TrackOrderFragment target, View source) {
        this.target = target;
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new ClickListener(target));
        target.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", TextInputEditText.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new ClickListener(target));
        target.rvOrderTrackList = Utils.findRequiredViewAsType(source, R.id.rv_order_track_list, "field 'rvOrderTrackList'", RecyclerView.class);
        target.clFillOrderInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_fill_order_info_container, "field 'clFillOrderInfoContainer'", ConstraintLayout.class);
        target.tilOrderId = Utils.findRequiredViewAsType(source, R.id.til_order_id, "field 'tilOrderId'", TextInputLayout.class);
        target.tilMobileNum = Utils.findRequiredViewAsType(source, R.id.til_mobile_num, "field 'tilMobileNum'", TextInputLayout.class);
        target.etCountryCode = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'etCountryCode'", AppCompatEditText.class);
        target.tvRecentOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_recent_order_label, "field 'tvRecentOrderLabel'", AppCompatTextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        TrackOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.ivBack = null;
        target.etOrderId = null;
        target.etMobileNumber = null;
        target.btnSubmit = null;
        target.rvOrderTrackList = null;
        target.clFillOrderInfoContainer = null;
        target.tilOrderId = null;
        target.tilMobileNum = null;
        target.etCountryCode = null;
        target.tvRecentOrderLabel = null;
        target.nestedScrollView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

    static class ClickListener extends DebouncingOnClickListener {
        final TrackOrderFragment target;

        ClickListener(TrackOrderFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
