/*
 * Float flavour of the number-bits parser. Each method returns a 32-bit float bit pattern widened
 * to long, either for a special value or for decimal or hex parts that the parser has already
 * split out. Fast conversion goes through FloatBuilder; when that yields NaN, the text up to limit
 * is parsed again with Float.parseFloat.
 */
package app.core.common.shared.support.util;

public final class FloatNumberType extends NumberBitsParser {
    @Override
    public final long NAN_VALUE() {
        return (long) Float.floatToRawIntBits(Float.NaN);
    }

    @Override
    public final long NEGATIVE_INFINITY_VALUE() {
        return (long) Float.floatToRawIntBits(Float.NEGATIVE_INFINITY);
    }

    @Override
    public final long POSITIVE_INFINITY_VALUE() {
        return (long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
    }

    @Override
    public final long parseValue(CharSequence input, int limit, boolean negative, long significand, int expOfExp, boolean sign, int expExp) {
        float value = FloatBuilder.decimalToFloat(negative, significand, expOfExp, sign, expExp);
        // A NaN from the builder is handled by parsing the characters from 0 up to limit with the
        // exact library parser.
        if (Float.isNaN(value)) {
            value = Float.parseFloat(input.subSequence(0, limit).toString());
        }
        // Widening the int sign-extends it, so a negative float gives a negative long. For
        // example, -1.0f has bits 0xBF800000, which become 0xFFFFFFFFBF800000.
        return (long) Float.floatToRawIntBits(value);
    }

    @Override
    public final long parseValueAlt(CharSequence input, int limit, boolean negative, long significand, int expOfExp, boolean sign, int expExp) {
        float value = FloatBuilder.hexToFloat(negative, significand, expOfExp, sign, expExp);
        if (Float.isNaN(value)) {
            value = Float.parseFloat(input.subSequence(0, limit).toString());
        }
        return (long) Float.floatToRawIntBits(value);
    }
}
