package com.sydevan.me.ui.home.menu.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.AppComponent;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.CartTasksTest;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy;
import com.sydevan.me.ui.webview.WebviewActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The steps before checkout as a customer takes them from the launcher: log in, choose the store, fill the cart with the menu's "+" and check out. */
public final class CheckoutSteps {
    /** The mobile number (after +20) of the customer logged in last; each login is a new customer (the backend outlives a test). */
    public static String phone;
    private static int customers;

    /** A new customer logs in from the launcher (in its default Arabic): the home screen. */
    public static HomeActivity logIn() throws Exception {
        // a new install has no cart (the app's database outlives a test of the class, as preferences do: TestApp)
        Thread newInstall = new Thread(() -> AppComponent.getInstance().getDBManager().getCartTableDao().dropTable());
        newInstall.start();
        newInstall.join();
        phone = String.valueOf(1005550100L + ++customers);
        return Launcher.loggedIn(phone);
    }

    /** A customer logged in from the launcher saves an address near the Downtown store on the home header's address map: the home screen, delivering there. */
    static HomeActivity deliveringHome() throws Exception {
        HomeActivity home = logIn();
        LocationTestSupport.saveAddressAt(home, 30.045, 31.236, "Tahrir St");
        return home;
    }

    /** The menu (open, or home's bottom-bar menu) at its first category; the product's row takes it into the cart with ADD, then "+" up to the quantity. */
    public static FullMenuFragment addToCart(HomeActivity home, int productId, int quantity) throws Exception {
        HomeFragment homeScreen = LocationTestSupport.home(home);
        TestApp.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MenuListFragment") != null || homeScreen.llBottomBar.findViewWithTag("menu") != null);
        if (home.getSupportFragmentManager().findFragmentByTag("MenuListFragment") == null) homeScreen.llBottomBar.findViewWithTag("menu").performClick();
        FullMenuFragment menu = TestApp.awaitFragment(home.getSupportFragmentManager(), "MenuListFragment");
        MenuListFragmentCopy[] page = new MenuListFragmentCopy[1];
        TestApp.idleUntil(() -> {
            MenuBrowseTest.layOut(menu.requireView());
            Fragment shown = menu.getChildFragmentManager().findFragmentByTag("f" + menu.vpMenu.getCurrentItem());
            return shown instanceof MenuListFragmentCopy && (page[0] = (MenuListFragmentCopy) shown).adapter.getItemCount() > 0;
        });
        MenuBrowseTest.layOut(page[0].rvItems);
        int row = 0;
        while (page[0].adapter.getCurrentList().get(row).getProductDbDto().getId() != productId) row++;
        View add = page[0].rvItems.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_add_to_cart);
        add.findViewById(R.id.tv_title).performClick();
        for (int i = 1; i <= quantity; i++) {
            if (i > 1) add.findViewById(R.id.iv_add_quantity).performClick();
            int lines = i;
            TestApp.idleUntil(() -> CartTasksTest.carts().stream().filter(l -> l.getProductId() == productId).mapToInt(l -> l.getQuantity()).sum() == lines);
        }
        return menu;
    }

    /** Chicken Meal (145) goes into the cart from the menu; the cart bar opens the cart and its button the checkout. */
    public static CheckOutFragment checkOut(HomeActivity home) throws Exception {
        return checkOut(home, 1001, 1);
    }

    static CheckOutFragment checkOut(HomeActivity home, int productId, int quantity) throws Exception {
        FullMenuFragment menu = addToCart(home, productId, quantity);
        menu.requireView().findViewById(R.id.cl_view_cart).performClick();
        CartFragment cart = TestApp.awaitFragment(home.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> cart.getLastValidation() != null);
        cart.clViewCart.performClick();
        CheckOutFragment checkout = TestApp.awaitFragment(home.getSupportFragmentManager(), "CheckOutFragment");
        TestApp.idleUntil(() -> checkout.getCartValidation() != null && checkout.getPaymentMethods() != null);
        return checkout;
    }

    /** A pickup checkout at the first store for a customer logged in from the launcher. */
    public static CheckOutFragment pickupCheckout() throws Exception {
        return pickupCheckout(logIn());
    }

    public static CheckOutFragment pickupCheckout(HomeActivity home) throws Exception {
        LocationTestSupport.chooseStore(home, "STORE");
        return checkOut(home);
    }

    /** The card page the checkout opens: the card is typed on it (with its save option), and where the page then goes returns to the checkout; the page's intent. */
    public static Intent payOnPage(CheckOutFragment checkout, String cardNumber, boolean save) throws Exception {
        ShadowActivity home = shadowOf(checkout.requireActivity());
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        TestApp.idleUntil(() -> (page[0] = home.getNextStartedActivityForResult()) != null && page[0].intent.hasExtra("noonpayUrl"));
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page[0].intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, typeCard(page[0].intent.getStringExtra("noonpayUrl"), cardNumber, save));
        home.receiveResult(page[0].intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        TestApp.idleUntil(() -> true);
        return page[0].intent;
    }

    /** The card typed on the card page at this address and sent (the web view's form): where the page sends the browser. */
    public static String typeCard(String page, String cardNumber, boolean save) throws Exception {
        Request form = new Request.Builder().url(page).post(new FormBody.Builder().add("cardNumber", cardNumber).add("expiry", "12/30")
                .add("save", String.valueOf(save)).build()).build();
        try (okhttp3.Response answer = new OkHttpClient().newCall(form).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonObject("data").get("redirect").getAsString();
        }
    }

    /** The customer added this card on the card page before (as the saved cards' add-card row opens it); its token. */
    public static String saveCard(String number) throws Exception {
        typeCard(BackendServer.get().baseUrl() + "pay?customer=" + BackendServer.get().user("+20" + phone).get("id").getAsString(), number, true);
        return BackendServer.get().cards("+20" + phone).get(0).get("token").getAsString();
    }

    /** Once the payment methods are in, the pay button opens the payment sheet. */
    public static void openPaymentSheet(CheckOutFragment checkout) throws InterruptedException {
        TestApp.idleUntil(() -> checkout.getPaymentMethods() != null);
        checkout.tvMakePayment.performClick();
        TestApp.idleUntil(() -> true);
    }

    /** The payment sheet opens, the method at the given place is picked and its pay button places the order. */
    public static void placeOrder(CheckOutFragment checkout, int method) throws InterruptedException {
        openPaymentSheet(checkout);
        RecyclerView methods = checkout.bottomSheet.findViewById(R.id.rv_payments);
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 2000);
        methods.getChildAt(method).performClick();
        TestApp.idleUntil(() -> true);
        int placed = BackendServer.get().orders().size();
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> BackendServer.get().orders().size() > placed);
    }
}
