/*
 * Shows one medium as a text label and an image inside a horizontal list. bindItem gives the last
 * item (adapter position size - 1) a bold font, the primary color and 12dp text. Every other item
 * gets a medium-weight font, black text and 9dp. The font family depends on whether the stored
 * language equals "En" ignoring case. The image URL is chosen dark first, then light, then plain,
 * and is loaded through GlideWrapper.
 */
package com.sydevan.me.ui.home.viewholders;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.model.homeresponse.Medium;

import app.core.common.shared.support.util.AppHelper;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.FontLoader;
import app.core.common.shared.support.util.StringUtils2;

public class ContactLessItemViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_contact_less_text)
  AppCompatTextView tvContactLessText;
  @BindView(R.id.iv_contactless_item_image)
  AppCompatImageView ivContactlessItemImage;


  /**
   * The constructor does not call ButterKnife.bind, so the two view fields must be set elsewhere,
   * as ContactLessItemViewHolder_ViewBinding does, before bindItem runs.
   */
  public ContactLessItemViewHolder(View itemView) {
    super(itemView);
  }


  public void bindItem(final Medium item, int size) {
    TextView textView = tvContactLessText;
    textView.setText(item.getTitle());
    // Example: with size 4, only position 3 gets the emphasized style. getAdapterPosition returns
    // -1 when the holder has no position, which matches only when size is 0.
    if (getAdapterPosition() == size - 1) {
      // Any language other than "en" (ignoring case) gets the cairo fonts.
      if (PrefManager.getInstance().getLanguage().equalsIgnoreCase("En")) {
        Typeface font = FontLoader.getFont(R.font.rubik_bold, ContextResources.FACTORY.create(tvContactLessText.getContext()).context);
        tvContactLessText.setTypeface(font);
      } else {
        Typeface font = FontLoader.getFont(R.font.cairo_extrabold, ContextResources.FACTORY.create(tvContactLessText.getContext()).context);
        tvContactLessText.setTypeface(font);
      }
      tvContactLessText.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvContactLessText.getContext()).context, R.color.colorPrimary));
      tvContactLessText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    } else {
      if (PrefManager.getInstance().getLanguage().equalsIgnoreCase("En")) {
        Typeface font = FontLoader.getFont(R.font.rubik_medium, ContextResources.FACTORY.create(tvContactLessText.getContext()).context);
        tvContactLessText.setTypeface(font);
      } else {
        Typeface font = FontLoader.getFont(R.font.cairo_semibold, ContextResources.FACTORY.create(tvContactLessText.getContext()).context);
        tvContactLessText.setTypeface(font);
      }
      tvContactLessText.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvContactLessText.getContext()).context, R.color.black));
      tvContactLessText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
    }

    String url;
    // The dark URL is used only in dark theme and only when it is non-empty; otherwise the light
    // URL is used when non-empty; otherwise the plain URL, which is not checked.
    if (AppHelper.isDarkTheme() && !StringUtils2.isEmpty(item.getMediaUrlDark())) {
      url = item.getMediaUrlDark();
    } else if (!StringUtils2.isEmpty(item.getMediaUrlLight())) {
      url = item.getMediaUrlLight();
    } else {
      url = item.getMediaUrl();
    }


    GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
    request.url = url;
    request.fallbackUrl = url;
    request.placeholder = ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg);
    request.errorDrawable = ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg);
    request.centerCrop = true;
    request.cacheKey = "BANNER_MEDIUM";
    request.radius = 0;
    request.into(ivContactlessItemImage);
  }

  public interface ClickListener {
  }
}
