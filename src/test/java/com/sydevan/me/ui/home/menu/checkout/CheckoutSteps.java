package com.sydevan.me.ui.home.menu.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.webview.WebviewActivity;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.model.address.requestmodel.RegisterAddressRequest;
import com.torlevex.api.model.onboarding.OTPRequestModel;
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.preference.CountryPrefManager;

import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.MenuNavigator;

/** The steps before checkout: a logged-in customer with a chosen address puts a product in the cart and taps checkout on the cart. */
public final class CheckoutSteps {

    /** The backend runs and the customer +20 1005550123 is logged in (as the OTP login leaves it). */
    public static ApiClient logIn() throws Exception {
        ApiClient api = AppComponent.getInstance().getApiClient();
        String otpId = api.sendOtp(new OTPRequestModel("1005550123", "+20", "EG", "app", null, null, 0)).execute().body.getData().getOtpid();
        UserModel user = api.verifyOtp(new OTPVerificationRequestModel(BackendServer.get().otpFor("+201005550123"), 1, "EG", 0, otpId, "app"))
                .execute().body.getData();
        CountryPrefManager.getInstance().saveAccessToken(user.getAccessToken());
        PrefManager.getInstance().saveUser(user);
        PrefManager.getInstance().setLoggedIn(true);
        PrefManager.getInstance().saveCurrentCountry("EGY");
        PrefManager.getInstance().sharedPreferences.edit().putInt("app_version", 55).apply(); // not the first start after install
        return api;
    }

    /** The chosen address is saved, the app starts (the splash saves the country's rules and opens home), a product goes into the cart the way the menu adds it, and checkout opens from the cart. */
    public static CheckOutFragment checkOut(SavedAddress address, int productId, float price, int quantity) throws Exception {
        return checkOut(address, productId, price, quantity, null);
    }

    /** As above, with a coupon applied on the cart first. */
    static CheckOutFragment checkOut(SavedAddress address, int productId, float price, int quantity, String coupon) throws Exception {
        address.setTime(System.currentTimeMillis()); // chosen now, as the location screens stamp it (home drops an expired one)
        PrefManager.getInstance().saveAddress(address);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ProductDbDto product = new ProductDbDto();
        product.setId(productId);
        product.setName("Product " + productId);
        product.setTypeId("simple");
        product.setFinalPrice(price);
        product.setOriginalPrice(price);
        // The menu's add, as MenuViewModel.addToCart hands it to the navigator, off the main thread as Room asks; the cart holds nothing else (the database outlives a test).
        Executors.newSingleThreadExecutor().submit(() -> AppComponent.getInstance().getDBManager().getCartTableDao().dropTable()).get();
        Executors.newSingleThreadExecutor().submit(() -> new MenuNavigator(AppComponent.getInstance())
                .addToCart(price, product, new QuantityChange(quantity, true), null, null, 0, 0f, 0)).get();
        activity.onCartRequested();
        CartFragment cart = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> cart.getLastValidation() != null);
        if (coupon != null) {
            cart.applyCouponCode(coupon);
            TestApp.idleUntil(() -> cart.getLastValidation().getCouponApplied() == 1);
        }
        cart.clViewCart.performClick();
        CheckOutFragment checkout = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CheckOutFragment");
        TestApp.idleUntil(() -> checkout.getCartValidation() != null);
        return checkout;
    }

    /** The logged-in customer's saved home address, delivered from store 1001. */
    static SavedAddress homeDelivery(ApiClient api) throws Exception {
        Address saved = api.registerAddress(new RegisterAddressRequest(30.045, 31.236, "Home", "12", "3", "Tahrir St", "HOME", null, "Home", null, null, null))
                .execute().body.getData();
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(2);
        address.setAddress(saved);
        address.setAddressId(saved.getId());
        address.setStore(api.registerStore(1001, "DELIVERY").execute().body.getData());
        return address;
    }

    /** A pickup checkout at store 1001 with two of product 1001. */
    public static CheckOutFragment pickupCheckout() throws Exception {
        return pickupCheckout(1001, 145f, 2);
    }

    static CheckOutFragment pickupCheckout(int productId, float price, int quantity) throws Exception {
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(1);
        address.setStore(AppComponent.getInstance().getApiClient().registerStore(1001, "PICKUP").execute().body.getData());
        return checkOut(address, productId, price, quantity);
    }

    /** The payment page the checkout opens answers with the given address, and its answer goes back to the checkout; the page's intent. */
    static Intent answerPaymentPage(CheckOutFragment checkout, String answerUrl) throws InterruptedException {
        ShadowActivity home = shadowOf(checkout.requireActivity());
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        TestApp.idleUntil(() -> (page[0] = home.getNextStartedActivityForResult()) != null && page[0].intent.hasExtra("noonpayUrl"));
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page[0].intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, answerUrl);
        home.receiveResult(page[0].intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        TestApp.idleUntil(() -> true);
        return page[0].intent;
    }

    /** The logged-in customer's only saved card (as paying on the payment page with "save card" leaves it); its token. */
    public static String saveCard(String number) throws Exception {
        ApiClient api = AppComponent.getInstance().getApiClient();
        for (com.torlevex.api.model.savedcards.SavedCard old : api.getSavedCards().execute().body.getData().getCards()) api.deleteSavedCard(old.getToken()).execute();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.get().baseUrl() + "payment-service/v1/cards").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + PrefManager.getInstance().getUserModel().getAccessToken());
        c.getOutputStream().write(("{\"cardNumber\":\"" + number + "\",\"expiry\":\"12/30\"}").getBytes());
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** Once the payment methods are in, the pay button opens the payment sheet. */
    public static void openPaymentSheet(CheckOutFragment checkout) throws InterruptedException {
        TestApp.idleUntil(() -> checkout.getPaymentMethods() != null);
        checkout.tvMakePayment.performClick();
        TestApp.idleUntil(() -> true);
    }

    /** The payment sheet opens, the method at the given place is picked and its pay button places the order. */
    static void placeOrder(CheckOutFragment checkout, int method) throws InterruptedException {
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
