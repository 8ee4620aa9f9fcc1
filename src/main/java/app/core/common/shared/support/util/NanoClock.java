/*
 * Singleton time source whose nanoTime forwards to System.nanoTime. The private constructor keeps
 * INSTANCE as the only instance.
 */
package app.core.common.shared.support.util;

public final class NanoClock extends NanoTimeSource {
    public static final NanoClock INSTANCE = new NanoClock();

    private NanoClock() {
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
