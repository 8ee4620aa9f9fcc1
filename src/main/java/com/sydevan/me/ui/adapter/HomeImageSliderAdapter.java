package com.sydevan.me.ui.adapter;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.MediumDiffCallback;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

/**
 * The cards of the home exclusive-offers carousel: each shows its medium's image, counts down to
 * its end time (and leaves the list then), and plays its video when the row asks for it. A tap
 * runs the medium's action through the home list.
 */
public final class HomeImageSliderAdapter extends ListAdapter<Medium, HomeImageSliderAdapter.SliderViewHolder> {
    public final HomeExclusiveOfferAdapter row;
    public final FragmentActivity activity;
    public List<Medium> items;
    public final List<SimpleExoPlayer> players = new ArrayList<>();

    public HomeImageSliderAdapter(HomeExclusiveOfferAdapter row, FragmentActivity activity) {
        super(new MediumDiffCallback());
        this.row = row;
        this.activity = activity;
    }

    public void setItems(List<Medium> items) {
        this.items = items;
        submitList(new ArrayList<>(items));
    }

    /** Stops and lets go of every video player this carousel started. */
    public void releasePlayers() {
        for (SimpleExoPlayer player : players) {
            player.release();
        }
        players.clear();
    }

    /** Plays the video over the card's image, which hides once the player is set. */
    public void bindVideo(PlayerView pvVideo, ImageView image, String videoUrl) {
        if (StringUtils2.isEmpty(videoUrl)) {
            return;
        }
        Player current = pvVideo.getPlayer();
        if (current != null) {
            MediaItem item = current.getCurrentMediaItem();
            if (item != null && item.playbackProperties != null
                    && Uri.parse(videoUrl).equals(item.playbackProperties.uri)) {
                return;
            }
            players.remove(current);
            current.release();
            pvVideo.setPlayer(null);
        }
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(pvVideo.getContext()).build();
        player.addMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)));
        player.prepare();
        player.setPlayWhenReady(true);
        players.add(player);
        pvVideo.setPlayer(player);
        if (image != null) {
            image.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.item_home_image_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        Medium medium = getCurrentList().get(position);
        String url;
        if (AppHelper.isDarkTheme() && !StringUtils2.isEmpty(medium.getMediaUrlDark())) {
            url = medium.getMediaUrlDark();
        } else if (!StringUtils2.isEmpty(medium.getMediaUrlLight())) {
            url = medium.getMediaUrlLight();
        } else {
            url = medium.getMediaUrl();
        }
        holder.image.setVisibility(View.VISIBLE);
        Glide.with(holder.image.getContext()).load(url)
                .placeholder(ContextCompat.getDrawable(holder.image.getContext(), R.drawable.placeholder_bg))
                .error(ContextCompat.getDrawable(holder.image.getContext(), R.drawable.placeholder_bg))
                .into(holder.image);
        holder.tvTimer.stop();
        if (medium.getEndTime() > 0) {
            holder.tvTimer.setBase(SystemClock.elapsedRealtime() + medium.getEndTime() - System.currentTimeMillis());
            holder.tvTimer.setOnChronometerTickListener(new ExpiryTickListener(this, holder, position));
            holder.tvTimerText.setVisibility(View.VISIBLE);
            holder.tvTimer.start();
        } else {
            holder.tvTimerText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new SafeClickListener(v ->
                ((ExploreMenuUIViewHolder.ExploreMenuCallback) row.callback).onMediumClicked(medium, row.widgets)));
        row.callback.trackPromotionView(medium);
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final PlayerView pvVideo;
        public final Chronometer tvTimer;
        public final TextView tvTimerText;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            pvVideo = itemView.findViewById(R.id.pv_video);
            tvTimer = itemView.findViewById(R.id.tv_timer);
            tvTimerText = itemView.findViewById(R.id.tv_timer_text);
        }
    }
}
