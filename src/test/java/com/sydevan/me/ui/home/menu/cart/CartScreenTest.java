package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;

import com.kfc.egypt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart lists what the menu added and bills it, following removals and quantity changes. */
@RunWith(RobolectricTestRunner.class)
public class CartScreenTest extends CartScreen {
    @Test
    public void theCartListsWhatWasAddedAndBillsItAsQuantitiesChange() throws Exception {
        add(1001, 1);
        add(1002, 1);
        CartFragment cart = openCart();
        assertEquals("{Chicken Meal 3 pcs=1, Family Bucket 9 pcs=1}", shows("{Chicken Meal 3 pcs=1, Family Bucket 9 pcs=1}", () -> lines(cart).toString()));
        String bill = "{Subtotal=544.00 EGP, Delivery fee=15.00 EGP, VAT=76.16 EGP, Total=635.16 EGP}";
        assertEquals(bill, shows(bill, () -> bill(cart).toString()));

        // Below the store's small-order limit (200) the delivery pays the small-order fee.
        row(cart, "Family Bucket 9 pcs").findViewById(R.id.btn_remove_item).performClick();
        bill = "{Subtotal=145.00 EGP, Delivery fee=15.00 EGP, Small order fee=10.00 EGP, VAT=20.30 EGP, Total=190.30 EGP}";
        assertEquals(bill, shows(bill, () -> bill(cart).toString()));
        assertEquals("{Chicken Meal 3 pcs=1}", lines(cart).toString());

        // The line's stepper raises the meal to 2.
        row(cart, "Chicken Meal 3 pcs").findViewById(R.id.iv_add_quantity).performClick();
        bill = "{Subtotal=290.00 EGP, Delivery fee=15.00 EGP, VAT=40.60 EGP, Total=345.60 EGP}";
        assertEquals(bill, shows(bill, () -> bill(cart).toString()));
        assertEquals("{Chicken Meal 3 pcs=2}", lines(cart).toString());
    }
}
