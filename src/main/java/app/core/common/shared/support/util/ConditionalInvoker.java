/*
 * Runs one of three conversions on a Function1 call, chosen by the type code fixed at
 * construction. Code 0 passes a Throwable to FlowKt__MigrationKt.a. Code 1 maps a Character to a
 * Boolean. Any other code passes TCP client socket options to TcpSocketBuilder.d.
 */
package app.core.common.shared.support.util;

import io.ktor.network.sockets.SocketOptions;
import io.ktor.network.sockets.TcpSocketBuilder;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt__MigrationKt;

public final class ConditionalInvoker implements Function1 {
    public final int type;

    public ConditionalInvoker(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Throwable throwable = (Throwable) obj;
                return FlowKt__MigrationKt.a(throwable);
            case 1:
                char charValue = ((Character) obj).charValue();
                // Only 'T' or 't' gives true. For example, 'F' or 'x' gives false.
                return Boolean.valueOf(charValue == 'T' || charValue == 't');
            // Any code other than 0 or 1, negatives included, reaches this cast.
            default:
                SocketOptions.TCPClientSocketOptions options = (SocketOptions.TCPClientSocketOptions) obj;
                return TcpSocketBuilder.d(options);
        }
    }
}
