/*
 * Acts as an RxJava mapping function that turns each ProductLinks item into a tag view inside a
 * FlexboxLayout. Each call inflates a new text view, fills in the tag text and the link id, and
 * styles it as selected or unselected. It then gives the view wrap-content flexbox params with
 * small margins, adds it to the layout and returns it, so the layout gains one child per item.
 */
package app.core.common.shared.support.util;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.torlevex.api.model.menu.ProductLinks;

import io.reactivex.functions.Function;

public final class FlexTagViewFactory implements Function<Object, Object> {
   public final CommonMenuCartViewHolder holder;
   public final FlexboxLayout layout;

   public FlexTagViewFactory(CommonMenuCartViewHolder holder, FlexboxLayout layout) {
      this.holder = holder;
      this.layout = layout;
   }

   @Override
   public final Object apply(Object item) {
      ProductLinks links = (ProductLinks)item;
      int defaultFlags = CommonMenuCartViewHolder.DEFAULT_FLAGS;
      // Inflated with no parent, so the layout root's own params are dropped and the params built
      // below apply instead.
      AppCompatTextView view = (AppCompatTextView)LayoutInflater.from(this.holder.itemView.getContext()).inflate(com.kfc.egypt.R.layout.layout_flex_spicy, (ViewGroup)null);
      String tag = links.getTag();
      // A null tag leaves whatever text the inflated layout already has.
      if (tag != null) {
         view.setText(tag);
      }

      view.setStateListAnimator(null);
      // The link id is stored as the view's tag, so the view can later be matched to its item.
      view.setTag(Integer.valueOf(links.getId()));
      int selected = links.getSelected();
      ContextResources.Factory factory = ContextResources.FACTORY;
      // Only 1 counts as selected. Any other value, such as 0 or 2, gets the unselected background
      // and text color.
      if (selected == 1) {
         view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), com.kfc.egypt.R.drawable.selected_beverages_background));
         view.setTextColor(ContextCompat.getColor(factory.create(view.getContext()).context, com.kfc.egypt.R.color.cartTertiaryColor));
      } else {
         view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), com.kfc.egypt.R.drawable.unselected_beverages_background));
         view.setTextColor(ContextCompat.getColor(factory.create(view.getContext()).context, com.kfc.egypt.R.color.uns_flex_text));
      }

      // WRAP_CONTENT in both directions; 5dp right and bottom margins, with the bottom one
      // converted using the app context.
      ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 0, DimensionUtils.dpToPx(5, view.getContext()), DimensionUtils.dpToPx(5, App.appContext));
      view.setLayoutParams(params);
      // Each call adds a new child, so applying the function twice to the same item shows it
      // twice.
      this.layout.addView(view);
      return view;
   }
}
