/*
 * Matches A/B test configs whose name is exactly "PerceptionOfSavings"; an argument that is not an
 * AbTestConfig throws ClassCastException.
 */
package app.core.common.shared.support.util;

import com.torlevex.api.model.config.AbTestConfig;

import java.util.function.Predicate;

public final class AbTestNamePredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object config) {
        return "PerceptionOfSavings".equals(((AbTestConfig) config).getName());
    }
}
