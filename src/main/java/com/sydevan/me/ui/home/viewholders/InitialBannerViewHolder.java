/*
 * Shows one banner image sized to half the screen width, loaded through GlideWrapper from a URL
 * chosen by theme.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.model.homeresponse.Medium;

import app.core.common.shared.support.util.AppHelper;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.StringUtils2;

public class InitialBannerViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_contactless_large_banner)
  AppCompatImageView ivContactLesslargebanner;

  public InitialBannerViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // Width is set before the first layout, so a 1080 px wide screen gives a 540 px banner;
    // integer division drops an odd pixel.
    ivContactLesslargebanner.getLayoutParams().width = DimensionUtils.getScreenWidth() / 2;
  }

  public final void loadBanner(Medium medium) {
    String url = null;
    // medium must be non-null. Dark theme uses the dark URL if present; otherwise the light URL if
    // present, else the generic media URL. A dark theme without a dark URL therefore falls back to
    // the light one.
    if (AppHelper.isDarkTheme() && !StringUtils2.isEmpty(medium.getMediaUrlDark())) {
      url = medium.getMediaUrlDark();
    } else if (!StringUtils2.isEmpty(medium.getMediaUrlLight())) {
      url = medium.getMediaUrlLight();
    } else {
      url = medium.getMediaUrl();
    }
        GlideWrapper.GlideRequestBuilder builder = new GlideWrapper.GlideRequestBuilder();
        builder.url = url;
        // The fallback is the same URL and the placeholder doubles as the error image, so a failed
        // load shows placeholder_bg.
        builder.fallbackUrl = url;
        ContextResources.Factory factory = ContextResources.FACTORY;
        builder.placeholder = ContextCompat.getDrawable(
            factory.create(App.appContext).context, R.drawable.placeholder_bg);
        builder.errorDrawable = ContextCompat.getDrawable(
            factory.create(App.appContext).context, R.drawable.placeholder_bg);
        builder.centerCrop = true;
        builder.cacheKey = "BANNER_MEDIUM";
        builder.scaleType = 0;
        builder.into(ivContactLesslargebanner);
  }
}
