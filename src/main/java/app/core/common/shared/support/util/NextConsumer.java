package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.BeveragesMenuViewHolder;
import com.sydevan.me.ui.home.menu.menu.BeveragesOptionClickListener;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import io.reactivex.functions.Consumer;

/** Each option chip of a menu row, once built, sends its taps to the row's option click listener. */
public final class NextConsumer implements Consumer<Object> {
    public final BeveragesMenuViewHolder holder;
    public final ProductUiDto product;

    public NextConsumer(BeveragesMenuViewHolder holder, ProductUiDto product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void accept(Object chip) {
        ((View) chip).setOnClickListener(new BeveragesOptionClickListener(holder, product));
    }
}
