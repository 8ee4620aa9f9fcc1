package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import app.core.common.shared.support.util.AppComponent;

import com.google.firebase.messaging.RemoteMessage;
import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.TestApp;
import com.torlevex.api.db.entity.cart.CartTable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart's tasks: the background push that drops the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTasksTest extends CartScreen {
    public static List<CartTable> carts() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> AppComponent.getInstance().getDBManager().getCartTableDao().getCarts()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBackgroundDealClearPushEmptiesTheCart() throws Exception {
        add(1001, 2);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Bundle push = new Bundle();
        push.putString("ClearInBackground", "[\"deal\"]");

        Robolectric.buildService(MyFcmMessageListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        TestApp.idleUntil(() -> carts().isEmpty());
        assertEquals(0, carts().size());
    }
}
