package com.sydevan.me.util;

/** Constants of the order screens. */
public final class OrderConstants {
    private OrderConstants() {
    }

    /** Whose order is tracked: the signed-in user's own, or one looked up by its id and mobile number. */
    public enum TrackOrderFor { SELF, OTHERS }
}
