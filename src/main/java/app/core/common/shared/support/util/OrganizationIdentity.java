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
        // Another k51.e.a.a_2 is equal only if it is also an OrganizationIdentity.
        if (o instanceof k51.e.a.a_2) {
            return o instanceof OrganizationIdentity;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // All instances share the same state (clsId is null), so they share one hash code.
        return 0;
    }

}
