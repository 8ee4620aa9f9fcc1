package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.SurfaceHolder;
import android.widget.TextView;

import app.core.common.shared.support.util.MapStoreSelectionFragment;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.torlevex.qr.camera.CameraSourcePreview;
import com.torlevex.qr.ui.QRCodeReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.ZoneId;

/** Dine-in: the camera shows a QR code; a kiosk's code signs the user in at that kiosk's store, a store's web link leads to its app link, which opens when the store is in the current country. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /** A guest chooses a dine-in store on the map, and the home header then opens the dine-in screen. */
    private static DineInFragment dineIn(HomeActivity activity) throws Exception {
        LocationTestSupport.chooseStore(activity, "DINEIN");
        activity.getOnBackPressedDispatcher().onBackPressed();
        LocationTestSupport.home(activity).tvAdress.performClick();
        DineInFragment dineIn = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DineInFragment");
        TestApp.idleUntil(() -> dineIn.getView() != null);
        return dineIn;
    }

    /** From the home screen's dine-in, the camera shows the code; the screen reads it. */
    private static DineInFragment scan(HomeActivity activity, String text) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DineInFragment dineIn = dineIn(activity);
        dineIn.requireView().findViewById(R.id.tv_scan_qr).performClick();
        showCode(dineIn.qrCodeView, text);
        return dineIn;
    }

    /** The device: once the scanner opened its camera, the preview's surface appears, then the camera shows the code. */
    public static void showCode(QRCodeReaderView scanner, String text) throws Exception {
        CameraSourcePreview preview = scanner.cameraPreview;
        TestApp.idleUntil(() -> preview.cameraSource != null);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        int w = preview.cameraSource.previewSize.getWidth(), h = preview.cameraSource.previewSize.getHeight();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) nv21[y * w + x] = (byte) (code.get(x, y) ? 0 : 255);
        shadowOf(preview.cameraSource.camera).invokePreviewCallback(nv21);
    }

    /** The stores' web links (/store/{storeId}/{type}), whose server sends the app on to the store's menu link. */
    private static HttpServer links() throws Exception {
        HttpServer links = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        links.createContext("/", x -> {
            String[] path = x.getRequestURI().getPath().split("/");
            x.getResponseHeaders().add("Location", "sampleapp://menu?countryId=EGY&storeId=" + path[2] + "&type=" + path[3]);
            x.sendResponseHeaders(302, -1);
            x.close();
        });
        links.start();
        return links;
    }

    @Test
    public void kioskCodeScannedSignsInAtItsStore() throws Exception {
        DineInFragment dineIn = scan(Launcher.asGuest(), "https://order.example/kiosk/DINEIN/7/EGY/1001");
        TestApp.idleUntil(() -> dineIn.getPickupViewModel().getKioskLogin().getValue() != null);
        assertEquals("Downtown", dineIn.getPickupViewModel().getKioskLogin().getValue().getData().getName_en());
    }

    @Test
    public void dineInOffersScanningWhereTheCountryEnablesItOnLocation() throws Exception {
        DineInFragment dineIn = dineIn(Launcher.asGuest());
        assertEquals(android.view.View.VISIBLE, dineIn.frameUseScanQr.getVisibility());
    }

    @Test
    public void storeLinkOfTheCountryOpensItsMenu() throws Exception {
        // the store's web link, whose server sends the app on to the store's menu link: El Arish, not the dine-in store chosen
        HttpServer links = links();
        HomeActivity activity = Launcher.asGuest();
        scan(activity, "http://localhost:" + links.getAddress().getPort() + "/store/1003/DINEIN");
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment") != null);
        links.stop(0);

        // the link's store is chosen for dine-in before the menu opens, and heads the home screen
        assertEquals(1003, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        assertEquals("DINEIN", PrefManager.getInstance().getServiceType());
        TestApp.idleUntil(() -> "العريش".contentEquals(LocationTestSupport.home(activity).tvAdress.getText()));
    }

    @Test
    public void storeLinkOfAClosedStoreAsksForALaterSlotOfItAndALinkForNowDropsIt() throws Exception {
        HomeActivity activity = Launcher.loggedIn("1001234591");
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        HttpServer links = links();
        // the store map's scanner reads the web link of Alexandria (1004), closed all day
        scanOnStoreMap(activity, "http://localhost:" + links.getAddress().getPort() + "/store/1004/STORE");

        // the pickup sheet asks for a slot of the store: from the next day; the store is saved for it before the menu opens
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null
                && activity.getString(R.string.location_pre_order_pickup).contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment") != null);
        assertEquals(1004, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        assertEquals(1004, PrefManager.getInstance().getAdvanceOrderAddress().getStore().getStoreId());
        assertTrue(PrefManager.getInstance().getAdvanceOrderAddress().getTime() >= tomorrow);

        // a link to an open store saves it for now, and the later slot goes
        activity.getOnBackPressedDispatcher().onBackPressed();
        scanOnStoreMap(activity, "http://localhost:" + links.getAddress().getPort() + "/store/1001/STORE");
        TestApp.idleUntil(() -> PrefManager.getInstance().getSavedAddress().getStore().getStoreId() == 1001);
        links.stop(0);
        assertNull(PrefManager.getInstance().getAdvanceOrderAddress());
    }

    /** The home screen's pickup map opened, its scanner reads the code. */
    private static void scanOnStoreMap(HomeActivity activity, String text) throws Exception {
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(activity, "STORE");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        map.getBinding().qrButton.performClick();
        showCode(map.getBinding().scanQRView.qrCodeView, text);
    }
}
