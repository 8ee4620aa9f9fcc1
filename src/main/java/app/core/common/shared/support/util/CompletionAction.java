package app.core.common.shared.support.util;

import io.reactivex.functions.Action;

/**
 * The end of a push clean-up task run in the background (kind 3, the only kind the push service
 * passes): once the task is done nothing further is due.
 */
public final class CompletionAction implements Action {
    public final int kind;

    public CompletionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
