package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.kfc.egypt.R;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.torlevex.api.db.entity.home.HomeWidgets;

import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;

/**
 * Home-list row of the loyalty programme: the member's points, or the invitation to join for a
 * customer who is no member yet. A tap opens the loyalty home.
 */
public class PelroliaHomeViewHolder extends BaseViewHolder2 {

    AppCompatTextView tvTitle;
    AppCompatTextView tvPoints;

    public final PelroliaHomeCallback callback;
    public HomeWidgets widgets;

    /** The home list's adapter, which leads the taps to the home screen. */
    public interface PelroliaHomeCallback {
    }

    public PelroliaHomeViewHolder(View itemView, PelroliaHomeCallback callback) {
        super(itemView);
        this.callback = callback;
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPoints = itemView.findViewById(R.id.tv_points);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment fragment = (HomeFragment) ((HomeWidgetAdapter) PelroliaHomeViewHolder.this.callback).getListener();
                boolean member = widgets != null && widgets.authResponseModel != null && Boolean.TRUE.equals(widgets.authResponseModel.isMember());
                fragment.openLoyaltyRewards("", member);
            }
        });
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        this.widgets = widgets;
        tvTitle.setText(widgets.getHomeWidget().getTitle());
        boolean member = widgets.authResponseModel != null && Boolean.TRUE.equals(widgets.authResponseModel.isMember());
        if (member) {
            tvPoints.setVisibility(View.VISIBLE);
            tvPoints.setText(String.valueOf(LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getRewardsPoints()));
        } else {
            tvPoints.setVisibility(View.GONE);
        }
    }
}
