/*
 * Future-order prompt listener that holds the home fragment and an order's info; it overrides no
 * listener methods itself.
 */
package com.sydevan.me.ui.home;

import com.torlevex.api.model.checkoutapi.OrderInfo;

import app.core.common.shared.support.util.FutureOrderPromptDialog;

public final class OrderInfoCallback implements FutureOrderPromptDialog.Listener {
    public final HomeFragment fragment;
    public final OrderInfo orderInfo;

    public OrderInfoCallback(HomeFragment fragment, OrderInfo orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }
}
