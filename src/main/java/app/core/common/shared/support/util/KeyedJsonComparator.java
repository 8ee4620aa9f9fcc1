/*
 * Orders JSON objects by a primary comparator and breaks ties with a key taken from each object. A
 * nonzero primary result is returned as is. Otherwise the key function is applied to both objects
 * and the keys are compared through NullSafeComparator. Arguments are cast to JSONObject only in
 * the tie case.
 */
package app.core.common.shared.support.util;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class KeyedJsonComparator<T> implements Comparator {
    public final Comparator primaryComparator;
    public final Function1 keyExtractor;

    public KeyedJsonComparator(JsonObjectComparator comparator, JsonKeySelector keyExtractor) {
        this.primaryComparator = comparator;
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.primaryComparator.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        JSONObject firstObject = (JSONObject) first;
        Function1 function1 = this.keyExtractor;

        return NullSafeComparator.compareNullable((Comparable) function1.invoke(firstObject), (Comparable) function1.invoke((JSONObject) second));
    }
}
