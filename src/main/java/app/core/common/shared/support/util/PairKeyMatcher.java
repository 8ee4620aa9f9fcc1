/*
 * Predicate that takes a Pair and is true when StringMatcher.matches accepts expected against the
 * pair's key, which must be a CharSequence.
 */
package app.core.common.shared.support.util;

import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public final class PairKeyMatcher implements Predicate {
    public final String expected;

    public PairKeyMatcher(String str) {
        this.expected = str;
    }

    @Override
    public final boolean test(Object obj) {
        return StringMatcher.matches(this.expected, (CharSequence) ((Pair) obj).getKey());
    }
}
