/*
 * Wraps a provider so that its first get result is cached and returned to every later caller,
 * across threads.
 */
package app.core.common.shared.support.util;

public final class DoubleCheckProvider<T> implements InstanceProvider<T> {
    /**
     * The sentinel marks "not yet created," so a factory that returns null is still stored and
     * never called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceProvider<T> factory;
    public volatile Object value = UNINITIALIZED;

    public DoubleCheckProvider(InstanceProvider<T> factory) {
        this.factory = factory;
    }

    // Creates the instance once, using double-checked locking.
    @Override // app.common.core.shared.support.internal.InstanceProvider
    public final T get() {
        T t = (T) this.value;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = (T) this.value;
                if (t == obj) {
                    t = this.factory.get();
                    this.value = t;
                    // The factory is released once its value is stored, because value no longer
                    // equals the sentinel and the factory is never needed again.
                    this.factory = null;
                }
            }
        }
        return t;
    }
}
