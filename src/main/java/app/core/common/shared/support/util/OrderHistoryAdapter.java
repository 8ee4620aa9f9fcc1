package app.core.common.shared.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderSelectionItemViewHolder;
import com.torlevex.api.model.order.OrderHistoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's past orders, page after page, with a loading row at the end while the next page
 * loads. Built with a Listener2 it lists them for picking one (the picked order's id is checked);
 * built with an OrderActionListener it lists them with their status, tracking and reorder actions.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OrderSelectionItemViewHolder.OrderSelectionListener {
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_LOADING = 1;

    public final List<OrderHistoryList> orders = new ArrayList<>();
    public final Listener2 selectionListener;
    public final OrderListItemViewHolder.OrderActionListener actionListener;
    public String selectedOrderId;
    public boolean loadingFooter;

    public OrderHistoryAdapter(Listener2 selectionListener, String selectedOrderId) {
        this.selectionListener = selectionListener;
        this.actionListener = null;
        this.selectedOrderId = selectedOrderId;
    }

    public OrderHistoryAdapter(OrderListItemViewHolder.OrderActionListener actionListener) {
        this.selectionListener = null;
        this.actionListener = actionListener;
    }

    public void addOrders(List<OrderHistoryList> page) {
        if (page == null || page.isEmpty()) return;
        int start = orders.size();
        orders.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void addLoadingFooter() {
        if (loadingFooter) return;
        loadingFooter = true;
        notifyItemInserted(orders.size());
    }

    public void removeLoadingFooter() {
        if (!loadingFooter) return;
        loadingFooter = false;
        notifyItemRemoved(orders.size());
    }

    @Override
    public int getItemCount() {
        return orders.size() + (loadingFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < orders.size() ? TYPE_ORDER : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.base_progress_loader, parent, false)) { };
        }
        if (actionListener != null) {
            return new OrderListItemViewHolder(inflater.inflate(R.layout.item_order_list, parent, false), actionListener);
        }
        return new OrderSelectionItemViewHolder(inflater.inflate(R.layout.item_order_selection, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListItemViewHolder) {
            // The status header shows once, above the first order of each group of the timeline.
            OrderHistoryList order = orders.get(position);
            boolean sameGroup = position > 0 && orders.get(position - 1).getTypeWrtTimeline() == order.getTypeWrtTimeline();
            ((OrderListItemViewHolder) holder).bind(order, sameGroup);
        } else if (holder instanceof OrderSelectionItemViewHolder) {
            ((OrderSelectionItemViewHolder) holder).bindOrder(orders.get(position), selectedOrderId);
        }
    }

    /** A row's radio button changed: the checked order is kept and handed on (a null id when unchecked). */
    @Override
    public void onOrderSelected(int position, String orderId) {
        if (position == RecyclerView.NO_POSITION || orderId == null) return;
        selectedOrderId = orderId;
        selectionListener.onOrderSelected(orders.get(position), orderId);
    }

    /** Told when the user picks an order. */
    public interface Listener2 {
        void onOrderSelected(OrderHistoryList orderHistoryList, String orderNumber);
    }
}
