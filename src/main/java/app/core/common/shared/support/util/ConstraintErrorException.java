/*
 * A CredentialError that always carries the type string
 * androidx.credentials.TYPE_CONSTRAINT_ERROR.
 */
package app.core.common.shared.support.util;

public final class ConstraintErrorException extends CredentialError {
    public ConstraintErrorException() {
        super("androidx.credentials.TYPE_CONSTRAINT_ERROR");
    }
}
