/*
 * Shows menu products in a RecyclerView list, diffing each submitted list with the DiffUtil
 * callback given to the constructor. The screen sets the public fields and calls updateProducts,
 * which clones, orders and filters the products before submitList. Each bind then hands the
 * current item plus the shared fields (selection, product table map, section titles, customization
 * flag) to the view holder. Holders get the adapter itself as their action listener, and
 * openProductDetails forwards a tapped position to the outer ItemActionListener.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.ButterKnife;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.personalize.data.model.response.ProductSequenceDC;
import com.bumptech.glide.Glide;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.Cart;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.Customization;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductTableDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import app.core.common.shared.support.util.CommonItemClickListener;
import app.core.common.shared.support.util.AddOnClickListener;
import app.core.common.shared.support.util.DatePickerHelper;
import app.core.common.shared.support.util.CustomizationState;
import app.core.common.shared.support.util.FavoriteFirstComparator;
import io.reactivex.disposables.CompositeDisposable;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import kotlin.collections.CollectionsKt;
import app.core.common.shared.support.util.PreviouslyOrderedComparator;
import app.core.common.shared.support.util.ProductOrderComparator;

/**
 * Passes itself to every holder it creates, so holder code can reach this adapter and, through it,
 * the outer listener.
 */
public final class MenuAdapter extends ListAdapter<ProductUiDto, MenuViewHolder> implements MenuViewHolder.ItemActionListener {

    /**
     * Receives the screen-level actions; OfferInfoClickableSpan reaches it by casting the holder's
     * listener to this class.
     */
    public final ItemActionListener listener;
    /**
     * Position of the selected row, or -1 for none; sent to every bind and reset by
     * clearSelection.
     */
    public int selectedPosition = -1;
    public boolean showCustomization = false;
    /**
     * Category whose product sequence orders the list; set to -1 when updateProducts gets a null
     * category.
     */
    public int categoryFilterId = -1;
    /**
     * Null until the first updateProducts call, which replaces it; every bind receives it.
     */
    public HashMap<String, ProductTableDbDto> productTableMap;
    /** The menu config of the store the list was loaded for. */
    public com.torlevex.api.model.dpod.MenuConfigModel menuConfig;
    /**
     * Per-category product orders; when null or empty, updateProducts keeps the incoming order.
     */
    public List<ProductSequenceDC> productSequences;
    /** The cart's rows, as the screen hands them on. */
    public androidx.lifecycle.LiveData<List<CartTable>> cartData;
    @Nullable
    public HashMap<Integer, String> sectionTitles;
    public HashMap<Integer, Integer> cartQuantities;

    public MenuAdapter(ItemActionListener listener, androidx.recyclerview.widget.DiffUtil.ItemCallback<ProductUiDto> diffConfig) {
        super(diffConfig);
        this.listener = listener;
    }

    /**
     * && binds tighter than ||, so type 0 means a simple product with no bundle options, or any
     * configurable product, and everything else is 1. Example: a simple product with two bundle
     * options gets 1, while a configurable one with options gets 0. The typeId match ignores case.
     */
    @Override
    public int getItemViewType(int position) {
        ProductUiDto productUiDto = getCurrentList().get(position);
        if (productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("simple") &&
                (productUiDto.getProductDbDto().getBundleProductOptions() == null ||
                        productUiDto.getProductDbDto().getBundleProductOptions().size() == 0) ||
                productUiDto.getProductDbDto().getTypeId().equalsIgnoreCase("configurable")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Both branches inflate the same layout and differ only in holder class and wiring.
     */
    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MenuViewHolder holder;

        if (viewType == 0) {
            View beverageView = LayoutInflaterUtil.inflate(parent, R.layout.item_menu_common, parent, false);
            Glide.with(beverageView.getContext().getApplicationContext());
            BeveragesMenuViewHolder beveragesHolder = new BeveragesMenuViewHolder(beverageView, this);
            holder = beveragesHolder;
            beveragesHolder.disposables = new CompositeDisposable();
            beveragesHolder.listener3 = this;
            beveragesHolder.rootView = beverageView;
            ButterKnife.bind(beveragesHolder, beverageView);
            beveragesHolder.customizationState = new CustomizationState();
        } else {
            View view = LayoutInflaterUtil.inflate(parent, R.layout.item_menu_common, parent, false);
            Glide.with(view.getContext().getApplicationContext());
            CommonMenuViewHolder commonHolder = new CommonMenuViewHolder(view, this);
            // The click listeners below go on fields that ButterKnife.bind fills, so the bind has
            // to come first.
            ButterKnife.bind(commonHolder, view);

            // One listener instance serves the card, the image and the customize label; the add-on
            // label gets its own listener built with 0.
            CommonItemClickListener commonClick = new CommonItemClickListener(commonHolder, this);
            commonHolder.cardItemView.setOnClickListener(commonClick);
            commonHolder.productImageCardView.setOnClickListener(commonClick);
            commonHolder.tvCustomize.setOnClickListener(commonClick);
            commonHolder.tvAddOn.setOnClickListener(new AddOnClickListener(0, commonHolder, this));

            holder = commonHolder;
        }

        return holder;
    }

    /**
     * Ignores negative positions such as RecyclerView.NO_POSITION, then passes the item's product,
     * customization and carts to the outer listener.
     */
    public void openProductDetails(int position) {
        if (position > -1) {
            ProductUiDto productUiDto = getCurrentList().get(position);
            ProductDbDto productTableDto = productUiDto.getProductDbDto();
            Customization customization = productUiDto.getCustomization();
            List<Cart> carts = productUiDto.getCarts();
            listener.onOpenDetails(productTableDto, customization, carts);
        }
    }

    /**
     * Passes null where the payload overload passes its list, leaving the holder to tell the two
     * binds apart.
     */
    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {

        ProductUiDto productUiDto = getItem(position);

        holder.bind(
                productUiDto,
                null,
                position,
                selectedPosition,
                getCurrentList(),
                productTableMap,
                sectionTitles,
                showCustomization
        );
    }

    /**
     * Because this overload is overridden, RecyclerView calls it for every bind, and the
     * two-argument version runs only when called directly; an empty payload list means a full
     * bind.
     */
    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position, @NonNull List<Object> payloads) {

        ProductUiDto productUiDto = getItem(position);

        holder.bind(
                productUiDto,
                payloads,
                position,
                selectedPosition,
                getCurrentList(),
                productTableMap,
                sectionTitles,
                showCustomization
        );
    }


