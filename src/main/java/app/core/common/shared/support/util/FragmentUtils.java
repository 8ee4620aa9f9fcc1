/*
 * Fragment helpers. Two headless fragments, one on the platform Fragment and one on the AndroidX
 * Fragment, each hold runnables in a CallbackList and run that batch once when the fragment stops.
 * castFragment checks a fragment's type and, on a mismatch, gives a readable error. On stop, the
 * list is swapped for a fresh one under its lock before the old batch runs.
 */
package app.core.common.shared.support.util;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentUtils {

    public static final class LegacyStopCallbackFragment extends android.app.Fragment {
        public CallbackList callbacks = new CallbackList();

        @Override
        public final void onStop() {
            super.onStop();
            CallbackList pending;
            // The swap detaches the batch being run. Runnables queued after the swap go into the
            // new list and wait for the next stop, so they neither run now nor change the list
            // being iterated.
            synchronized (this.callbacks) {
                pending = this.callbacks;
                this.callbacks = new CallbackList();
            }
            Iterator it = pending.runnables.iterator();
            while (it.hasNext()) {
                Runnable runnable = (Runnable) it.next();
                // Null entries are skipped, so one missing runnable does not stop the rest of the
                // batch.
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    public static class StopCallbackFragment extends Fragment {
        public CallbackList callbacks = new CallbackList();

        @Override
        public final void onStop() {
            super.onStop();
            CallbackList pending;
            synchronized (this.callbacks) {
                pending = this.callbacks;
                this.callbacks = new CallbackList();
            }
            Iterator it = pending.runnables.iterator();
            while (it.hasNext()) {
                Runnable runnable = (Runnable) it.next();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    public static final class CallbackList {
        public final ArrayList runnables = new ArrayList();
    }

    /**
     * Returns null for a null fragment; otherwise the same object cast to type. A mismatch throws
     * IllegalStateException naming the tag, the actual class and the expected class, for example
     * "Fragment with tag 'x' is a A but should be a B".
     */
    public static Object castFragment(Object fragment, Class type, String tag) {
        if (fragment == null) {
            return null;
        }
        try {
            return type.cast(fragment);
        } catch (ClassCastException unused) {
            StringBuilder stringBuilder = new StringBuilder("Fragment with tag '");
            stringBuilder.append(tag);
            stringBuilder.append("' is a ");
            stringBuilder.append(fragment.getClass().getName());
            stringBuilder.append(" but should be a ");
            stringBuilder.append(type.getName());
            throw new IllegalStateException(stringBuilder.toString());
        }
    }
}
