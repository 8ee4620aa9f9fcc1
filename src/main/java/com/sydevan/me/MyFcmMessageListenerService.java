/*
 * Handles push messages and token refreshes, and offers static cleanup helpers. onMessageReceived
 * copies the message data into a Bundle. Without a ClearInBackground entry, it hands messages that
 * CleverTap marks as handleable to CartLoyaltyHandler. With one, it parses a JSON string list and
 * either opens SplashDataClearProgressActivity when the app is in the foreground or runs
 * PushDataCompletable in the background. Each static helper writes preferences on the calling
 * thread, then queues work on Schedulers.io() that reports back on the main thread.
 */
package com.sydevan.me;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashDataClearProgressActivity;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapAPI.NotificationInfo;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlevex.api.model.base.Result;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.CartClearTask;
import app.core.common.shared.support.util.CartLoyaltyHandler;
import app.core.common.shared.support.util.CompletionAction;
import app.core.common.shared.support.util.ErrorConsumer;
import app.core.common.shared.support.util.FetchSuccessListener;
import app.core.common.shared.support.util.OrderPaymentClearAction;
import app.core.common.shared.support.util.PushDataCompletable;
import app.core.common.shared.support.util.PushMessagingService;
import app.core.common.shared.support.util.ResetCacheCompletable;
import app.core.common.shared.support.util.StatusPrintAction;

