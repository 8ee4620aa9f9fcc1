package com.sydevan.me.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The checkout's payment page: it loads the payment URL and hands back the payment's result. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void paymentPageReturnsItsResult() throws Exception {
        // the launcher saves the app config, with the payment pages' addresses
        Launcher.open();
        TestApp.idleUntil(() -> PrefManager.getInstance().getAppConfig() != null);

        Intent intent = new Intent().putExtra("noonpayUrl", "https://pay.foodapp.example/pay?order=77").putExtra("orderId", "77");
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        WebView web = controller.get().findViewById(com.kfc.egypt.R.id.webView);
        assertEquals("https://pay.foodapp.example/pay?order=77", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.foodapp.example/success?order=77");
        assertEquals(101, shadowOf(controller.get()).getResultCode());
        assertEquals(1, shadowOf(controller.get()).getResultIntent().getIntExtra("isPaymentSucess", 0));
        assertEquals("77", shadowOf(controller.get()).getResultIntent().getStringExtra("orderId"));
    }
}
