/*
 * A Function0 whose invoke returns the result of HeadersUtilsKt.a() on every call.
 */
package app.core.common.shared.support.util;

import io.ktor.client.utils.HeadersUtilsKt;

import kotlin.jvm.functions.Function0;

public final class HeadersProvider implements Function0 {
    @Override
    public final Object invoke() {
        return HeadersUtilsKt.a();
    }
}
