/*
 * Shows a home widget as a horizontal, page-snapping carousel of images and videos. Each bind
 * filters the media with MediaFilter and swaps in a new slider adapter after releasing the old
 * one's players. The decoration, snap helper and scroll listener are attached only on the first
 * bind. A java.util.Timer drives optional auto-scrolling configured from the app's extra params,
 * and a separate 60-second task on the holder's Handler re-submits the items. pause and release
 * stop playback and this scheduling.
 */
package com.sydevan.me.ui.home.viewholders;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.ExclusiveMarker;
import app.core.common.shared.support.util.LanguageChecker;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.MediaFilter;
import app.core.common.shared.support.util.MediaScrollListener;
import app.core.common.shared.support.util.OfferItemDecoration;
import app.core.common.shared.support.util.ResultLiveDataListener;
import app.core.common.shared.support.util.ScrollTimerTask;
import app.core.common.shared.support.util.StringUtils2;

public class HomeExclusiveOfferAdapter extends BaseViewHolder2
implements ExclusiveMarker {
  /**
   * Index of the medium whose own autoScrollTime sets the first auto-scroll delay.
   */
  public static final int DEFAULT_POSITION =
      0;
  @BindView(R.id.tv_header) AppCompatTextView tvHeader;
  @BindView(R.id.rv) RecyclerView rv;
  /**
   * Non-null after the first bind, and so marks that the one-time RecyclerView setup is done.
   */
  public PagerSnapHelper snapHelper;
  /**
   * Runs AutoScrollTask; a no-argument Handler uses the looper of the thread that builds the
   * holder.
   */
  public final Handler handler = new Handler();
  public long lastScrollTime = 0;
  public AutoScrollTask autoScrollTask;
  public com.sydevan.me.ui.adapter.HomeImageSliderAdapter imageAdapter;
  public Timer autoScrollTimer;
  public final OfferCallback callback;
  public final boolean autoScrollEnabled;
  /**
   * Milliseconds between auto-scrolls: the BANNER_AUTO_SCROLL_TIME extra in seconds times 1000, so
   * 5 gives 5000. A missing value gives 0, which keeps auto-scroll off.
   */
  public final long autoScrollInterval;
  public MediaScrollListener scrollListener;
  public HomeWidgets widgets;
  public LinearLayoutManager layoutManager;
  public final androidx.fragment.app.FragmentActivity activity;

  public HomeExclusiveOfferAdapter(final View itemView, OfferCallback callback,
      androidx.fragment.app.FragmentActivity activity) {
    super(itemView);
    this.callback = callback;
    this.activity = activity;
    autoScrollInterval =
        AppComponent.getInstance().app.getExtraParams().getLong("BANNER_AUTO_SCROLL_TIME", 0) * 1000;
    autoScrollEnabled = AppComponent.getInstance().app.getExtraParams().getBoolean("BANNER_AUTO_SCROLL", false);
    ButterKnife.bind(this, itemView);
  }

  @Override public final void bind(HomeWidgets homeWidgetResponse, List<Object> payloads) {
    this.widgets = homeWidgetResponse;
    // Requires a non-null widget with home data and a non-null media list; addAll on a null list
    // throws NullPointerException.
    tvHeader.setText(widgets.getHomeWidget().getTitle());
    if (!StringUtils2.isEmpty(homeWidgetResponse.getHomeWidget().getTitle()) && !StringUtils2.isEmpty(
        homeWidgetResponse.getHomeWidget().getUnicode())) {
      tvHeader.setText(Html.fromHtml(widgets.getHomeWidget().getTitle() + StringUtils2.toEmoji(
          homeWidgetResponse.getHomeWidget().getUnicode())));
    }
    ArrayList<Medium> visibleMedia = new ArrayList<>();
    // Copies the media, so filtering leaves the widget's own list untouched.
    visibleMedia.addAll(homeWidgetResponse.getHomeWidget().getMedia());
    visibleMedia.removeIf(new MediaFilter());
    if (imageAdapter != null) {
      // Releases the previous adapter's players and empties its items before a new adapter
      // replaces it.
      imageAdapter.releasePlayers();
      imageAdapter.setItems(new ArrayList<>());
      imageAdapter = null;
    }
    imageAdapter = new com.sydevan.me.ui.adapter.HomeImageSliderAdapter(this, activity);
    boolean isRtl = LanguageChecker.isRtl();
    layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
    rv.setLayoutManager(layoutManager);
    // The snapHelper check adds the decoration only once, so it keeps the RTL flag from the first
    // bind. A second PagerSnapHelper on a RecyclerView that already has a fling listener would
    // throw IllegalStateException.
    if (snapHelper == null) {
      OfferItemDecoration offerItemDecoration = new OfferItemDecoration();
      offerItemDecoration.spanCount = -1;
      offerItemDecoration.centered = false;
      offerItemDecoration.rtl = isRtl;
      rv.addItemDecoration(offerItemDecoration);
      snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(rv);
    }
    if (scrollListener == null) {
      scrollListener = new MediaScrollListener(this);
      rv.addOnScrollListener(scrollListener);
    }
    imageAdapter.setItems(visibleMedia);
    rv.setAdapter(imageAdapter);
    if (isRtl) {
      // In RTL, DelayedStartRunnable runs 500 ms later on a Handler local to this call, not on the
      // handler field.
      Handler handler = new Handler();
      handler.postDelayed(new DelayedStartRunnable(this), 500);
    }
    // Auto-scroll needs the switch on, a positive interval and at least two items; a single banner
    // leaves no timer running.
    if (autoScrollEnabled && autoScrollInterval > 0 && visibleMedia.size() > 1) {
      startAutoScroll(DEFAULT_POSITION, rv, visibleMedia);
    } else if (autoScrollTimer != null) {
      autoScrollTimer.cancel();
      autoScrollTimer = null;
    }
    // Removes a refresh still pending from an earlier bind, so rebinding never leaves two refresh
    // tasks posted.
    if (autoScrollTask != null) {
      handler.removeCallbacks(autoScrollTask);
    }

    // Re-submits the current items every 60 seconds while the view is alive
    autoScrollTask = new AutoScrollTask();
    handler.postDelayed(autoScrollTask, 60000);
  }


  @Override public final void pause() {
    // After releasing players, updateVideoPlayback(false) shows the cover images of the visible
    // items.
    if (imageAdapter != null) imageAdapter.releasePlayers();
    updateVideoPlayback(false);
  }

  /**
   * Releases players, removes the pending refresh task and cancels the auto-scroll timer; a later
   * bind recreates the task, and the timer if it applies.
   */
  @Override public final void release() {
    if (imageAdapter != null) {
      imageAdapter.releasePlayers();
    }
    if (autoScrollTask != null) {
      handler.removeCallbacks(autoScrollTask);
    }
    if (autoScrollTimer != null) {
      autoScrollTimer.cancel();
      autoScrollTimer = null;
    }
  }

  /**
   * Requires imageAdapter to be set. Binds the player view and the item's cover image to the video
   * URL of the item at index.
   */
  public final void playVideo(View view, PlayerView pvVideo, int index) {
    // Does nothing when index is beyond the adapter's items.
    if (imageAdapter.items != null && imageAdapter.items.size() > index) {
      imageAdapter.bindVideo(pvVideo, (ImageView) view.findViewById(R.id.image),
          ((Medium) imageAdapter.items.get(index)).getVideoUrl());
    }
  }

  public final void updateVisibleMedia() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
    if (layoutManager != null) {
      // Get the visible range of items
      int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
      int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
      int firstFullyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
      int lastFullyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
      // Starts at 0, not at the first visible position; positions with no laid-out view give null
      // and are skipped. With an empty list the last position is -1, so the loop does not run.
      for (int i = 0; i <= lastVisibleItemPosition; i++) {
        if (imageAdapter != null && imageAdapter.items != null
            && i < imageAdapter.items.size()) {
          // getMediaType must be non-null here, or equalsIgnoreCase throws.
          if (((Medium) imageAdapter.items.get(i)).getMediaType().equalsIgnoreCase("video")) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
              PlayerView pvVideo = (PlayerView) view.findViewById(R.id.pv_video);
              if (pvVideo != null) {
                // Play only the video that is fully visible
                if (i == firstFullyVisibleItemPosition && i == lastFullyVisibleItemPosition) {
                  playVideo(view, pvVideo, i);
                } else {
                  pvVideo.setPlayer(null);
                  if (imageAdapter != null) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    if (imageView != null) {
                      imageView.setVisibility(View.VISIBLE);
                      imageView.animate().alpha(1.0f);
                    }
                  }
                }
              }
            }
          } else {
            View view = layoutManager.findViewByPosition(i);
            if (view != null && view.findViewById(R.id.image) != null) {
              view.findViewById(R.id.image).setVisibility(View.VISIBLE);
              view.findViewById(R.id.image).animate().alpha(1.0f);
            }
          }
        }
      }
    }
  }

  /**
   * Unlike updateVisibleMedia, when shouldPlay is true every fully visible item with an attached
   * player is played, not just a sole fully visible one.
   */
  public final void updateVideoPlayback(boolean shouldPlay) {
    // Get the LayoutManager
    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
    if (layoutManager == null) return;
    // Get the visible range of items
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
    int firstFullyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    int lastFullyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

    // Iterate through the visible items
    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
      View view = layoutManager.findViewByPosition(i);
      if (view == null) continue;

      PlayerView pvVideo = (PlayerView) view.findViewById(R.id.pv_video);
      // Items with no player view or no attached player cannot be played. When pausing, the
      // adapter-wide releasePlayers, which takes no position, is called and the cover image is
      // shown.
      if (pvVideo == null || pvVideo.getPlayer() == null) {
        if (imageAdapter != null && !shouldPlay) {
          imageAdapter.releasePlayers();
          if (view.findViewById(R.id.image) != null) {
            view.findViewById(R.id.image).setVisibility(View.VISIBLE);
            view.findViewById(R.id.image).animate().alpha(1.0f);
          }
        }
        continue;
      }

      if (i < firstFullyVisibleItemPosition || i > lastFullyVisibleItemPosition) {//partially visible
        continue;
      }

      if (shouldPlay) {
        // Start playback if widget is in view
        playVideo(view, pvVideo, i);
      } else {
        // Pause playback if widget is out of view
        if (imageAdapter != null) {
          imageAdapter.releasePlayers();
          if (view.findViewById(R.id.image) != null) {
            view.findViewById(R.id.image).setVisibility(View.VISIBLE);
            view.findViewById(R.id.image).animate().alpha(1.0f);
          }
        }
      }
    }
  }

  /**
   * Reposts itself only while the activity is not finishing, the adapter has items and
   * ResultLiveDataListener.lastUpdated is positive; otherwise it stops.
   */
  public final class AutoScrollTask implements Runnable {
    @Override public final void run() {
      // The RecyclerView's context is cast to Activity, so the holder must be inflated with an
      // Activity context or this throws ClassCastException.
      if (rv != null && rv.getContext() != null && !((Activity) rv.getContext()).isFinishing()) {
        if (imageAdapter != null) {
          // A null item list counts as empty, which ends the refresh cycle.
          if ((imageAdapter.items == null ? new ArrayList<>() : imageAdapter.items).size() > 0) {
            imageAdapter.setItems(imageAdapter.items == null ? new ArrayList<>() : imageAdapter.items);
            if (autoScrollTask != null && ResultLiveDataListener.lastUpdated > 0) {
              handler.postDelayed(autoScrollTask, 60000);
            }
            return;
          }
        }
      }
      // Reached whenever the task does not repost; removing callbacks also drops any copy still
      // queued.
      if (autoScrollTask != null) {
        handler.removeCallbacks(autoScrollTask);
      }
    }

  }

  /**
   * Cancels any running timer, then schedules ScrollTimerTask on a new Timer's background thread.
   */
  public final void startAutoScroll(int position, RecyclerView recyclerView, ArrayList<Medium> media) {
    if (autoScrollTimer != null) {
      autoScrollTimer.cancel();
    }

    // Create and start the timer task for auto-scrolling
    ScrollTimerTask scrollTimerTask =
        new ScrollTimerTask(this, recyclerView, media);
    autoScrollTimer = new Timer();
    // This local re-reads the extra and shadows the field. It only sets the fallback first delay,
    // while the period below uses the field.
    long autoScrollInterval =
        AppComponent.getInstance().app.getExtraParams().getLong("BANNER_AUTO_SCROLL_TIME", 0) * 1000;
    long autoScrollStartDelay = 0;
    // The item's autoScrollTime, used as milliseconds, sets the first delay when positive, else
    // the global interval applies. With extra 5 and item time 3000, the first scroll comes at 3000
    // ms, then one every 5000 ms.
    if (media.get(position).getAutoScrollTime() > 0) {
      autoScrollStartDelay = media.get(position).getAutoScrollTime();
    } else {
      autoScrollStartDelay = autoScrollInterval;
    }
    // scheduleAtFixedRate rejects a non-positive period with IllegalArgumentException; bind only
    // calls this when the interval is above zero.
    autoScrollTimer.scheduleAtFixedRate(scrollTimerTask, autoScrollStartDelay, this.autoScrollInterval);
  }

  /**
   * Host hook that receives a medium for promotion-view tracking.
   */
  public interface OfferCallback {
    void trackPromotionView(Medium medium);
  }
}
