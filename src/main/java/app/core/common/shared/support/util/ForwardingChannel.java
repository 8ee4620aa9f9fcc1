/*
 * Wraps another channel and passes each operation shown here (newCall, authority, P, Q and R)
 * straight to it with the same arguments, returning its result unchanged. All these methods are
 * final, so a subclass cannot change the forwarding.
 */
package app.core.common.shared.support.util;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ConnectivityState;
import io.grpc.MethodDescriptor;
import io.grpc.internal.ManagedChannelImpl;

public abstract class ForwardingChannel extends ChannelHandle {
    public final ChannelHandle delegate;

    public ForwardingChannel(ManagedChannelImpl delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> descriptor, CallOptions callOptions) {
        return this.delegate.newCall(descriptor, callOptions);
    }

    @Override
    public final void P() {
        this.delegate.P();
    }

    @Override
    public final ConnectivityState Q() {
        return this.delegate.Q();
    }

    @Override
    public final void R(ConnectivityState state, DispatchRunnable2 callback) {
        this.delegate.R(state, callback);
    }

    @Override
    public final String authority() {
        return this.delegate.authority();
    }

    @Override
    public final String toString() {
        // Prints this object with the wrapped channel under the label delegate, so its text shows
        // which channel sits underneath.
        ToStringFormatter.Builder helper = ToStringFormatter.forObject(this);
        helper.add(this.delegate, "delegate");
        return helper.toString();
    }
}
