package app.core.common.shared.support.util;

import java.util.concurrent.Callable;

/**
 * A Callable whose call never returns normally.
 */
public class NullCallable implements Callable<Object> {

    @Override
    public Object call()
    {
        // Reads a field through a null reference, so this always throws NullPointerException
        return ((NullHolder.Entry) null).value;
    }
}
