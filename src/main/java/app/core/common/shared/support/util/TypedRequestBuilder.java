/*
 * Binds BaseRequestBuilder's self type to this class and adds no members.
 */
package app.core.common.shared.support.util;

public final class TypedRequestBuilder<TranscodeType> extends BaseRequestBuilder<TypedRequestBuilder<TranscodeType>, TranscodeType> {
}
