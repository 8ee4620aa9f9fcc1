package app.core.common.shared.support.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/** Receives the SMS that the retriever matched and posts its text. */
public final class SmsBroadcastReceiver extends BroadcastReceiver {
    public final MutableLiveData<String> message = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            message.setValue(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
        }
    }
}
