/*
 * Text watcher for the feedback screen that asks the fragment to refresh its send button whenever
 * the text changes. The before and after hooks do nothing.
 */
package app.core.common.shared.support.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.feedback.FeedbackFragment;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackFragment fragment;

    public FeedbackTextWatcher(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs on every edit, deletions included, so the fragment re-evaluates the button
        // after each change.
        this.fragment.updateSendButton();
    }
}
