/*
 * RxJava mapping function that turns one Option into a chip view. It inflates layout_flex_spicy as
 * an AppCompatTextView and labels it. It then tags the chip with the Option, styles it from the
 * option's isSelected flag, and appends it to the holder's fl. BeveragesMenuViewHolder.bind maps
 * its first option group through it, and the returned view goes on to the stream's subscriber.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.Option;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import io.reactivex.functions.Function;
import app.core.common.shared.support.util.DimensionUtils;

public final class SpicyOptionViewFactory implements Function {
    public final BeveragesMenuViewHolder holder;
    public final ProductDbDto product;

    public SpicyOptionViewFactory(BeveragesMenuViewHolder holder, ProductDbDto product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final Object apply(Object value) {
        Option option = (Option) value;
        // Inflated with a null parent, so the root's XML layout params are ignored and set by hand
        // below. The label is found by id in the product's own first option group, not the
        // holder's clone.
        AppCompatTextView v = (AppCompatTextView) LayoutInflater
                .from(holder.rootView.getContext())
                .inflate(R.layout.layout_flex_spicy, null);
        // nullable
        v.setText(product.getConfigurableProductOptions().get(0).getOptions().stream()
                .filter(it -> option.getId() == it.getId()).findFirst().map(Option::getTitle)
                .orElse(null));
        v.setStateListAnimator(null);
        // BeveragesOptionClickListener reads this tag to find the option and to detect a repeat
        // tap.
        v.setTag(option);

        // isSelected is an int flag: 1 gives the selected style, any other value the unselected
        // one.
        if (option.getIsSelected() == 1) {
            v.setBackgroundDrawable(ContextCompat.getDrawable(v.getContext(), R.drawable.selected_beverages_background));
            v.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(v.getContext()).getContext(),
                    R.color.red));
        } else {
            v.setBackgroundDrawable(ContextCompat.getDrawable(v.getContext(), R.drawable.unselected_beverages_background));
            v.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(v.getContext()).getContext(),
                    R.color.uns_flex_text));
        }
        FlexboxLayout.LayoutParams layoutParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 5 dp, converted with App.appContext, keep wrapped chips
        // apart.
        layoutParam.setMargins(0, 0, DimensionUtils.dpToPx(5, App.appContext), DimensionUtils.dpToPx(5, App.appContext));
        v.setLayoutParams(layoutParam);
        // Appending here, inside map, puts the chips in emission order, which matches option
        // order.
        holder.fl.addView(v);

        return v;
    }
}
