/*
 * Shows a horizontally scrolling product row for a home widget, with a title and an optional end
 * label. The constructor builds a BestSellerAdapter with a ProductDiffCallback, makes this holder
 * the adapter's listener and attaches the adapter to a horizontal LinearLayoutManager. For
 * ImageReload payloads, bind refreshes only the product whose image changed. Otherwise it rebinds
 * the widget: it hands the products to the adapter after a delay and sets the texts, or collapses
 * the row when there are no products.
 */
package com.sydevan.me.ui.home.viewholders;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.ui.home.adapters.BestSellerAdapter;
import com.bumptech.glide.Glide;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Product;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.ClickHandler;
import app.core.common.shared.support.util.DelayedTask;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.ProductDiffCallback;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

public class BestSellerViewHolder extends BaseViewHolder2 implements BestSellerAdapter.Listener {

  @BindView(R.id.tv_title)
  AppCompatTextView tvTitle;
  @BindView(R.id.tv_end)
  AppCompatTextView tvEnd;
  @BindView(R.id.rv)
  RecyclerView rv;
  public final BestSellerAdapter adapter;
  /**
   * Stored for callers; this holder does not call it directly.
   */
  public final ClickListener listener;
  public HomeWidgets widgets;

  public BestSellerViewHolder(final View itemView, final int screenWidth, final ClickListener listener, final boolean withoutPrice) {
    super(itemView);

    this.listener = listener;
    ButterKnife.bind(BestSellerViewHolder.this, itemView);
    // End-label taps reach ClickHandler with this holder and index 0, wrapped in a
    // SafeClickListener.
    tvEnd.setOnClickListener(new SafeClickListener(new ClickHandler(BestSellerViewHolder.this, 0)));
    Glide.with(itemView.getContext().getApplicationContext());
    adapter = new BestSellerAdapter(new ProductDiffCallback());
    adapter.screenWidth = screenWidth;
    adapter.listener = BestSellerViewHolder.this;
    adapter.withoutPrice = withoutPrice;
    // No bind has run yet, so widgets is still null here; the adapter's homeWidgets gets its real
    // value on each full bind.
    adapter.homeWidgets = widgets;
    LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    rv.setLayoutManager(layoutManager);
    rv.setAdapter(adapter);
  }

  @Override
  public void bind(HomeWidgets widgets, List<Object> payLoad) {
    if (payLoad.size() > 0 && payLoad.get(0) instanceof ImageReload) {
      // Each ImageReload in the payload is handled in turn; entries of any other type are skipped.
      for (int i = 0; i < payLoad.size(); i++) {
        if (payLoad.get(i) instanceof ImageReload) {
          ImageReload reload = (ImageReload) payLoad.get(i);
          List<Product> currentList = adapter.getCurrentList();
          // A linear search finds the first product whose media URL equals the reloaded URL,
          // ignoring case, and only that item is notified with a new ImageReload. For example,
          // with products [a, b, c] and a URL matching b, position 1 is notified.
          int position = 0;
          while (true) {
            // no product shows the reloaded image: refresh the whole list
            if (position >= currentList.size()) {
              adapter.notifyDataSetChanged();
              // Returning here ends bind, so any ImageReload payloads that come after an unmatched
              // one are not processed.
              return;
            }
            if (currentList.get(position).getMediaUrl().equalsIgnoreCase(reload.getImageUrl())) {
              adapter.notifyItemChanged(position, new ImageReload(reload.getImageUrl()));
              break;
            }
            position++;
          }
        }
      }
    } else {
      this.widgets = widgets;
      this.adapter.homeWidgets = widgets;
      // A null HomeWidget goes to the collapse branch. When the widget is present, getProducts
      // must not be null.
      if (widgets.getHomeWidget() != null && widgets.getHomeWidget().getProducts().size() > 0) {
        // A visible row takes the full width and gets 3dp start and end margins, converted to
        // pixels with DimensionUtils.
        ViewGroup.MarginLayoutParams itemLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(DimensionUtils.dpToPx(3, App.appContext), 0, DimensionUtils.dpToPx(3, App.appContext), 0);
        itemView.setLayoutParams(itemLayoutParams);
        itemView.setVisibility(View.VISIBLE);
        String productButtonTitle = widgets.getHomeWidget().getProductButtonTitle();
        // The adapter gets a copy of the product list, so it does not share the widget's list
        // object.
        ArrayList<Product> products = new ArrayList<>(widgets.getHomeWidget().getProducts());
        try {
          // The Handler posts to the current thread's looper, and DelayedTask with code 1 delivers
          // the copy 500 ms later. The texts below are set at once, so the products appear after
          // the title.
          new Handler().postDelayed(new DelayedTask(1, this.adapter, products), 500L);
        } catch (Exception ignored) {
          // a failed post leaves the current list shown
        }
        // orderText is assigned before the delayed task runs.
        this.adapter.orderText = productButtonTitle;
        tvTitle.setText(widgets.getHomeWidget().getTitle());
        if (!StringUtils2.isEmpty(widgets.getHomeWidget().getTitle()) && !StringUtils2.isEmpty(widgets.getHomeWidget().getUnicode())) {
          tvTitle.setText(Html.fromHtml(widgets.getHomeWidget().getTitle() + StringUtils2.formatUnicode(widgets.getHomeWidget().getUnicode())));
        }
        if (widgets.getHomeWidget().getCtaAction() != null && widgets.getHomeWidget().getCtaAction().size() > 0 && !StringUtils2.isEmpty(widgets.getHomeWidget().getCtaAction().get(0).getTitle())) {
          tvEnd.setText(widgets.getHomeWidget().getCtaAction().get(0).getTitle());
          tvEnd.setVisibility(View.VISIBLE);
        } else {
          tvEnd.setVisibility(View.GONE);
        }
      } else {
        // Zero-size params plus GONE collapse the row when there are no products. A recycled
        // holder gets its size and visibility back in the branch above when a later widget has
        // products.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
        itemView.setLayoutParams(params);
        itemView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Stored in the listener field; it has no methods.
   */
  public interface ClickListener {
  }

}
