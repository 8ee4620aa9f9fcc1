/*
 * Defines one string-to-bytes decode operation with three shared implementations: standard Base64
 * and URL-safe Base64 through Android's Base64, and hexadecimal. Decoding problems are reported as
 * CodecException, so callers can swap codecs without changing their error handling.
 */
package app.core.common.shared.support.util;

import android.util.Base64;

import com.huawei.wisesecurity.kfs.exception.CodecException;

public interface Codec {
    Codec BASE64_DEFAULT = new Codec() {
        @Override
        public final byte[] decode(String str) throws CodecException {
            try {
                // Flag 0 is Base64.DEFAULT. Any exception from the platform decoder, such as one
                // caused by malformed input, is rewrapped with the "Base64 decode fail" prefix.
                return Base64.decode(str, 0);
            } catch (Exception e) {
                throw new CodecException(ExceptionMessages.append(e, StringBuilders.create("Base64 decode fail : ")));
            }
        }
    };
    Codec BASE64_URL_SAFE = new Codec() {
        @Override
        public final byte[] decode(String str) throws CodecException {
            try {
                // Flag 8 is Base64.URL_SAFE, which reads '-' and '_' in place of '+' and '/'.
                return Base64.decode(str, 8);
            } catch (Exception e) {
                throw new CodecException(ExceptionMessages.append(e, StringBuilders.create("Base64 decode fail : ")));
            }
        }
    };
    Codec HEX = new Codec() {
        @Override
        public final byte[] decode(String str) throws CodecException {
            char[] charArray = str.toCharArray();
            int length = charArray.length;
            // Two characters make one byte, so an odd length is rejected before any output is
            // allocated.
            if ((length & 1) == 0) {
                byte[] bytes = new byte[length >> 1];
                for (int i = 0; i < length; i += 2) {
                    int digit = Character.digit(charArray[i], 16);
                    if (digit != -1) {
                        int i2 = i + 1;
                        int digit2 = Character.digit(charArray[i2], 16);
                        if (digit2 != -1) {
                            // The high digit is shifted four bits and OR'd with the low digit, so
                            // "7f" gives 7<<4 | 15 = 127. Character.digit accepts both letter
                            // cases. The error index names whichever character of the pair is not
                            // a hex digit.
                            bytes[i >> 1] = (byte) (((digit << 4) | digit2) & 255);
                        } else {
                            throw new CodecException(DialogUiHelper.appendIndex(i2, "Illegal hexadecimal character at index "));
                        }
                    } else {
                        throw new CodecException(DialogUiHelper.appendIndex(i, "Illegal hexadecimal character at index "));
                    }
                }
                return bytes;
            }
            throw new CodecException("Odd number of characters.");
        }
    };

    byte[] decode(String str) throws CodecException;
}
