/*
 * Receives binder calls for the Play Integrity express integrity service callback and routes each
 * call to a handler by transaction code. Every handled code carries one Bundle, which is read from
 * the parcel before its handler runs. Subclasses supply the handlers.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IntegrityCallbackStub extends jr6 implements dt6 {
    public IntegrityCallbackStub() {
        super("com.google.android.play.core.integrity.protocol.IExpressIntegrityServiceCallback");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 2, 3, 4 and 5 go to e, c, d and b in that order; any other code returns false,
        // marking the call as unhandled.
        if (code == 2) {
            Bundle bundle = (Bundle) pr6.a(data, Bundle.CREATOR);
            pr6.b(data);
            this.e(bundle);
        } else if (code != 3) {
            if (code == 4) {
                Bundle bundle2 = (Bundle) pr6.a(data, Bundle.CREATOR);
                pr6.b(data);
                this.d(bundle2);
            } else {
                if (code != 5) {
                    return false;
                }

                Bundle bundle3 = (Bundle) pr6.a(data, Bundle.CREATOR);
                pr6.b(data);
                this.b(bundle3);
            }
        } else {
            Bundle bundle1 = (Bundle) pr6.a(data, Bundle.CREATOR);
            pr6.b(data);
            this.c(bundle1);
        }

        return true;
    }
}
