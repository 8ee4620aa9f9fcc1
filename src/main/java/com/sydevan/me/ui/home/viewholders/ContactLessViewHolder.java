/*
 * Shows a titled horizontal list of media for a home widget, backed by a MediaAdapter. The
 * constructor hides the end label, paints the item and the list with surfaceColorSix, and gives
 * the title 12dp top and start margins. bind puts the widget's media, sorted with MediaComparator,
 * into the adapter's own list and refreshes the whole list. The payload argument is not read.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.MediaAdapter;
import app.core.common.shared.support.util.MediaComparator;
import app.core.common.shared.support.util.StringUtils2;

public class ContactLessViewHolder extends BaseViewHolder2 {

  @BindView(R.id.tv_title)
  AppCompatTextView tvTitle;
  @BindView(R.id.tv_end)
  AppCompatTextView tvEnd;
  @BindView(R.id.rv)
  RecyclerView rv;
  public final MediaAdapter adapter;

  public ContactLessViewHolder(View itemView, ItemListener listener) {
    super(itemView);
    ButterKnife.bind(ContactLessViewHolder.this, itemView);
    tvEnd.setVisibility(View.GONE);
    itemView.setBackgroundColor(ContextCompat.getColor(ContextResources.FACTORY.create(itemView.getContext()).context,R.color.surfaceColorSix));
    rv.setBackgroundColor(ContextCompat.getColor(ContextResources.FACTORY.create(rv.getContext()).context,R.color.surfaceColorSix));
    LinearLayoutManager layoutManager = new LinearLayoutManager(rv.getContext());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    rv.setLayoutManager(layoutManager);

    adapter = new MediaAdapter(listener);
    rv.setAdapter(adapter);

    // The cast requires the title's parent to be a ConstraintLayout; the margins are changed on
    // the params object the title already holds.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
    layoutParams.setMargins(0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen._12dp), 0, 0);
    layoutParams.setMarginStart(tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen._12dp));

  }

  @Override
  public void bind(final HomeWidgets widgets, List<Object> payLoad) {
    // The widget is handed to the adapter before the refresh below, so the adapter sees the new
    // widget when it rebinds.
    adapter.widgets = widgets;
    tvTitle.setText(widgets.getHomeWidget().getTitle());
    if (!StringUtils2.isEmpty(widgets.getHomeWidget().getTitle()) && !StringUtils2.isEmpty(widgets.getHomeWidget().getUnicode())) {
      tvTitle.setText(Html.fromHtml(widgets.getHomeWidget().getTitle() + StringUtils2.formatUnicode(widgets.getHomeWidget().getUnicode())));
    }
    List<Medium> media = widgets.getHomeWidget().getMedia();
    ArrayList<Medium> items = adapter.items;
    // The list is cleared first, so a widget with null media shows an empty list instead of the
    // previous widget's items.
    items.clear();
    if (media != null) {
      // The sort works in place on the widget's own media list, so the HomeWidget's media order
      // changes too.
      Collections.sort(media, new MediaComparator());
      items.addAll(media);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Passed to the MediaAdapter; it has no methods.
   */
  public interface ItemListener {
  }
}
