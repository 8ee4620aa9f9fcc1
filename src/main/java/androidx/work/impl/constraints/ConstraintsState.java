/*
 * Models the result of a constraint check as one of two subclasses: a shared ConstraintsMet
 * singleton, or a ConstraintsNotMet value that carries an int reason. ConstraintsNotMet instances
 * compare by that reason alone, so two instances built separately with the same code are equal and
 * hash alike.
 */
package androidx.work.impl.constraints;

public abstract class ConstraintsState {

    public static final class ConstraintsMet extends ConstraintsState {

        public static final ConstraintsMet INSTANCE = new ConstraintsMet();
    }

    public static final class ConstraintsNotMet extends ConstraintsState {
        public final int reason;

        public ConstraintsNotMet(int i) {
            reason = i;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ConstraintsNotMet)) {
                return false;
            }
            ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet)object;
            // Only the reason takes part in equality; the instanceof check above already returns
            // false for null and for ConstraintsMet.
            return reason == constraintsNotMet.reason;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(reason);
        }

        @Override
        public final String toString() {
            final StringBuilder stringBuilder = new StringBuilder("ConstraintsNotMet(reason=");
            stringBuilder.append(reason);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

}
