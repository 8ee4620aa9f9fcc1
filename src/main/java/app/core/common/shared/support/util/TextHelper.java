/*
 * Groups small string helpers with three callbacks: a DRM session release that does nothing, a
 * predicate that checks a geocoder result's types for a neighborhood type, and an action that
 * refreshes the order repository.
 */
package app.core.common.shared.support.util;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.torlevex.api.model.geocoder.Result;
import com.torlevex.api.repo.OrderAdpRepo;

public final class TextHelper implements com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference, io.reactivex.functions.Predicate<Object>, io.reactivex.functions.Action {

    public static String appendChar(String text, char character) {
        return new StringBuilder(text).append(character).toString();
    }

    public static boolean hasNonBlankText(AppCompatEditText editText) {
        // Trimming first means text made only of spaces reaches the check as an empty string.
        return StringUtils2.isNotEmpty(editText.getText().toString().trim());
    }

    public static String appendFragment(String base, Fragment fragment, String suffix) {
        // The fragment is appended through its toString form.
        return new StringBuilder(base).append(fragment).append(suffix).toString();
    }

    @Override
    public void release() {

    }

    @Override
    public boolean test(Object object) {
        // Input that is not a Result throws ClassCastException here.
        return GeocoderTypes.hasNeighborhoodType(((Result) object).getTypes());
    }

    @Override
    public void run() {
        OrderAdpRepo.refresh();
    }
}
