package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the SMS Retriever client (play-services-auth-api-phone, not served): counts the
 * listening sessions started; a matching SMS reaches the app as an SMS_RETRIEVED_ACTION broadcast
 * carrying EXTRA_SMS_MESSAGE.
 */
public class SmsRetrieverClient {
    public static int started;

    public Task<Void> startSmsRetriever() {
        started++;
        return Tasks.forResult(null);
    }
}
