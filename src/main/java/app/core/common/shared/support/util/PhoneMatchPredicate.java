package app.core.common.shared.support.util;

import java.util.function.Predicate;

/** True for a phone number equal to the given one. */
public final class PhoneMatchPredicate implements Predicate<Object> {
    public final String phone;

    public PhoneMatchPredicate(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean test(Object number) {
        return phone != null && number != null && phone.equals(number.toString());
    }
}
