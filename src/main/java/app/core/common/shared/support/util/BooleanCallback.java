package app.core.common.shared.support.util;

/** Hears a yes/no answer, such as whether a scanned code's country is served. */
public interface BooleanCallback {
    void onResult(boolean result);
}
