/*
 * Converter factory that picks a body converter from the declared type. Request bodies are
 * accepted only for RequestBody types. Responses typed ResponseBody are streamed or buffered; Void
 * and Unit responses close the body and return null or Unit. Any other type gets null. The nested
 * converters are stateless singletons, and unitSupported is the only mutable state.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class RetrofitConverterFactory extends BodyConverter.Factory {
    /**
     * Cleared the first time checking for Unit throws NoClassDefFoundError, so later calls skip
     * the Unit check and fall through to null.
     */
    public boolean unitSupported = true;

    public static final class BufferingResponseBodyConverter implements BodyConverter {
        public static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public final Object convert(Object obj) throws IOException {
            ResponseBody responseBody2 = (ResponseBody) obj;
            try {
                // Reading the whole source into a buffer lets the returned body be read after the
                // original is closed.
                DataBuffer buffer = new DataBuffer();
                responseBody2.source().b1(buffer);
                // Content type and length are carried over from the original body.
                return ResponseBody.create(responseBody2.contentType(), responseBody2.contentLength(), buffer);
            } finally {
                // Closing in finally releases the original body even when reading fails; the
                // IOException still propagates.
                responseBody2.close();
            }
        }
    }

    public static final class RequestBodyConverter implements BodyConverter {
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public final Object convert(Object obj) throws IOException {
            // Returns the same RequestBody; a value of any other type throws ClassCastException.
            return (RequestBody) obj;
        }
    }

    public static final class ResponseBodyPassthroughConverter implements BodyConverter {
        public static final ResponseBodyPassthroughConverter INSTANCE = new ResponseBodyPassthroughConverter();

        @Override
        public final Object convert(Object obj) throws IOException {
            return (ResponseBody) obj;
        }
    }

    public static final class ToStringConverter implements BodyConverter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final Object convert(Object obj) throws IOException {
            // Throws NullPointerException when given null.
            return obj.toString();
        }
    }

    /**
     * Closes the response body unread and returns the Unit singleton.
     */
    public static final class UnitResponseConverter implements BodyConverter {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public final Object convert(Object obj) throws IOException {
            ((ResponseBody) obj).close();
            return Unit.INSTANCE;
        }
    }

    /**
     * Closes the response body unread and returns null, as a Void result requires.
     */
    public static final class VoidResponseConverter implements BodyConverter {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public final Object convert(Object obj) throws IOException {
            ((ResponseBody) obj).close();
            return null;
        }
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type) {
        // isAssignableFrom also accepts subclasses of RequestBody; every other type gets null,
        // which declines the conversion.
        if (RequestBody.class.isAssignableFrom(retrofit2.b.e(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public final BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, ApiClient apiClient) {
        if (type == ResponseBody.class) {
            // The choice depends on retrofit2.b.h applied to the annotations and StreamedResponse.
            // The passthrough converter leaves the body open and unread, while the buffering
            // converter reads it fully and closes it.
            return retrofit2.b.h(annotationArr, StreamedResponse.class) ? ResponseBodyPassthroughConverter.INSTANCE : BufferingResponseBodyConverter.INSTANCE;
        } else if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        } else {
            if (this.unitSupported) {
                try {
                    // Unit.class is referenced inside the try because the Kotlin class may be
                    // absent at runtime, which shows up as NoClassDefFoundError.
                    if (type == Unit.class) {
                        return UnitResponseConverter.INSTANCE;
                    }
                } catch (NoClassDefFoundError unused) {
                    this.unitSupported = false;
                }
            }
            return null;
        }
    }
}
