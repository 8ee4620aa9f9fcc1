package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.MapStoreSelectionFragment;
import app.core.common.shared.support.util.OrderDetailDialog;

import backend.BackendServer;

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

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    /** The carhop tab's first store is chosen and its car details given: the map closes onto home. */
    public static void carhopAtFirstStore(HomeActivity home) throws Exception {
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(home, "CARHOP");
        LocationTestSupport.proceedWithFirstStore(map);
        // proceed asks for the car's details
        OrderDetailDialog details = TestApp.awaitFragment(map.getChildFragmentManager(), OrderDetailDialog.Companion.class.getName());
        details.binding.getEdtDetail().setText("White sedan 4321");
        details.binding.getBtnProceed().performClick();
        TestApp.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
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
        return payOnPage((HomeActivity) checkout.requireActivity(), cardNumber, save);
    }

    /** The card page home opened last (the checkout's or the saved cards' add-card row's): the card is typed on it and where it then goes returns to home; the page's intent. */
    public static Intent payOnPage(HomeActivity home, String cardNumber, boolean save) throws Exception {
        ShadowActivity host = shadowOf(home);
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        TestApp.idleUntil(() -> (page[0] = host.getNextStartedActivityForResult()) != null && page[0].intent.hasExtra("noonpayUrl"));
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page[0].intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // the user taps into the page's card form: the page gets the touch (only double taps are kept from it)
        assertFalse(shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, typeCard(view, cardNumber, save));
        host.receiveResult(page[0].intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        TestApp.idleUntil(() -> true);
        return page[0].intent;
    }

    /**
     * The page the web view loaded, as its browser shows it: the card (number, expiry, CVV) is typed into the form's fields,
     * its save box ticked or not, and the form sent to its action; where the page then sends the browser (its redirect).
     */
    static String typeCard(WebView view, String cardNumber, boolean save) throws Exception {
        HttpUrl page = HttpUrl.get(shadowOf(view).getLastLoadedUrl());
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        String html;
        try (Response answer = browser.newCall(new Request.Builder().url(page).build()).execute()) {
            html = answer.body().string();
        }
        Map<String, String> typed = Map.of("cc-number", cardNumber, "cc-exp", "12/30", "cc-csc", "123");
        FormBody.Builder form = new FormBody.Builder();
        Matcher input = Pattern.compile("<input([^>]*)>").matcher(html);
        while (input.find()) {
            String field = input.group(1);
            if (field.contains("type=\"hidden\"")) form.add(attribute(field, "name"), attribute(field, "value"));
            else if (field.contains("type=\"checkbox\"")) {
                if (save) form.add(attribute(field, "name"), attribute(field, "value"));
            } else form.add(attribute(field, "name"), typed.get(attribute(field, "autocomplete")));
        }
        Matcher action = Pattern.compile("<form[^>]* action=\"([^\"]*)\"").matcher(html);
        action.find();
        try (Response sent = browser.newCall(new Request.Builder().url(page.resolve(action.group(1))).post(form.build()).build()).execute()) {
            return sent.header("Location");
        }
    }

    private static String attribute(String tag, String name) {
        Matcher value = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(tag);
        return value.find() ? value.group(1) : null;
    }

    /** The customer's first order, at the first store, is paid by card on the card page with its save option on: the card is kept; its token. */
    public static String saveCard(HomeActivity home, String number) throws Exception {
        placeOrder(pickupCheckout(home), 1);
        payOnPage(home, number, true);
        // the first order's screens (its page, its tracking) are behind
        while (shadowOf(home).getNextStartedActivity() != null) ;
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
