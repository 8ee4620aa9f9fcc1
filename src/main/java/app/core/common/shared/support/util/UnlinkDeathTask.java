/*
 * Detaches the k recipient from the binder reached through n, then clears n and resets the flag g.
 */
package app.core.common.shared.support.util;

public final class UnlinkDeathTask extends yt6 {
    public final ar6 connection;

    public UnlinkDeathTask(ar6 binder) {
        this.connection = binder;
    }

    @Override
    public final void b() {
        ar6 model = this.connection;
        br6 holder = model.a;
        holder.b.b("unlinkToDeath");
        // Unlinking must come before n is cleared, since it reads n to reach the binder.
        model.a.n.asBinder().unlinkToDeath(model.a.k, 0);
        ar6 item = this.connection;
        item.a.n = null;
        item.a.g = false;
    }
}
