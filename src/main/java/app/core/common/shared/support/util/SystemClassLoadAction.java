/*
 * Loads the named class through the system class loader, returning the Class, or null when loading
 * throws any Exception.
 */
package app.core.common.shared.support.util;

import java.security.PrivilegedAction;

public final class SystemClassLoadAction implements PrivilegedAction {
    public final String className;

    public SystemClassLoadAction(String className) {
        this.className = className;
    }

    @Override
    public final Object run() {
        try {
            return ClassLoader.getSystemClassLoader().loadClass(className);
        } catch (Exception e) {
        }
        return null;
    }
}
