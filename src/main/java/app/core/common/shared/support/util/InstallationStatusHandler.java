/*
 * Declares two boolean callbacks: one for an exception, one for a persisted installation entry.
 */
package app.core.common.shared.support.util;

public interface InstallationStatusHandler {
      boolean handleException(Exception ex);

      boolean handlePersistedState(com.google.firebase.installations.local.a persistedInstallationEntry);
}
