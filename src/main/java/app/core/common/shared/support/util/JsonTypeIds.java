/*
 * Maps a Java class to a small integer type code by testing it against a fixed sequence of checks,
 * returning at the first match and 0 when nothing matches. The order of the checks decides the
 * code for types that fit several groups, so reordering them changes results.
 */
package app.core.common.shared.support.util;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.UUID;

public abstract class JsonTypeIds {
    public static final int CODEC_FLAGS = JSON.h;

    public static int typeIdOf(Class type) {
        // String is tested first, ahead of the CharSequence check near the end, so it gets 9
        // rather than 10; a StringBuilder gets 10.
        if (type == String.class) {
            return 9;
        }
        if (type.isArray()) {
            // Only byte, char, int, long and boolean arrays have their own codes; short, float and
            // double arrays return 0, and every object array, String[] included, returns 4.
            if (type.getComponentType().isPrimitive()) {
                if (type == byte[].class) {
                    return 12;
                }
                if (type == char[].class) {
                    return 11;
                }
                if (type == int[].class) {
                    return 5;
                }
                if (type == long[].class) {
                    return 6;
                }
                if (type == boolean[].class) {
                    return 7;
                }
                return 0;
            }
            return 4;
        }
        if (type.isPrimitive()) {
            if (type == boolean.class) {
                return 25;
            }
            if (type == int.class) {
                return 15;
            }
            if (type == long.class) {
                return 17;
            }
            if (type == byte.class) {
                return 13;
            }
            if (type == short.class) {
                return 14;
            }
            if (type == double.class) {
                return 21;
            }
            if (type == float.class) {
                return 19;
            }
            // After these checks the only primitive left besides char is void, so void.class
            // throws IllegalArgumentException.
            if (type != char.class) {
                throw new IllegalArgumentException("Unrecognized primitive type: ".concat(type.getName()));
            }
            return 27;
        }
        if (type == Boolean.class) {
            return 26;
        }
        if (Number.class.isAssignableFrom(type)) {
            if (type == Integer.class) {
                return 16;
            }
            if (type == Long.class) {
                return 18;
            }
            if (type == Double.class) {
                return 22;
            }
            if (type == Float.class) {
                return 20;
            }
            if (type == BigDecimal.class) {
                return 24;
            }
            if (type == BigInteger.class) {
                return 23;
            }
            // Byte and Short reuse the primitive codes 13 and 14, and Character shares 27 with
            // char; any other Number subclass, such as AtomicInteger, returns 0.
            if (type == Byte.class) {
                return 13;
            }
            if (type == Short.class) {
                return 14;
            }
            return 0;
        }
        if (type == Character.class) {
            return 27;
        }
        // Classes accepted by ClassFilter get 28 ahead of the Map and Collection checks, so an
        // accepted class that implements Map still gets 28.
        if (ClassFilter.accepts(type)) {
            return 28;
        }
        if (Map.class.isAssignableFrom(type)) {
            return 1;
        }
        if (Collection.class.isAssignableFrom(type)) {
            // Random-access lists such as ArrayList get 2; LinkedList, sets and other collections
            // get 3.
            if (List.class.isAssignableFrom(type) && RandomAccess.class.isAssignableFrom(type)) {
                return 2;
            }
            return 3;
        }
        if (com.fasterxml.jackson.core.c.class.isAssignableFrom(type)) {
            return 8;
        }
        // Calendar is checked before Date, and Path before CharSequence and Iterable, so a Path
        // gets 36 even though it is Iterable.
        if (Calendar.class.isAssignableFrom(type)) {
            return 30;
        }
        if (type == Class.class) {
            return 31;
        }
        if (Date.class.isAssignableFrom(type)) {
            return 29;
        }
        if (File.class.isAssignableFrom(type)) {
            return 32;
        }
        if (URL.class.isAssignableFrom(type)) {
            return 34;
        }
        if (URI.class.isAssignableFrom(type)) {
            return 35;
        }
        if (UUID.class.isAssignableFrom(type)) {
            return 33;
        }
        if (Path.class.isAssignableFrom(type)) {
            return 36;
        }
        if (CharSequence.class.isAssignableFrom(type)) {
            return 10;
        }
        if (Iterable.class.isAssignableFrom(type) && !Path.class.isAssignableFrom(type)) {
            return 37;
        }
        return 0;
    }
}