    @Override
    public void onViewAttachedToWindow(@NonNull MenuViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull MenuViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Skips the rebind when nothing was selected; otherwise notifyDataSetChanged redraws every row
     * so the old highlight clears.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Example: categoryId 5 with a sequence for category 5 orders by that sequence; a null
     * categoryId becomes -1 and matches only a sequence whose category id is -1.
     */
    public void updateProducts(List<ProductUiDto> productList, HashMap<String, ProductTableDbDto> productTableMap, Integer categoryId) {
        categoryFilterId = categoryId == null ? -1 : categoryId;
        this.productTableMap = productTableMap;

        List<ProductUiDto> sortedList = new ArrayList<>();
        if (productList != null)
            for (int i = 0; i < productList.size(); i++) {
                try {
                    // Each product is cloned so the submitted list holds new instances rather than
                    // the caller's objects; a product whose clone throws is left out.
                    sortedList.add((ProductUiDto) productList.get(i).clone());
                } catch (CloneNotSupportedException e) {
                }
            }

        // Orders the products by the sequence configured for the current category
        if (!sortedList.isEmpty() && productSequences != null && !productSequences.isEmpty()) {
            // Takes the first sequence whose category id equals the filter; sequences with a null
            // category id never match.
            ProductSequenceDC categorySequence = null;
            Iterator iterator = productSequences.iterator();
            while (iterator.hasNext()) {
                ProductSequenceDC candidate = (ProductSequenceDC) iterator.next();
                Integer sequenceCategoryId = candidate.getCategoryId();
                if (sequenceCategoryId != null && sequenceCategoryId.intValue() == categoryFilterId) {
                    categorySequence = candidate;
                    break;
                }
            }
            List productIds;
            // With no matching sequence or a null id list, sorting still runs with an empty id
            // list.
            if (categorySequence == null || (productIds = categorySequence.getProductIds()) == null) {
                productIds = EmptyList.INSTANCE;
            }
            PreviouslyOrderedComparator previouslyOrdered = new PreviouslyOrderedComparator<>();
            FavoriteFirstComparator favoritesFirst = new FavoriteFirstComparator<>(previouslyOrdered);
            // The outer comparator takes the id list and wraps the favourites comparator, which
            // wraps the previously-ordered one; sortedWith returns a new list.
            sortedList = CollectionsKt.sortedWith(sortedList, new ProductOrderComparator<>(favoritesFirst, productIds));
        }

        // Filtering runs after sorting, so kept items keep their sorted order. limitedOffer 0 is
        // always kept, 1 only while DatePickerHelper.isOfferActive holds, and any other value is
        // dropped.
        List<ProductUiDto> filteredList = new ArrayList<>();
        for (ProductUiDto item : sortedList) {
            if (item.getProductDbDto().getLimitedOffer() == 1 && DatePickerHelper.isOfferActive(item.getProductDbDto()))
                filteredList.add(item);
            else if (item.getProductDbDto().getLimitedOffer() == 0) {
                filteredList.add(item);
            }
        }
        // ListAdapter computes the diff against the previous list off the main thread, then
        // dispatches the changes.
        this.submitList(filteredList);
    }

    public interface ItemActionListener {
        void onOpenDetails(ProductDbDto productTableDto, Customization customization, List<Cart> cartList);

        void onAddToCart(View view, QuantityChange quantityChange, ProductDbDto productDbDto, CustomizationTable customization, List<CartTable> carts);

        void showCartDialog(CustomizationState customizationState);

        void onCustomizeClicked(ProductDbDto productDbDto, CustomizationTable customization);

        void onAddOnClicked(View view, int categoryId, ProductDbDto productDbDto, CustomizationTable customization, List<CartTable> carts);

        void onQuantityChanged(int quantity, ProductDbDto productDbDto, AddToCartView.QuantityCallback callback);

        void onCartUpdated(ProductDbDto productDbDto, Customization customization, List<Cart> carts);

        void onCategorySelected(String categoryId);

        void onProductImageClicked(View imageView, ProductDbDto productDbDto);

        void onOfferChanged(ProductUiDto productUia, boolean isOffer);

        void dismissDialog();
    }

    public interface QuantityChangeListener {
        void onQuantityUpdated(QuantityChange quantityChange, AddToCartView.QuantityCallback callback);
    }
}
