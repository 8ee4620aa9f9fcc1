/*
 * Privileged action that looks up, by reflection, the public SSLParameters method
 * setApplicationProtocols(String[]) and returns it as a Method object.
 */
package app.core.common.shared.support.util;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLParameters;

public final class ApplicationProtocolsAction implements PrivilegedExceptionAction {
    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws Exception {
        // If the running platform lacks this method, getMethod throws NoSuchMethodException, and
        // run passes it on to the caller.
        return SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
    }
}
