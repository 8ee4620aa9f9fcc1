/*
 * Turns a list of BytePair entries into a flat array of alternating key and value byte arrays,
 * then rewrites the values whose keys end in HeaderKeys.binarySuffix. A binary value with no comma
 * is replaced in its own slot, so the array keeps its size. The first comma found in such a value
 * switches to a rebuilt list, in which every later binary value becomes one entry per
 * comma-separated piece, each paired with the same key.
 */
package app.core.common.shared.support.util;

import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class ByteArrayUtils {
    static {
        Logger.getLogger(ByteArrayUtils.class.getName());
    }

    /**
     * Flattens the pairs into alternating key/value arrays. Values of matching keys are
     * base64-decoded; comma-separated values are split into separate entries.
     */
    public static byte[][] decodeCommaValues(ArrayList arrayList) {
        // Two slots per pair: pair n sits at index 2n (key) and index 2n+1 (value).
        byte[][] entries = new byte[arrayList.size() * 2][];
        int i2 = 0;
        for (BytePair pair : (ArrayList<BytePair>) arrayList) {
            int i3 = i2 + 1;
            entries[i2] = pair.key.toByteArray();
            i2 = i3 + 1;
            entries[i3] = pair.value.toByteArray();
        }
        Logger logger = HeaderKeys.logger;
        int i4 = 0;
        // Steps by two, so entries[i4] is always a key and entries[i4 + 1] is its value.
        while (i4 < entries.length) {
            byte[] key = entries[i4];
            byte[] value = entries[i4 + 1];
            if (HeaderKeys.hasSuffix(key, HeaderKeys.binarySuffix)) {
                int i5 = 0;
                while (true) {
                    // Reaching the end of the value means it held no comma, so the converted
                    // result overwrites the value slot in place.
                    if (i5 >= value.length) {
                        entries[i4 + 1] = BaseEncoding.a.a(new String(value, TextCharsets.ascii));
                        break;
                    }
                    if (value[i5] == 44) {
                        // Entries before i4 were already handled and are copied unchanged. From i4
                        // on, everything is scanned again, starting with the current entry.
                        ArrayList result = new ArrayList(entries.length + 10);
                        for (int i6 = 0; i6 < i4; i6++) {
                            result.add(entries[i6]);
                        }
                        for (int i7 = i4; i7 < entries.length; i7 += 2) {
                            byte[] entryKey = entries[i7];
                            byte[] entryValue = entries[i7 + 1];
                            if (!HeaderKeys.hasSuffix(entryKey, HeaderKeys.binarySuffix)) {
                                result.add(entryKey);
                                result.add(entryValue);
                            } else {
                                int start = 0;
                                // Runs one index past the end so the last piece is emitted. For
                                // example, "a,b" gives pieces "a" and "b" under the same key, and
                                // "a," gives "a" plus an empty piece.
                                for (int i10 = 0; i10 <= entryValue.length; i10++) {
                                    if (i10 == entryValue.length || entryValue[i10] == 44) {
                                        result.add(entryKey);
                                        result.add(BaseEncoding.a.a(new String(entryValue, start, i10 - start, TextCharsets.ascii)));
                                        start = i10 + 1;
                                    }
                                }
                            }
                        }
                        // Returns at once because the rebuilt list already covers every remaining
                        // entry, so the outer loop must not continue over the old array.
                        return (byte[][]) result.toArray(new byte[0][]);
                    } else {
                        i5++;
                    }
                }
            }
            i4 += 2;
        }
        return entries;
    }
}
