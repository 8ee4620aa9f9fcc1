package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.common.shared.support.util.DateFormatter;
import app.core.common.shared.support.util.FutureOrderDialog2;

/** Checkout of a delivery (to the address saved on the address map) for a later time slot: the slot sheet with the store's prep time, the chosen time on checkout and on the placed order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutLaterSlotTest {

    @Test
    public void deliveryForALaterSlotIsPlacedWithThatTime() throws Exception {
        CheckOutFragment checkout = CheckoutSteps.checkOut(CheckoutSteps.deliveringHome());

        checkout.tvFuture.performClick();
        FutureOrderDialog2 sheet = TestApp.awaitFragment(checkout.getChildFragmentManager(), "FutureOrderDialog2");
        TestApp.idleUntil(() -> sheet.binding.view.getVisibility() == View.VISIBLE);
        assertEquals("We will prepare your order in 15 mins", sheet.binding.view.getText().toString());
        RecyclerView slots = sheet.binding.rvSlots;
        slots.measure(0, 0);
        slots.layout(0, 0, 3000, 200);
        // the third slot of the first day, or its last where the day has fewer left (late in the evening)
        int pick = Math.min(2, slots.getAdapter().getItemCount() - 1);
        slots.findViewHolderForAdapterPosition(pick).itemView.findViewById(R.id.cv_container).performClick();
        String time = sheet.futureOrderSlotsAdapter.getItems().get(pick).getValue();
        sheet.binding.btnConfirm.performClick();
        assertEquals(DateFormatter.formatDate(time, "dd MMM, hh:mm a"), checkout.tvSelectTimeLabel.getText().toString());
        assertEquals("Downtown", checkout.tvAddress.getText().toString());

        CheckoutSteps.placeOrder(checkout, 0);
        JsonObject order = BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
        assertEquals(Long.parseLong(time), order.get("advanceTime").getAsLong());
        assertEquals("DELIVERY", order.get("orderType").getAsString());
    }
}
