package app.core.common.shared.support.util;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Result;

/**
 * Passes the deep-link lookup's result on to the screen; with a reattach URL, the resolved target
 * gets that URL's query back.
 */
public final class DeepLinkObserver implements Observer<Result<String>> {
    public final LanguageViewModel viewModel;
    public final String reattachUrl;

    public DeepLinkObserver(LanguageViewModel viewModel, String reattachUrl) {
        this.viewModel = viewModel;
        this.reattachUrl = reattachUrl;
    }

    @Override
    public void onChanged(Result<String> result) {
        String query = reattachUrl == null ? null : Uri.parse(reattachUrl).getEncodedQuery();
        if (result.isSuccessful() && result.getData() != null && query != null) {
            String target = result.getData() + (result.getData().contains("?") ? "&" : "?") + query;
            result = new Result<>(target, result.getStatusCode(), result.getMsg(), null, result.getStatus());
        }
        viewModel.resultLiveData.setValue(result);
    }
}
