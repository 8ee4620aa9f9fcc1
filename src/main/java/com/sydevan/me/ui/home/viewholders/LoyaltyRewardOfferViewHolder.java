package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.kfc.egypt.R;
import com.pelrolia.sdk.domain.model.config.ActiveCampaignsData;
import com.torlevex.api.db.entity.home.HomeWidgets;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.StringUtils2;

/**
 * Home-list row telling of the loyalty campaigns running now ("earn more points"): the widget's
 * title and the bonus points of the first active campaign. A tap opens the loyalty rewards.
 */
public class LoyaltyRewardOfferViewHolder extends BaseViewHolder2 {

    AppCompatTextView tvTitle;
    AppCompatTextView tvPoints;

    public PelroliaHomeViewHolder.PelroliaHomeCallback mListener;
    public ArrayList<ActiveCampaignsData> activeCampaignsData;

    public LoyaltyRewardOfferViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPoints = itemView.findViewById(R.id.tv_points);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    ((HomeFragment) ((HomeWidgetAdapter) mListener).getListener()).openLoyaltyRewards("", true);
                }
            }
        });
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        tvTitle.setText(widgets.getHomeWidget().getTitle());
        ActiveCampaignsData campaign = null;
        if (activeCampaignsData != null) {
            for (ActiveCampaignsData data : activeCampaignsData) {
                if (data.getActive() != null && data.getActive() == 1) {
                    campaign = data;
                    break;
                }
            }
        }
        if (campaign == null || campaign.getConfig() == null) {
            tvPoints.setVisibility(View.GONE);
            return;
        }
        tvPoints.setVisibility(View.VISIBLE);
        tvPoints.setText(StringUtils2.isEmpty(campaign.getName())
                ? String.valueOf(campaign.getConfig().getBonusPoint())
                : campaign.getName() + " +" + campaign.getConfig().getBonusPoint());
    }
}
