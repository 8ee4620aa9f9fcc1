/*
 * Value object holding the set of configuration keys that changed, exposed through the base-class
 * getter. Equality and hashing depend only on that key set, so two updates are equal whenever
 * their key sets are equal.
 */
package app.core.common.shared.support.util;

import java.util.HashSet;
import java.util.Set;

public final class ConfigUpdate extends ConfigUpdateBase {

    public final Set<String> updatedKeys;

    public ConfigUpdate(HashSet<String> updatedKeys) {

        // The caller's set is stored as given, so later changes to it show through this update.
        this.updatedKeys = updatedKeys;
    }

    @Override
    public final Set<String> getUpdatedKeys() {

        return updatedKeys;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        // Any ConfigUpdateBase counts, compared by its getter's keys, not just this class.
        if (o instanceof ConfigUpdateBase) {
            ConfigUpdateBase that = (ConfigUpdateBase) o;
            return (this.updatedKeys.equals(that.getUpdatedKeys()));
        }
        return false;
    }

    @Override
    public final int hashCode() {

        // For an empty key set (hash 0) the result is 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.updatedKeys.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "ConfigUpdate{"
                + "updatedKeys=" + updatedKeys
                + "}";
    }
}
