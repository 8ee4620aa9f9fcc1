/*
 * Deprecated channel interface that restates the send side of kotlinx.coroutines.channels.f. It
 * covers suspending send, trySend, close and close callbacks, the send select clause and the
 * closed-for-send check. It adds two cancel overloads and openSubscription, which returns a
 * ReceiveChannel.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ReceiveChannel;

@kotlin.Deprecated
public interface DeprecatedSendChannel<E> extends kotlinx.coroutines.channels.f<E> {
    void cancel(CancellationException cancellationException);

    /**
     * This overload is deprecated in its own right and returns a boolean, unlike the
     * CancellationException overload.
     */
    @kotlin.Deprecated
    boolean cancel(Throwable th);

    @Override
    boolean close(Throwable th);

    @Override
    SendSelectClause getOnSend();

    @Override
    void invokeOnClose(Function1 function1);

    @Override
    boolean isClosedForSend();

    @Override
    @kotlin.Deprecated
    boolean offer(Object e);

    ReceiveChannel<E> openSubscription();

    @Override
    Object send(Object e, Continuation continuation);

    @Override
    Object trySend_JP2dKIU(Object e);
}
