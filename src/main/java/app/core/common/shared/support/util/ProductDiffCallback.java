package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torlevex.api.model.homeresponse.Product;

/**
 * Tells a home product row which products stayed: the same id is the same product; its drawing
 * stays when the name, image and price are unchanged.
 */
public final class ProductDiffCallback extends DiffUtil.ItemCallback<Product> {

    @Override
    public boolean areItemsTheSame(@NonNull Product oldItem, @NonNull Product newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull Product oldItem, @NonNull Product newItem) {
        return java.util.Objects.equals(oldItem.getName(), newItem.getName())
                && java.util.Objects.equals(oldItem.getMediaUrl(), newItem.getMediaUrl())
                && oldItem.getFinalPrice() == newItem.getFinalPrice();
    }
}
