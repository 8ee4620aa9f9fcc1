/*
 * Renders one home widget as a titled grid of up to six menu tiles, with an end label taken from
 * the first CTA action. The ExploreMenuAdapter is built once in the constructor. bind refreshes
 * the texts, rebuilds the grid only when its column count changes, and submits the media.
 * handleCtaClick reads the widget stored by bind and passes its first CTA action to the host's
 * ExploreMenuCallback.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.home.adapters.ExploreMenuAdapter;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.CtaAction;
import com.torlevex.api.model.homeresponse.HomeJsonData;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.CtaClickHandler;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.GridSpacingDecoration;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

public class ExploreMenuUIViewHolder extends BaseViewHolder2 implements ExploreMenuAdapter.Listener {
  public static final int DEFAULT_POSITION =
      0;

  public HomeWidgets widgets;
  /**
   * Starts at 0, so the first bind always installs a layout manager; later binds rebuild the grid
   * only when the column count changes.
   */
  public int currentSpan;
  /**
   * Held so the next grid rebuild can remove it before adding a new one, keeping spacing from
   * stacking on each column change.
   */
  public GridSpacingDecoration spacingDecoration;
  @BindView(R.id.tv_title) AppCompatTextView tvTitle;
  @BindView(R.id.tv_end) AppCompatTextView tvEnd;
  @BindView(R.id.rv) RecyclerView rv;
  public final ExploreMenuAdapter adapter;
  public final ExploreMenuCallback callback;

  public ExploreMenuUIViewHolder(View itemView, ExploreMenuCallback callback) {
    super(itemView);
    this.callback = callback;
    ButterKnife.bind(this, itemView);
    // Title and end label use the same handler type with different int codes, each wrapped in
    // SafeClickListener.
    tvTitle.setOnClickListener(new SafeClickListener(new CtaClickHandler(this, 2)));
    tvEnd.setOnClickListener(new SafeClickListener(new CtaClickHandler(this, 1)));
    adapter = new ExploreMenuAdapter(this);
    rv.setAdapter(adapter);
  }

  /**
   * A null widget, or one without home data, leaves every view as it was; only the widgets field
   * is updated.
   */
  @Override public final void bind(HomeWidgets homeWidgets, List<Object> payloads) {
    this.widgets = homeWidgets;
    if (homeWidgets != null) {
      if (homeWidgets.getHomeWidget() != null) {
        tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
        // The plain title set above is replaced by HTML of the title followed by the emoji form of
        // unicode, but only when both are non-empty.
        if (!StringUtils2.isEmpty(homeWidgets.getHomeWidget().getTitle()) && !StringUtils2.isEmpty(
            (homeWidgets.getHomeWidget().getUnicode()))) {
          tvTitle.setText(Html.fromHtml(homeWidgets.getHomeWidget().getTitle() + StringUtils2.toEmoji(
              homeWidgets.getHomeWidget().getUnicode())));
        }
        // The end label shows only when a first CTA action exists with a non-empty title;
        // otherwise it is GONE and takes no space.
        if (homeWidgets.getHomeWidget().getCtaAction() != null && homeWidgets.getHomeWidget()
            .getCtaAction()
            .size() > 0 && !StringUtils2.isEmpty(((CtaAction) homeWidgets.getHomeWidget()
            .getCtaAction()
            .get(DEFAULT_POSITION))
            .getTitle())) {
          tvEnd.setVisibility(View.VISIBLE);
          tvEnd.setText(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(DEFAULT_POSITION)).getTitle());
        } else {
          tvEnd.setVisibility(View.GONE);
        }
        // Exactly four media give a 2x2 grid; any other count, including none, gives three
        // columns, so six items fill two rows of three.
        int spanCount = widgets != null && widgets.getHomeWidget().getMedia() != null
            && widgets.getHomeWidget().getMedia().size() == 4 ? 2 : 3;

        if (currentSpan != spanCount) {
          currentSpan = spanCount;

          GridLayoutManager layoutManager =
              new GridLayoutManager(itemView.getContext(), spanCount);
          rv.setLayoutManager(layoutManager);
          rv.removeItemDecoration(spacingDecoration);
          int spacingPx = DimensionUtils.dpToPx(10, itemView.getContext());
          GridSpacingDecoration decoration = new GridSpacingDecoration();
          decoration.spanCount = spanCount;
          decoration.horizontalSpacing = spacingPx;
          decoration.topSpacing = 0;
          decoration.verticalSpacing = spacingPx;
          decoration.edgeSpacing = spacingPx;
          decoration.includeEdge = false;
          spacingDecoration = decoration;
          rv.addItemDecoration(spacingDecoration);
        }
        List<Medium> validMedia = widgets.getHomeWidget().getMedia();
        // menuItems keeps only real items, while the submitted list may carry the blank filler
        // Medium; five media give menuItems of 5 and a submitted list of 6.
        adapter.menuItems.clear();
        if (validMedia != null && !validMedia.isEmpty()) {
          // At most six items; a set of five gets an empty cell to fill the grid
          List<Medium> shownMedia = new ArrayList<>(validMedia.subList(0, Math.min(validMedia.size(), 6)));
          List<Medium> gridMedia = new ArrayList<>(shownMedia);
          if (gridMedia.size() == 5) {
            gridMedia.add(new Medium());
          }
          adapter.menuItems.addAll(shownMedia);
          adapter.submitList(gridMedia);
        } else {
          // With no media, menuItems becomes a fresh empty list and that same instance is
          // submitted.
          adapter.submitList(adapter.menuItems = new ArrayList<>());
        }
      }
    }
  }

  /**
   * Needs bind to have run and the callback to be set; otherwise the widgets access throws.
   */
  public final void handleCtaClick() {
    if (widgets.getHomeWidget().getCtaAction() != null
        && widgets.getHomeWidget().getCtaAction().size() > 0
        && widgets.getHomeWidget().getCtaAction().get(DEFAULT_POSITION)
        != null) {
      CtaAction action = (CtaAction) widgets.getHomeWidget().getCtaAction().get(DEFAULT_POSITION);
      HomeJsonData homeWidget = widgets.getHomeWidget();
      callback.handleCtaAction(action, homeWidget);
    }
  }

  /**
   * handleCtaAction receives the first CTA action with its widget data; onMediumClicked receives a
   * single tile with the whole widget.
   */
  public interface ExploreMenuCallback {
    void handleCtaAction(CtaAction ctaAction, HomeJsonData data);

    void onMediumClicked(Medium medium, HomeWidgets widget);
  }
}
