/*
 * Response body converter factory for Optional return types: it delegates to the converter for the
 * element type and wraps that converter's result.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

public final class OptionalAdapterFactory extends BodyConverter.Factory {
    public static final OptionalAdapterFactory INSTANCE = new OptionalAdapterFactory();

    public static final class OptionalBodyConverter<T> implements BodyConverter {
        public final BodyConverter<ResponseBody, T> delegate;

        public OptionalBodyConverter(BodyConverter<ResponseBody, T> converter) {
            this.delegate = converter;
        }

        @Override
        public final Object convert(Object obj) throws IOException {
            ResponseBody responseBody = (ResponseBody) obj;
            // ofNullable turns a null converted body into Optional.empty() instead of returning
            // null.
            return Optional.ofNullable(this.delegate.convert(responseBody));
        }
    }

    @Override
    public final BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, ApiClient retrofit) {
        if (retrofit2.b.e(type) != Optional.class) {
            // Any other type gets null, meaning this factory supplies no converter for it.
            return null;
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type elementType = retrofit2.b.d(0, parameterizedType);
        // The element type's converter is looked up with the same annotations, then wrapped.
        return new OptionalBodyConverter(retrofit.responseBodyConverter(elementType, annotations));
    }
}
