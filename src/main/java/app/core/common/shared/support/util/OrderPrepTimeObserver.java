/*
 * Reacts to order preparation time events by storing the received time on the dialog and updating
 * the text view in its binding. Null events and events already marked handled are ignored. The
 * view is hidden first and is shown again only when a prep time arrived and the dialog still has a
 * Context. In that case its text is a styled message built from a string resource and the prep
 * time.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.orderpreptime.OrderPrepTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderPrepTimeObserver implements Function1 {
    public final FutureOrderDialog2 target;

    public OrderPrepTimeObserver(FutureOrderDialog2 prepTimeDialog) {
        this.target = prepTimeDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context;
        View view;
        TextView textView;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            OrderPrepTime orderPrepTime = (OrderPrepTime) event.getData();
            FutureOrderDialog2 prepTimeDialog = this.target;
            // The prep time is stored even when it is null, replacing any earlier value.
            prepTimeDialog.prepTime = orderPrepTime;
            FutureOrderSlotsBinding orderPrepBinding = prepTimeDialog.binding;
            if (orderPrepBinding != null && (view = orderPrepBinding.view) != null) {
                // Hiding first means a null prep time or a missing Context leaves the view hidden
                // rather than showing old text.
                view.setVisibility(View.GONE);
            }
            if (orderPrepTime != null && (context = prepTimeDialog.getContext()) != null) {
                if (!(orderPrepBinding == null || (view = orderPrepBinding.view) == null)) {
                    view.setVisibility(View.VISIBLE);
                }
                if (!(orderPrepBinding == null || (textView = orderPrepBinding.view) == null)) {
                    textView.setText(AppHelper.applyPrepTimeSpan(context, ContextResources.INSTANCE.create(context).getString2(R.string.we_will_prepare_your_order), orderPrepTime));
                }
            }
        }
        // Unit is returned on every path, including ignored events.
        return Unit.INSTANCE;
    }
}
