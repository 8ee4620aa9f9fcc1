package app.core.common.shared.support.util;

import com.torlevex.api.db.entity.config.ConfigDbDto;
import com.torlevex.api.model.config.CountrySpecificValidation;

import java.util.ArrayList;
import java.util.List;

/** The countries the app serves, as the config lists them (empty without a config). */
public final class CountryListBuilder {
    private CountryListBuilder() {
    }

    public static ArrayList<CountrySpecificValidation> build(ConfigHolder configHolder) {
        ConfigDbDto config = configHolder.getConfig();
        List<CountrySpecificValidation> countries = config == null || config.getConfigModel() == null
                ? null : config.getConfigModel().getContrySpecificValidation();
        return countries == null ? new ArrayList<>() : new ArrayList<>(countries);
    }
}
