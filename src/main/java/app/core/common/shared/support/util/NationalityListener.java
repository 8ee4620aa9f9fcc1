package app.core.common.shared.support.util;

import com.torlevex.api.model.Nationality;

/** Told which nationality was picked in the nationality sheet. */
public interface NationalityListener {
    void onNationalitySelected(Nationality nationality);
}
