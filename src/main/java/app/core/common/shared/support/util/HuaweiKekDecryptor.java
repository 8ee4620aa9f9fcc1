/*
 * Unwraps a key-encryption key by passing the credential's KEK bytes and algorithm to
 * UcsLib.decryptKek and returning the bytes it produces; any failure there reaches the caller as a
 * UcsException.
 */
package app.core.common.shared.support.util;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib;

public final class HuaweiKekDecryptor
    extends KekHandler
{

    public HuaweiKekDecryptor()
    {
        super(0);
    }

    @Override
    public final byte[] unwrapKek(Credential credential, Context context)
        throws UcsException
    {
        return UcsLib.decryptKek(credential.getKekBytes(), credential.getAlg());
    }
}
