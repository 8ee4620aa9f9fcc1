/*
 * Firebase messaging service that passes each incoming message, with the application context, to a
 * CartLoyaltyHandler. It also forwards every new token to CleverTap.
 */
package app.core.common.shared.support.util;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;

public class PushMessagingService extends FirebaseMessagingService {
    public final CartLoyaltyHandler messageHandler = new CartLoyaltyHandler();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        this.messageHandler.handlePushMessage(getApplicationContext(), remoteMessage);
    }

    @Override
    public void onNewToken(final String token) {
        // super runs before the forwarding, so the base class receives the token whatever happens
        // afterwards.
        super.onNewToken(token);
        Context applicationContext = getApplicationContext();
        CartLoyaltyHandler cartLoyaltyHandler = this.messageHandler;
        cartLoyaltyHandler.getClass();
        try {
            // Every CleverTapAPI instance found for the application context gets the token; with
            // two instances, the token is pushed twice.
            Iterator<CleverTapAPI> it = CleverTapAPI.getInstances(applicationContext).iterator();
            while (it.hasNext()) {
                it.next().pushFcmToken(token);
            }
            Logger.d(token);
        } catch (Throwable unused) {
            int i = CleverTapAPI.getDebugLevel();
            CleverTapAPI.LogLevel.INFO.intValue();
        }
    }
}
