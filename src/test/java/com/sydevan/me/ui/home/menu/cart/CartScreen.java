package com.sydevan.me.ui.home.menu.cart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.annotation.Config;

/** A new user from the launcher (in English, as a guest) delivering from store 1001 fills the cart from the menu and opens it from the home screen (tall, so the whole list is laid out). */
@Config(qualifiers = "h3000dp")
public abstract class CartScreen {
    protected HomeActivity activity;

    @Before
    public void deliverFromStore1001() throws Exception {
        activity = MenuBrowseTest.guestInEnglish();
        // a new user saves an address near the Downtown store on the home header's address map
        LocationTestSupport.saveAddressAt(activity, 30.045, 31.236, "Tahrir St");
    }

    /** The product put in the cart from the menu (home's bottom-bar menu), with its row's ADD and "+". */
    void add(int productId, int quantity) throws Exception {
        CheckoutSteps.addToCart(activity, productId, quantity);
    }

    CartFragment openCart() throws Exception {
        return MenuBrowseTest.openCart(activity);
    }


    /** What the screen shows once it settles on the expected text (the list is rebuilt a second after each change). */
    static String shows(String expected, java.util.function.Supplier<String> screen) throws InterruptedException {
        for (int i = 0; i < 1000 && !expected.equals(screen.get()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return screen.get();
    }

    /** Each cart line's title with its quantity. */
    static Map<String, String> lines(CartFragment cart) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < cart.rvCart.getChildCount(); i++) {
            View row = cart.rvCart.getChildAt(i);
            if (row.findViewById(R.id.tv_quantity) != null) {
                out.put(text(row, R.id.tv_title), text(row, R.id.tv_quantity));
            }
        }
        return out;
    }

    /** The bill's rows: title and amount. */
    static Map<String, String> bill(CartFragment cart) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < cart.rvCart.getChildCount(); i++) {
            ViewGroup pricing = cart.rvCart.getChildAt(i).findViewById(R.id.llCartPricing);
            for (int j = 0; pricing != null && j < pricing.getChildCount(); j++) {
                out.put(text(pricing.getChildAt(j), R.id.tv_item_info), text(pricing.getChildAt(j), R.id.tv_item_amount).trim());
            }
        }
        return out;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(CartFragment cart, String title) {
        for (int i = 0; i < cart.rvCart.getChildCount(); i++) {
            View row = cart.rvCart.getChildAt(i);
            if (row.findViewById(R.id.tv_title) != null && text(row, R.id.tv_title).equals(title)) return row;
        }
        throw new AssertionError(title);
    }
}
