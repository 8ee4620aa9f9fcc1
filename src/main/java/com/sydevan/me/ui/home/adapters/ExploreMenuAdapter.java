/*
 * Lists explore-menu media tiles, with an optional "view more" tile, from ListAdapter's current
 * list, diffed with MediumDiffCallback. getItemViewType returns 1 for the view-more slot and 0
 * otherwise, and onCreateViewHolder inflates the matching layout. Both onBindViewHolder overloads
 * delegate to bindMenuItem, which fills only regular tiles. menuItems is a list separate from
 * getCurrentList() and is used only to decide the view-more slot. Tile taps go to
 * ViewHolderClickListener and view-more taps to ViewMoreClickAction. The listener passed to the
 * constructor is read by ExploreMenuAnimationListener.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.util.GlideWrapper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.egypt.R;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.MediumDiffCallback;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.ViewMoreClickAction;

public final class ExploreMenuAdapter extends ListAdapter<Medium, RecyclerView.ViewHolder> {

    public final ExploreMenuAdapter.Listener listener;

    public ArrayList<Medium> menuItems = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // defaultValue + 5 is 5, so position 5 becomes the view-more slot only while menuItems
        // holds exactly five entries. With a menuItems size of 5 and a current list of 6, rows 0
        // to 4 are tiles and row 5 is view more. A menuItems size of 4 or 6 makes every row a
        // tile.
        if (position == ViewHolder.defaultValue + 5 && menuItems.size() == ViewHolder.defaultValue + 5) {
            return 1;
        } else return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // defaultValue is 0, the type getItemViewType gives regular tiles.
        if (viewType == ViewHolder.defaultValue) {
            View view = LayoutInflaterUtil.inflate(parent, R.layout.item_explore_menu, parent, false);
            return new ExploreMenuAdapter.ViewHolder(view);
        } else { // "view more" item
            View view = LayoutInflaterUtil.inflate(parent, R.layout.item_view_more, parent, false);
            return new ExploreMenuAdapter.ViewMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuItem(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored: a partial update rebinds the whole tile, the same as a full one.
        bindMenuItem(holder, position);
    }

    public final void bindMenuItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<Medium> menuList = getCurrentList();
        // View-more holders fall through with nothing to bind, and the size check skips positions
        // beyond the current list instead of throwing.
        if (holder instanceof ExploreMenuAdapter.ViewHolder && menuList.size() > position) {
            ExploreMenuAdapter.ViewHolder exploreItemHolder = (ExploreMenuAdapter.ViewHolder) holder;
            Medium currentMedium = menuList.get(position);

            exploreItemHolder.ivImage.requestLayout();

            String imageUrl;
            // The dark URL wins only under a dark theme and only when it is non-empty. Next comes
            // a non-empty light URL, and last getAddMediaUrl, which is used without an emptiness
            // check. For example, a dark theme with an empty dark URL and a set light URL gives
            // the light URL.
            if (AppHelper.isDarkTheme() && !StringUtils2.isNullOrEmpty(currentMedium.getMediaUrlDark()))
                imageUrl = currentMedium.getMediaUrlDark();
            else if (!StringUtils2.isNullOrEmpty(currentMedium.getMediaUrlLight()))
                imageUrl = currentMedium.getMediaUrlLight();
            else
                imageUrl = currentMedium.getAddMediaUrl();

            GlideWrapper.Request request = new GlideWrapper.Request();
            request.url = imageUrl;
            // The fallback repeats the main URL, and placeholder and error use the same drawable,
            // read through the application context, not the holder's.
            request.fallbackUrl = imageUrl;
            request.placeholder = ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.placeholder_bg);
            request.error = ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.placeholder_bg);
            request.centerCrop = true;
            request.tag = "EXPLORE_MENU";
            request.cornerRadius = 0;
            request.into(exploreItemHolder.ivImage);

            // After the request is issued, the shimmer is stopped and hidden and the title is
            // hidden, so a recycled holder never shows either. tvRibbonTitle and ivExclusive stay
            // as the layout or an earlier bind left them.
            exploreItemHolder.shimmer.stopShimmer();
            exploreItemHolder.shimmer.setVisibility(View.GONE);
            exploreItemHolder.tvTitle.setVisibility(View.GONE);
        }
    }

    public ExploreMenuAdapter(ExploreMenuAdapter.Listener listener) {
        super(new MediumDiffCallback());
        this.listener = listener;
    }


    public interface Listener {
    }


    public class ViewMoreViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultValue = 0;

        @BindView(R.id.tv_view_more)
        AppCompatTextView tvViewMore;

        @BindView(R.id.container)
        RelativeLayout container;

        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container.setOnClickListener(new SafeClickListener(new ViewMoreClickAction(this, 0)));
        }

    }

    public class ViewHolder extends BaseViewHolder2 {
        public static final int defaultValue = 0;

        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;

        @BindView(R.id.container)
        RelativeLayout container;

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;

        @BindView(R.id.tv_ribbon_title)
        AppCompatTextView tvRibbonTitle;

        @BindView(R.id.shimmer)
        ShimmerFrameLayout shimmer;

        @BindView(R.id.iv_exclusive)
        AppCompatImageView ivExclusive;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new SafeClickListener(new ViewHolderClickListener(this)));
        }

    }
}
