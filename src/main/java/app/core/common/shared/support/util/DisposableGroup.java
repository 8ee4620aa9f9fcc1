/*
 * Keeps a group of disposable resources that can all be disposed together, and disposes any
 * resource added after the group itself is disposed. Each method checks the volatile flag first
 * without locking, then checks it again inside a lock on this instance. The list of resources is
 * created on the first add. Dispose takes the list out under the lock, disposes each entry outside
 * it and rethrows any failures at the end.
 */
package app.core.common.shared.support.util;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableGroup implements DisposableResource, DisposableContainer {
    /**
     * Guarded by the instance lock and set back to null on dispose. Being a LinkedList, it can
     * hold the same resource more than once.
     */
    public LinkedList resources;
    /**
     * Volatile so the checks made outside the lock see a dispose from another thread. Nothing
     * shown ever resets it to false.
     */
    public volatile boolean disposed;

    public DisposableGroup() {
        super();
    }

    @Override  // DisposableContainer
    public final boolean add(DisposableResource resource) {
        // The check is repeated inside the lock because dispose may run between the two checks.
        if(!this.disposed) {
            synchronized(this) {
                if(!this.disposed) {
                    if(this.resources == null) {
                        this.resources = new LinkedList();
                    }

                    this.resources.add(resource);
                    return true;
                }
            }
        }

        // Reached only once the group is disposed: the resource is disposed right away rather than
        // kept, and false tells the caller it was not stored.
        resource.dispose();
        return false;
    }

    @Override  // DisposableContainer
    public final boolean remove(DisposableResource resource) {
        ViewFinder.requireNonNull(resource, "Disposable item is null");
        if(this.disposed) {
            return false;
        }

        synchronized(this) {
            if(this.disposed) {
                return false;
            }

            // LinkedList.remove drops only the first equal entry, so a resource added twice is
            // still held once after one call.
            if(this.resources != null && this.resources.remove(resource)) {
                return true;
            }

            return false;
        }
    }

    @Override  // DisposableContainer
    public final boolean delete(DisposableResource resource) {
        // Disposes only when this group actually held the resource, so a resource it did not hold
        // is left untouched.
        if(this.remove(resource)) {
            resource.dispose();
            return true;
        }

        return false;
    }

    @Override
    public final void dispose() {
        if(this.disposed) {
            return;
        }

        List toDispose;
        List errors;
        synchronized(this) {
            if(this.disposed) {
                return;
            }

            // Setting the flag and taking the list in the same locked step means no add can slip
            // an entry into the list being disposed.
            this.disposed = true;
            toDispose = this.resources;
            errors = null;
            this.resources = null;
        }

        // Dispose outside the lock and collect failures to rethrow afterwards
        if(toDispose != null) {
            for(DisposableResource resource : (List<DisposableResource>) toDispose) {
                try {
                    resource.dispose();
                }
                catch(Throwable error) {
                    // The loop catches each failure and keeps going, so every remaining resource
                    // is still disposed.
                    DateFormatter.throwIfFatal(error);
                    if(errors == null) {
                        errors = new ArrayList();
                    }

                    errors.add(error);
                }
            }

            if(errors != null) {
                // A single failure goes through wrapOrThrow, which throws an Error as is and wraps
                // a checked exception in a RuntimeException. Two or more failures become one
                // CompositeException.
                if(errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(((Throwable)errors.get(0)));
                }

                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
