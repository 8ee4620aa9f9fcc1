package app.core.common.shared.support.util;

public final class OrganizationIdentity extends k51.e.a.a_2 {

    @Override
    public final String toString() {
        return "Organization{clsId=null}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparing with any other k51.e.a.a_2 throws NullPointerException.
        if (o instanceof k51.e.a.a_2) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Always throws NullPointerException, so instances cannot serve as hash keys.
        throw null;
    }

}
