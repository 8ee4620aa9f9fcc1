/*
 * Coroutine semaphore created with a total permit count and a count already acquired, exposed
 * through the CoroutineLock interface.
 */
package app.core.common.shared.support.util;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class SemaphoreMutex extends SemaphoreAndMutexImpl implements CoroutineLock {

    public SemaphoreMutex(int permits, int acquiredPermits) {
        super(permits, acquiredPermits);
    }
}
