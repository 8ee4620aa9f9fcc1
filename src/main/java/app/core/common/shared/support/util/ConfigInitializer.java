/*
 * Kotlin Function1 that hands invoke to one of four Ktor helper functions, chosen by the kind
 * fixed at construction. This lets one class stand in for several different single-argument
 * functions.
 */
package app.core.common.shared.support.util;

import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.CookieDateParser;

import kotlin.jvm.functions.Function1;

public final class ConfigInitializer implements Function1 {
    public final int kind;

    public ConfigInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 takes an HttpRequestBuilder, 1 a Character and 2 a ClientPluginBuilder. Any other
        // value, negatives included, takes a UserAgentConfig. An argument of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return BuildersKt.c((HttpRequestBuilder) obj);
            case 1:
                return CookieDateParser.f((Character) obj);
            case 2:
                return DoubleReceivePluginKt.b((ClientPluginBuilder) obj);
            default:
                return UserAgentKt.a((UserAgentConfig) obj);
        }
    }
}
