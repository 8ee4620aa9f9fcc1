/*
 * Abstract base for Jackson-style JSON parsers. It precomputes the bit masks of the lenient-syntax
 * JsonParser features and exposes shared character code tables. Subclasses provide the two
 * location methods.
 */
package app.core.common.shared.support.util;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;

public abstract class JsonParserBase extends BaseJsonParser {
    /**
     * Each mask is the single bit of one JsonParser.Feature, so that feature is on when flags &
     * mask is non-zero. The masks are read once, at class load.
     */
    public static final int TRAILING_COMMA_MASK = JsonParser.Feature.ALLOW_TRAILING_COMMA.getMask();
    public static final int LEADING_ZEROS_MASK = JsonParser.Feature.ALLOW_NUMERIC_LEADING_ZEROS.getMask();
    public static final int NON_NUMERIC_MASK = JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS.getMask();
    public static final int MISSING_VALUES_MASK = JsonParser.Feature.ALLOW_MISSING_VALUES.getMask();
    public static final int SINGLE_QUOTES_MASK = JsonParser.Feature.ALLOW_SINGLE_QUOTES.getMask();
    public static final int UNQUOTED_NAMES_MASK = JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES.getMask();
    public static final int COMMENTS_MASK = JsonParser.Feature.ALLOW_COMMENTS.getMask();
    public static final int YAML_COMMENTS_MASK = JsonParser.Feature.ALLOW_YAML_COMMENTS.getMask();
    public static final int[] INPUT_CODES = CharCodeTables.INPUT_CODES;
    public static final int[] OUTPUT_CODES = CharCodeTables.OUTPUT_CODES;

    /**
     * The int and the context are passed to the base parser unchanged.
     */
    public JsonParserBase(int i, ParserContext context) {
        super(i, context);
    }

    @Override
    public abstract JsonLocation d();

    @Override
    public abstract JsonLocation g();
}
