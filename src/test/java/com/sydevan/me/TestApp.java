package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import backend.BackendServer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.MapStandIn;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The Application as Robolectric makes it in tests (it prefers Test + the manifest's class name):
 * the device's key store, its id, its Firebase installation's id and the backend address are in place before App starts.
 * Retrofit answers on the main thread, as on a device.
 * Each test starts with empty preferences, as a new install does.
 * The app's process name is its package's, as a device's package manager sets it (Robolectric sets it on its
 * own copy only once the manifest holds application meta-data; WorkManager runs work only in that process).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        getApplicationInfo().processName = getPackageName();
        FakeAndroidKeyStore.install();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        ShadowFirebaseInstallations.id = "install-42";
        // A later test of the class (same JVM): the app's singletons still hold the first test's preferences, which start
        // empty again, as a new install's do.
        (App.appContext == null ? getSharedPreferences(PrefManager.PREF_NAME, MODE_PRIVATE) : PrefManager.getInstance().preferences).edit()
                .clear().putString("base_url", BackendServer.start()).putString("maps_url", BackendServer.start()).commit();
        retrofitOnMainThread();
        try {
            MapStandIn.renderer(null); // no map renderer unless the test's device has one
            // A test that ended on a ButterKnife click left its debouncer off: the post that turns it on again went with
            // that test's main looper queue, and every later @OnClick of the JVM would be ignored.
            Field debouncing = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debouncing.setAccessible(true);
            debouncing.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Retrofit answers on the main thread when it sees Android's VM (as on a device), not on OkHttp's threads. */
    private static void retrofitOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Idles the main looper until done holds (answers arrive from other threads); fails after a minute. The looper's clock
     * moves on with the wait, as a device's does: else delayed posts run only while some animation happens to ask for frames.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 60 s");
        }
    }

    /** Idles until fm holds a fragment with this tag, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T awaitFragment(FragmentManager fm, String tag) throws InterruptedException {
        idleUntil(() -> fm.findFragmentByTag(tag) != null);
        return (T) fm.findFragmentByTag(tag);
    }
}
