package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.ui.home.adapters.WhatsNewAdapter;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Product;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.MultiClickListener;
import app.core.common.shared.support.util.ProductDiffCallback;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

/**
 * Home-list row of the newest products in a horizontal list; the adapter's product clicks come
 * back here, and the end label opens the widget's first call-to-action.
 */
public class WhatsNewViewHolder extends BaseViewHolder2 implements WhatsNewAdapter.WhatsNewListener {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;
    @BindView(R.id.rv)
    RecyclerView rv;

    public final WhatsNewAdapter adapter;
    public final WhatsNewCallback widgetListener;
    public final boolean withoutPrice;
    public HomeWidgets homeWidgets;

    /** The home list's adapter, which leads the product clicks to the home screen. */
    public interface WhatsNewCallback {
    }

    public WhatsNewViewHolder(View itemView, int screenWidth, WhatsNewCallback widgetListener, boolean withoutPrice) {
        super(itemView);
        this.widgetListener = widgetListener;
        this.withoutPrice = withoutPrice;
        ButterKnife.bind(this, itemView);
        tvEnd.setOnClickListener(new SafeClickListener(new MultiClickListener(3, this, widgetListener)));
        adapter = new WhatsNewAdapter(new ProductDiffCallback());
        adapter.setParentWidth(screenWidth);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        adapter.setLayoutManager(layoutManager);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof ImageReload) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payloads.get(0));
            return;
        }
        this.homeWidgets = homeWidgets;
        List<Product> products = homeWidgets.getHomeWidget().getProducts();
        if (products == null || products.isEmpty()) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setVisibility(View.VISIBLE);
        tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
        if (!StringUtils2.isEmpty(homeWidgets.getHomeWidget().getTitle()) && !StringUtils2.isEmpty(homeWidgets.getHomeWidget().getUnicode())) {
            tvTitle.setText(Html.fromHtml(homeWidgets.getHomeWidget().getTitle() + StringUtils2.formatUnicode(homeWidgets.getHomeWidget().getUnicode())));
        }
        if (homeWidgets.getHomeWidget().getCtaAction() != null && homeWidgets.getHomeWidget().getCtaAction().size() > 0
                && !StringUtils2.isEmpty(homeWidgets.getHomeWidget().getCtaAction().get(0).getTitle())) {
            tvEnd.setText(homeWidgets.getHomeWidget().getCtaAction().get(0).getTitle());
            tvEnd.setVisibility(View.VISIBLE);
        } else {
            tvEnd.setVisibility(View.GONE);
        }
        adapter.setProducts(new ArrayList<Product>(products));
        adapter.submitList(new ArrayList<>(products));
    }

    /** Draws the products again, e.g. with the prices of a new country. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
