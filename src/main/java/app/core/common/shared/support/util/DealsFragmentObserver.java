package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse;
import com.sydevan.personalize.domain.model.sdkModel.ApiType;
import com.torlevex.api.model.promotions.Deal;

import java.util.ArrayList;
import java.util.List;

/**
 * kind 0: the personalized promotions put the deals screen's offers in their order; offers they
 * don't name, and the loading row, keep their place after them.
 */
public final class DealsFragmentObserver implements Observer<ApiResponse> {
    public final DealsAndOffersFragment fragment;
    public final int kind;

    public DealsFragmentObserver(DealsAndOffersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (!(response instanceof ApiResponse.Success) || ((ApiResponse.Success) response).apiType != ApiType.PROMOTIONS_API
                || ((ApiResponse.Success) response).json == null || !fragment.isAdded()) {
            return;
        }
        List<String> codes = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(((ApiResponse.Success) response).json).getAsJsonObject().getAsJsonArray("list")) {
            codes.add(e.getAsJsonObject().get("code").getAsString());
        }
        List<Deal> items = fragment.dealsAdapter.items;
        items.sort((a, b) -> Integer.compare(rank(codes, a), rank(codes, b)));
        fragment.dealsAdapter.notifyDataSetChanged();
    }

    private static int rank(List<String> codes, Deal deal) {
        int index = deal == null ? -1 : codes.indexOf(deal.getCouponCode());
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
