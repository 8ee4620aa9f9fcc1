/*
 * Boolean callback that receives the result of an earlier step and decides whether a link's
 * countryid query parameter must be loaded before the outer callback is answered. A country load
 * goes through the QR reader host's view-model, and the outer callback is handed over wrapped in a
 * PredictionSuccessListener, so the answer then comes from that load.
 */
package app.core.common.shared.support.util;

import android.net.Uri;
import android.text.TextUtils;

import com.torlevex.qr.ui.QRCodeReaderView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CountryRedirectCallback implements BooleanCallback {
    public final Uri uri;
    public final LinkProcessor linkProcessor;
    public final AtomicBoolean redirected;
    public final BooleanCallback callback;

    public CountryRedirectCallback(LinkProcessor linkProcessor, AtomicBoolean redirected, Uri uri, BooleanCallback callback) {
        this.linkProcessor = linkProcessor;
        this.redirected = redirected;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean bl) {
        LinkProcessor processor = this.linkProcessor;
        Uri uri = this.uri;
        BooleanCallback callback = this.callback;
        if (bl) {
            // Only a true result is written to the shared flag; a false result leaves the flag as
            // it was.
            this.redirected.set(bl);
            if (uri.getQueryParameterNames().contains("countryid")) {
                String countryId = uri.getQueryParameter("countryid");
                if (countryId != null) {
                    ((QRCodeReaderView) processor.host).viewModel.loadCountry(countryId, new PredictionSuccessListener(callback));
                } else {
                    callback.onResult(false);
                }
            } else {
                // The link has no countryid, so the earlier success stands and the outer callback
                // gets true at once.
                callback.onResult(true);
            }
        } else if (TextUtils.isEmpty(uri.getQueryParameter("countryid"))) {
            callback.onResult(false);
        } else {
            String countryId = uri.getQueryParameter("countryid");
            if (countryId != null) {
                ((QRCodeReaderView) processor.host).viewModel.loadCountry(countryId, new PredictionSuccessListener(callback));
            } else {
                callback.onResult(false);
            }
        }
    }
}
