package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.order.OrderListModel;

import java.util.ArrayList;

/**
 * A home screen request's answer, picked by kind. 2: the reorder list; its first order becomes the
 * order that the home's reorder widget offers again.
 */
public final class HomeResultObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public HomeResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            default: {
                HomeFragment fragment = (HomeFragment) target;
                Result result = (Result) value;
                if (result == null || result.getData() == null) return;
                OrderListModel model = (OrderListModel) result.getData();
                if (model.getOrderList() == null || model.getOrderList().isEmpty()) return;
                fragment.cachedOrderHistory = model.getOrderList().get(0);
                if (fragment.homeWidgets != null && fragment.adapter != null) {
                    fragment.adapter.attachOrderData(new ArrayList<>(fragment.homeWidgets), fragment.orderHistory,
                            fragment.cachedOrderHistory, fragment.authResponseModel, fragment.productList);
                }
            }
        }
    }
}
