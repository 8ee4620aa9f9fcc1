/*
 * Binds a small home-screen banner: an image plus optional content, title and call-to-action
 * label. The bind method checks the RecyclerView payloads to choose between a full rebind and an
 * image-only reload. Every image load goes through loadImage, which reads the widget stored by the
 * latest bind and picks a dark, light or default media URL. The image request goes through
 * GlideWrapper with a zero radius.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.CtaAction;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.StringUtils2;

public class SmallBannerViewHolder extends BaseViewHolder2 {
    /**
     * Set by bind and read by loadImage, so loadImage must not run before the first bind.
     */
    public HomeWidgets homeWidget;
    @BindView(R.id.image)
    AppCompatImageView ivItemImage;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;


    public SmallBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        this.homeWidget = homeWidgets;
        // An ImageReload as the first payload reloads only the image. An empty payload list means
        // a full bind. Any other first payload is cast to List, so a payload of another type
        // throws ClassCastException.
        if (payloads.size() > 0 && payloads.get(0) instanceof ImageReload) {
            loadImage();
        } else if (payloads.size() == 0) {
            loadImage();
            if (homeWidgets.getHomeWidget().getContent() != null)
                tvText.setText(homeWidgets.getHomeWidget().getContent());
            else
                tvText.setText("");
            if (homeWidgets.getHomeWidget().getTitle() != null && !homeWidgets.getHomeWidget().getTitle().isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
                if (!StringUtils2.isNullOrEmpty(homeWidgets.getHomeWidget().getUnicode())) {
                    // A non-empty unicode value is converted by unicodeToHtml and appended to the
                    // title. Html.fromHtml renders the result, which replaces the plain title.
                    tvTitle.setText(Html.fromHtml(homeWidgets.getHomeWidget().getTitle() + StringUtils2.unicodeToHtml(homeWidgets.getHomeWidget().getUnicode())));
                }
            } else
                tvTitle.setVisibility(View.GONE);
            // The end label appears only when there is at least one CTA action and the first
            // action's title is non-empty; later actions are never read.
            if (homeWidgets.getHomeWidget().getCtaAction() != null && homeWidgets.getHomeWidget().getCtaAction().size() > 0 && !StringUtils2.isNullOrEmpty(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(0)).getTitle())) {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(((CtaAction) homeWidgets.getHomeWidget().getCtaAction().get(0)).getTitle());
            } else tvEnd.setVisibility(View.GONE);
        } else if (((List) payloads.get(0)).size() > 0) {
            // payload 3 asks for the banner image to be reloaded
            if (((List) payloads.get(0)).contains(3)) {
                loadImage();
            }
        }
    }

    public void loadImage() {
        // With no media the method returns before touching ivItemImage, which keeps whatever image
        // it last displayed.
        if (homeWidget.getHomeWidget().getMedia() == null || homeWidget.getHomeWidget().getMedia().isEmpty())
            return;
        Medium media = (Medium) LayoutInflaterUtil.getMediaAt(homeWidget, 0);
        // In dark theme a non-empty dark URL wins. Otherwise a non-empty light URL is used, and if
        // that is empty the plain media URL is used. For example, with a light theme, an empty
        // light URL and a set media URL, the media URL is chosen.
        String path = (AppHelper.isDarkTheme() && !StringUtils2.isNullOrEmpty(media.getMediaUrlDark()))? media.getMediaUrlDark() : (!StringUtils2.isNullOrEmpty(media.getMediaUrlLight())? media.getMediaUrlLight() : media.getMediaUrl());
        GlideWrapper.GlideRequestBuilder request = new GlideWrapper.GlideRequestBuilder();
        // The same path is used as both the primary and the secondary URL, and the placeholder
        // also serves as the error image.
        request.secondaryUrl = path;
        request.url = path;
        request.placeholder = ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.placeholder_bg);
        request.errorDrawable = ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.placeholder_bg);
        request.loadPath = true;
        request.viewTag = "BANNER_SMALL";
        request.radius = 0;
        request.into(ivItemImage);
    }
}
