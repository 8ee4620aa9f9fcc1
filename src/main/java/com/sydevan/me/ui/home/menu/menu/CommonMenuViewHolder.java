/*
 * Menu row holder that adds only the customize and add-on text views, bound by ButterKnife, to
 * what MenuViewHolder already provides.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.kfc.egypt.R;

public class CommonMenuViewHolder extends MenuViewHolder {

    @BindView(R.id.tv_customize)
    AppCompatTextView tvCustomize;
    @BindView(R.id.tv_add_on)
    AppCompatTextView tvAddOn;

    public static final int DEFAULT_POSITION = 0;

    public CommonMenuViewHolder(View itemView, ItemActionListener listener3) {
        super(itemView, listener3);
    }
}
