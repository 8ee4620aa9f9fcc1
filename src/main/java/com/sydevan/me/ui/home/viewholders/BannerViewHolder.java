/*
 * Shows one home-widget banner: a title, an optional end label taken from the first
 * call-to-action, and an image chosen from the widget's media. The constructor binds the views
 * with ButterKnife and routes image taps through a SafeClickListener. bind fills the views from a
 * HomeWidgets object and the RecyclerView payload list. Both bind and outside callers use
 * loadImage, which reads the widgets field that bind stores, so bind must run before loadImage.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.bumptech.glide.Glide;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.List;

import app.core.common.shared.support.util.AnalyticsTracker;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.BannerClickHandler;
import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

public class BannerViewHolder extends BaseViewHolder2 {

  @BindView(R.id.image)
  AppCompatImageView ivItemImage;
  @BindView(R.id.tv_title)
  AppCompatTextView tvTitle;
  @BindView(R.id.tv_end)
  AppCompatTextView tvEnd;
  /**
   * Set at the start of every bind call and read by loadImage; it is null until the first bind.
   */
  public HomeWidgets widgets;


  public BannerViewHolder(final View itemView, final ClickListener listener) {
    super(itemView);
    ButterKnife.bind(BannerViewHolder.this, itemView);
    // The returned Glide request manager is not kept; images are loaded later through
    // GlideWrapper.
    Glide.with(itemView.getContext().getApplicationContext());
    // Image taps reach BannerClickHandler with index 0, this holder and the listener, wrapped in a
    // SafeClickListener.
    ivItemImage.setOnClickListener(new SafeClickListener(new BannerClickHandler(0, this, listener)));
  }

  @Override

  public void bind(final HomeWidgets widgets, List<Object> payLoad) {
    this.widgets = widgets;
    // When the first payload is an ImageReload, only the image is reloaded; the texts and the view
    // tracking below are skipped.
    if (payLoad.size() > 0 && payLoad.get(0) instanceof ImageReload) {
      loadImage();
    } else {
      // An empty payload means a full bind, which sets the title, the end label and the image, and
      // then runs the tracking step below.
      if (payLoad.size() == 0) {
        if (widgets.getHomeWidget().getTitle() != null && !widgets.getHomeWidget().getTitle().isEmpty()) {
          tvTitle.setVisibility(View.VISIBLE);
          tvTitle.setText(widgets.getHomeWidget().getTitle());
          // When a unicode suffix is present, the title is set again as HTML of the title plus the
          // formatted suffix, replacing the plain text set just above.
          if (!StringUtils2.isEmpty(widgets.getHomeWidget().getUnicode())) {
            tvTitle.setText(Html.fromHtml(widgets.getHomeWidget().getTitle() + StringUtils2.formatUnicode(widgets.getHomeWidget().getUnicode())));
          }
        } else {
          tvTitle.setVisibility(View.GONE);
        }
        // The end label shows only when the CTA list is non-null and non-empty and its first entry
        // has a non-empty title.
        if (widgets.getHomeWidget().getCtaAction() != null && widgets.getHomeWidget().getCtaAction().size() > 0 && !StringUtils2.isEmpty(widgets.getHomeWidget().getCtaAction().get(0).getTitle())) {
          tvEnd.setVisibility(View.VISIBLE);
          tvEnd.setText(widgets.getHomeWidget().getCtaAction().get(0).getTitle());
        } else {
          tvEnd.setVisibility(View.GONE);
        }
        loadImage();
      } else if (((List) payLoad.get(0)).size() > 0 && ((List) payLoad.get(0)).contains(3)) {
        loadImage();
      }
      // Runs for full binds and list payloads but not for ImageReload payloads, and reports the
      // first medium as viewed with the value 1.
      if (widgets.getHomeWidget().getMedia() != null && !widgets.getHomeWidget().getMedia().isEmpty()) {
        Medium medium = (Medium) LayoutInflaterUtil.getMediaAt(widgets, 0);
        if (medium != null) {
          AnalyticsTracker.Companion.trackBannerView(medium, 1);
        }
      }
    }
  }

  /**
   * Does nothing when the widget has no first medium. In dark theme the dark URL is used if set,
   * otherwise the light URL, otherwise the plain one.
   */
  public void loadImage() {
    if (widgets.getHomeWidget().getMedia() == null || widgets.getHomeWidget().getMedia().isEmpty()) {
      return;
    }
    Medium medium = (Medium) LayoutInflaterUtil.getMediaAt(widgets, 0);
    if (medium == null) {
      return;
    }
    String url;
    if (AppHelper.isDarkTheme() && !StringUtils2.isEmpty(medium.getMediaUrlDark())) {
      url = medium.getMediaUrlDark();
    } else if (!StringUtils2.isEmpty(medium.getMediaUrlLight())) {
      url = medium.getMediaUrlLight();
    } else {
      url = medium.getMediaUrl();
    }
    // With more than one medium, every entry is scanned. While the stored Loyalty_store_enable
    // flag is true, the plain URL of the last medium whose loyalty flag is 1 overrides the theme
    // choice. For example, with media [A, B(loyalty 1), C(loyalty 1)] and the flag on, C's URL is
    // used.
    if (widgets.getHomeWidget().getMedia().size() > 1) {
      for (Medium loyaltyMedium : widgets.getHomeWidget().getMedia()) {
        if (loyaltyMedium.getLoyaltyBanner() == 1 && PrefManager.getInstance().preferences.getBoolean("Loyalty_store_enable", false)) {
          url = loyaltyMedium.getMediaUrl();
        }
      }
    }
    GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
    request.url = url;
    request.fallbackUrl = url;
    request.placeholder = ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg);
    request.errorDrawable = ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg);
    request.centerCrop = true;
    // This image setup (placeholder and error drawable, centre crop, no radius, cache key
    // "BANNER_MEDIUM") matches the one ContactLessItemViewHolder uses.
    request.cacheKey = "BANNER_MEDIUM";
    request.radius = 0;
    request.into(ivItemImage);
  }


  /**
   * Has no methods; the constructor only hands it to BannerClickHandler.
   */
  public interface ClickListener {
  }
}
