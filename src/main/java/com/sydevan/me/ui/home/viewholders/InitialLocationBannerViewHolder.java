/*
 * Shows a location banner image at about three quarters of the screen width. It loads the banner's
 * generic media URL through GlideWrapper, then posts LocationBannerRunnable on the root layout.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.model.homeresponse.Medium;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DimensionUtils;

public class InitialLocationBannerViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_contactless_large_banner)
  AppCompatImageView ivContactLesslargebanner;
  @BindView(R.id.cons_root)
  ConstraintLayout consRoot;
  public final LocationCallback callback;

  public InitialLocationBannerViewHolder(View itemView,
      LocationCallback callback) {
    super(itemView);
    this.callback = callback;
    ButterKnife.bind(this, itemView);
    // Divides by 1.3 and truncates: a 1080 px screen gives 1080 / 1.3 = 830.77, so 830 px.
    ivContactLesslargebanner.getLayoutParams().width =
        (int) (DimensionUtils.getScreenWidth() / 1.3);
  }

  public final void loadBanner(Medium medium) {
    GlideWrapper.GlideRequestBuilder builder = new GlideWrapper.GlideRequestBuilder();
    // No dark or light variant is used here, and the same URL serves as fallback.
    builder.url = medium.getMediaUrl();
    builder.fallbackUrl = medium.getMediaUrl();
    ContextResources.Factory factory = ContextResources.FACTORY;
    builder.placeholder = ContextCompat.getDrawable(
        factory.create(App.appContext).context, R.drawable.placeholder_bg);
    builder.errorDrawable = ContextCompat.getDrawable(
        factory.create(App.appContext).context, R.drawable.placeholder_bg);
    builder.centerCrop = true;
    builder.cacheKey = "BANNER_MEDIUM";
    builder.scaleType = 0;
    builder.into(ivContactLesslargebanner);

    // View.post queues the runnable on the UI thread, deferred until consRoot is attached if it is
    // not yet, rather than running it inside loadBanner.
    consRoot.post(new LocationBannerRunnable(this));
  }

  /**
   * Empty marker interface; the holder only stores the instance passed to its constructor.
   */
  public interface LocationCallback {
  }
}
