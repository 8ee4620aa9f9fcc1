/*
 * Wraps one ktor helper call as a Function1. The argument must be an HttpRequestBuilder, and the
 * helper's return value is passed back unchanged.
 */
package app.core.common.shared.support.util;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestConfigurator implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BuildersJvmKt.i((HttpRequestBuilder) obj);
    }
}