public class MyFcmMessageListenerService extends PushMessagingService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Clears the stored deal id and deal object at once. It then drops the cart table on
     * Schedulers.io() with results on the main thread, and nothing here waits for the task.
     */
    public static void clearDealData() {
        PrefManager.getInstance().setDealId("");
        PrefManager.getInstance().putObject(null, "deal");
        final Action cartClearTask = new CartClearTask();
        // subscribeOn runs the action on an io thread, and observeOn moves the completion or error
        // callback onto the main thread.
        final Completable completable = new CompletableFromAction(cartClearTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final CompletionAction completionAction = new CompletionAction(3);
        final ErrorConsumer errorConsumer = new ErrorConsumer();
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second; the observer is not stored anywhere, so this caller cannot cancel or await the
        // task.
        completable.subscribe(new CallbackCompletableObserver(errorConsumer, completionAction));
    }

    public static void resetCache() {
        final ResetCacheCompletable resetCacheTask = new ResetCacheCompletable();
        final Completable completable = new CompletableFromAction(resetCacheTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final CompletionAction completionAction = new CompletionAction(3);
        final ErrorConsumer errorConsumer = new ErrorConsumer();
        completable.subscribe(new CallbackCompletableObserver(errorConsumer, completionAction));
    }

    /**
     * The FAILURE status is written on the calling thread before StatusPrintAction is queued, so
     * it is already set when the background action runs.
     */
    public static void markStatusFailed() {
        PrefManager.getInstance().setStatus(Result.Status.FAILURE);
        final StatusPrintAction println = new StatusPrintAction();
        final Completable completable = new CompletableFromAction(println)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final CompletionAction completionAction = new CompletionAction(3);
        final ErrorConsumer errorConsumer = new ErrorConsumer();
        completable.subscribe(new CallbackCompletableObserver(errorConsumer, completionAction));
    }

    /**
     * The preference writes happen in order on the caller's thread: user data is cleared,
     * markStatusFailed sets FAILURE and queues its task, FAILURE is written again, and
     * resetDefaults runs last. The three background tasks queued along the way run on io threads,
     * with no ordering among themselves or against resetDefaults.
     */
    public static void clearAll() {
        PrefManager.getInstance().clearUserData();
        markStatusFailed();
        final CompletionAction clearAction = new CompletionAction(3);
        // Here a CompletionAction serves as the background action itself, not only as the
        // completion callback.
        final Completable clearCompletable = new CompletableFromAction(clearAction);
        final Scheduler io = Schedulers.io();
        final Completable scheduledClearCompletable = clearCompletable.subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread());
        final CompletionAction completionAction = new CompletionAction(3);
        final ErrorConsumer errorConsumer = new ErrorConsumer();
        scheduledClearCompletable.subscribe(new CallbackCompletableObserver(errorConsumer, completionAction));
        PrefManager.getInstance().setStatus(Result.Status.FAILURE);
        final OrderPaymentClearAction clearOrderPaymentCompletable = new OrderPaymentClearAction();
        final Completable paymentCompletable = new CompletableFromAction(clearOrderPaymentCompletable)
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread());
        final CompletionAction paymentCompletionAction = new CompletionAction(3);
        final ErrorConsumer paymentErrorConsumer = new ErrorConsumer();
        paymentCompletable.subscribe(new CallbackCompletableObserver(paymentErrorConsumer, paymentCompletionAction));
        PrefManager.getInstance().resetDefaults();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A null message, or one with an empty data map, is ignored. Each data entry is copied
            // into a Bundle because CleverTapAPI.getNotificationInfo reads a Bundle.
            if (remoteMessage != null && remoteMessage.getData().size() > 0) {
                final Bundle bundle = new Bundle();
                for (final Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                final NotificationInfo validate = CleverTapAPI.getNotificationInfo(bundle);
                // A message without a ClearInBackground key goes to CartLoyaltyHandler only when
                // the NotificationInfo has shouldHandle set; otherwise it is dropped.
                if (!remoteMessage.getData().containsKey("ClearInBackground") && !bundle.containsKey("ClearInBackground")) {
                    if (validate.shouldHandle) {
                        new CartLoyaltyHandler().handlePushMessage(this.getApplicationContext(), remoteMessage);
                        return;
                    }
                    return;
                }
                ArrayList<String> list;
                // The ClearInBackground value must be a JSON array of strings; for example,
                // ["a","b"] becomes a two-item list. Gson builds an ArrayList for a List type,
                // which putStringArrayListExtra needs. Malformed JSON throws, and the outer catch
                // swallows the exception.
                if (remoteMessage.getData().containsKey("ClearInBackground")) {
                    list = new Gson().fromJson(remoteMessage.getData().get("ClearInBackground"), new TypeToken<java.util.List<String>>() {
                    }.getType());
                } else {
                    list = new Gson().fromJson(bundle.getString("ClearInBackground"), new TypeToken<java.util.List<String>>() {
                    }.getType());
                }
                // A null result, such as from a JSON null value, or an empty array triggers
                // nothing.
                if (list != null && list.size() > 0) {
                    // In the foreground, the list goes to SplashDataClearProgressActivity as the
                    // PUSH_DATA extra. NEW_TASK is required to start an activity from a service
                    // context, and CLEAR_TASK replaces the existing task.
                    if (AppHelper.isAppInForeground(App.appContext)) {
                        final Intent intent = new Intent(this, SplashDataClearProgressActivity.class);
                        intent.putStringArrayListExtra("PUSH_DATA", list);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PendingIntent pendingIntent;
                        // API 31 and later get a mutable PendingIntent; older releases a one-shot
                        // immutable one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        }
                        try {
                            pendingIntent.send();
                        } catch (final PendingIntent.CanceledException t) {
                            // a cancelled intent is ignored
                        }
                    } else {
                        // In the background, PushDataCompletable processes the list on an io
                        // thread, tagged "Background". When the task completes,
                        // FetchSuccessListener runs on the main thread and is given the newly
                        // created logoutEvent LiveData.
                        final MutableLiveData<Boolean> logoutEvent = new MutableLiveData<>();
                        final PushDataCompletable pushDataTask = new PushDataCompletable(this, list, "Background");
                        final Completable completable = new CompletableFromAction(pushDataTask)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        final FetchSuccessListener completionAction = new FetchSuccessListener(logoutEvent);
                        final ErrorConsumer errorConsumer = new ErrorConsumer();
                        completable.subscribe(new CallbackCompletableObserver(errorConsumer, completionAction));
                    }
                }
            }
        } catch (Throwable t2) {
            // failures while handling a push are ignored
        }
    }

    @Override
    public final void onNewToken(String FcmToken) {
        super.onNewToken(FcmToken);
        final Bundle bundle = new Bundle();
        // FcmToken must not be null, because length() is read directly. The token is split across
        // at most three keys: fcm1 holds characters 0-99, fcm2 holds 100-199, and fcm3 holds
        // everything from 200 on. A 250-character token gives 100, 100 and 50 characters, while a
        // 150-character token fills only fcm1 and fcm2.
        final int length = FcmToken.length();
        if (length > 200) {
            bundle.putString("fcm3", FcmToken.substring(200, length));
        }
        if (length > 100) {
            if (length >= 200) {
                bundle.putString("fcm2", FcmToken.substring(100, 200));
            } else {
                bundle.putString("fcm2", FcmToken.substring(100, length));
            }
        }
        // fcm1 is always written, so an empty token still sends an empty fcm1 value.
        if (length >= 100) {
            bundle.putString("fcm1", FcmToken.substring(0, 100));
        } else {
            bundle.putString("fcm1", FcmToken.substring(0, length));
        }
        AnalyticsEvents.sendEvent(bundle, "fcmToken", "FCM");
    }
}
