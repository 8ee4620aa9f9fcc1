package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.home.adapters.BestSellerAdapter;

/**
 * Click on a list row, picked by kind. 0: a product card of the home best sellers (target its
 * BestSellerAdapter.ViewHolder) is told to its adapter, which tracks it and opens the product.
 * 3: a payment method row (target its PaymentOptionAdapter.ViewHolder) becomes the default method;
 * the rows are bound again, which selects it and tells the host.
 */
public final class ItemClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                RecyclerView list = (RecyclerView) holder.itemView.getParent();
                if (list != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    PaymentOptionAdapter adapter = (PaymentOptionAdapter) list.getAdapter();
                    adapter.setDefaultMethod(holder.getAdapterPosition());
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                RecyclerView list = (RecyclerView) holder.itemView.getParent();
                if (list != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    BestSellerAdapter.handleProductClick((BestSellerAdapter) list.getAdapter(), holder.getAdapterPosition());
                }
            }
        }
    }
}
