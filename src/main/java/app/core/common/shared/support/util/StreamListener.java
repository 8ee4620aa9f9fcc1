/*
 * Callbacks for the life of a data transfer: initialisation with a byte count, progress and end.
 * Each call is given the source and whether the transfer is over the network.
 */
package app.core.common.shared.support.util;

public interface StreamListener {
    public abstract void onTransferEnded(com.google.android.exoplayer2.upstream.a source, boolean isNetwork);

    public abstract void onTransferInitialized(com.google.android.exoplayer2.upstream.a source, boolean isNetwork, int bytes);

    public abstract void onTransferProgress(com.google.android.exoplayer2.upstream.a source, boolean isNetwork);
}
