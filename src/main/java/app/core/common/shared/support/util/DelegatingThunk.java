/*
 * Function0 whose kind picks the call: kind 0 passes the receiver to FormDslKt.g, and any other
 * kind casts it to Scope for Scope.a.
 */
package app.core.common.shared.support.util;

import io.ktor.client.request.forms.FormDslKt;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class DelegatingThunk implements Function0 {

    public final int kind;

    public final Object receiver;

    public DelegatingThunk(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FormDslKt.g(this.receiver);
            default:
                return Scope.a((Scope) this.receiver);
        }
    }
}
