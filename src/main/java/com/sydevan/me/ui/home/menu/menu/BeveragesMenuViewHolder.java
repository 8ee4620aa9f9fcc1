/*
 * Shows a beverage menu row. After the shared MenuViewHolder binding, it copies the product's
 * configurable option groups and applies any saved customization to the copies. It then fills the
 * flex container fl with one chip per option of the first group. SpicyOptionViewFactory builds and
 * adds the chips inside an RxJava stream, so child i of fl stands for option i of options.get(0).
 * BeveragesOptionClickListener relies on that order when it updates selection.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.Option;

import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.util.CustomizationHelper;
import app.core.common.shared.support.util.CustomizationState;
import app.core.common.shared.support.util.NextConsumer;
import app.core.common.shared.support.util.ErrorConsumer;

public class BeveragesMenuViewHolder extends MenuViewHolder {

    @BindView(R.id.fl)
    FlexboxLayout fl;

    /**
     * Index of the option group that is turned into chips; 0 picks the first group of
     * this.options.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Rebuilt on each bind from clones of the product's groups. BeveragesOptionClickListener
     * indexes group 0 by chip position.
     */
    public ArrayList<ConfigurableProductOption> options;
    public CompositeDisposable disposables;
    public CustomizationState customizationState;
    public View rootView;
    public ItemActionListener listener3;

    public BeveragesMenuViewHolder(View itemView, ItemActionListener listener3) {
        super(itemView, listener3);

    }

    /**
     * Runs on every bind. fl is hidden only when the product has no configurable options. When it
     * has options but the first group is empty, fl is shown and its old children are cleared.
     */
    @Override
    public final void bind(ProductUiDto productUiDto, List inPromotionItemList, int limitQty, int type, List productsQtyMapList, HashMap productTableMap, HashMap mPairsMap, boolean sideImgRtl) {
        ProductDbDto product = productUiDto.getProductDbDto();
        CustomizationTable customizationTable = productUiDto.getCustomizationTable();
        super.bind(productUiDto, inPromotionItemList, limitQty, type, productsQtyMapList, productTableMap, mPairsMap, sideImgRtl);
        if (product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() != 0) {
            fl.setVisibility(View.VISIBLE);
            List<ConfigurableProductOption> options = product.getConfigurableProductOptions();
            this.options = new ArrayList<>();
            for (ConfigurableProductOption o : options) {
                try {
                    // A group whose clone() throws is left out, so later groups shift down. If the
                    // first group fails, index 0 then refers to what was the second group.
                    this.options.add((ConfigurableProductOption) o.clone());
                } catch (CloneNotSupportedException e) {
                    // Options that cannot be cloned are skipped
                }
            }
            // Without a customization table, the clones keep the values copied from the product.
            if (customizationTable != null) {
                // Customization applied
                CustomizationHelper.applyCustomization(customizationTable.getCustomization(), this.options);
            }

            if (this.options.size() > DEFAULT_POSITION && this.options.get(DEFAULT_POSITION) != null && this.options.get(DEFAULT_POSITION).getOptions() != null && this.options.get(DEFAULT_POSITION).getOptions().size() > 0) {
                // Clearing first matters because holders are recycled. Otherwise chips from the
                // product bound before would stay next to the new ones.
                fl.removeAllViews();

                // One chip view per option of the first option group
                Observable<Option> optionsStream =
                        Observable.fromIterable(this.options.get(DEFAULT_POSITION).getOptions());

                // fromIterable with no scheduler emits synchronously, so each chip is created and
                // added to fl, in list order, before bind returns. The factory does the adding,
                // the NextConsumer receives each returned view, and the empty action ignores
                // completion.
                Disposable disposable = optionsStream.map(new SpicyOptionViewFactory(this, product))
                        .subscribe(
                                new NextConsumer(this, productUiDto),
                                new ErrorConsumer(),
                                Functions.EMPTY_ACTION
                        );

                disposables.add(disposable);
            } else {
                fl.removeAllViews();
            }
        } else {
            fl.setVisibility(View.GONE);
        }
    }
}
