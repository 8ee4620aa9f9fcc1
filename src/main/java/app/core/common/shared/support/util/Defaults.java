package app.core.common.shared.support.util;

public final class Defaults {
    /**
     * Shared instance. The class keeps no state of its own.
     */
    public static final Defaults INSTANCE = new Defaults();
}
