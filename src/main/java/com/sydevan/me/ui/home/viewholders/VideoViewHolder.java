package com.sydevan.me.ui.home.viewholders;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.StringUtils2;

/**
 * Home-list row playing the video of the widget's first medium. It plays while the row is in the
 * window and releases its player when the row leaves it.
 */
public class VideoViewHolder extends BaseViewHolder2 {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.pv_video)
    PlayerView pvVideo;

    public final VideoCallback callback;
    public HomeWidgets widgets;
    public SimpleExoPlayer player;

    /** Told when a video banner comes into view, for the promotion analytics. */
    public interface VideoCallback {
        void trackPromotionView(Medium medium);
    }

    public VideoViewHolder(View itemView, VideoCallback callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        this.widgets = widgets;
        String title = widgets.getHomeWidget().getTitle();
        tvTitle.setVisibility(StringUtils2.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
    }

    @Override
    public void onAttached() {
        Medium medium = widgets == null || widgets.getHomeWidget().getMedia() == null || widgets.getHomeWidget().getMedia().isEmpty()
                ? null : widgets.getHomeWidget().getMedia().get(0);
        if (medium == null || StringUtils2.isEmpty(medium.getVideoUrl())) {
            return;
        }
        player = new SimpleExoPlayer.Builder(itemView.getContext()).build();
        player.addMediaItem(MediaItem.fromUri(Uri.parse(medium.getVideoUrl())));
        player.prepare();
        player.setPlayWhenReady(true);
        pvVideo.setPlayer(player);
        callback.trackPromotionView(medium);
    }

    @Override
    public void onDetached() {
        if (player != null) {
            pvVideo.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
