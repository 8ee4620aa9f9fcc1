/*
 * Loads models through ModelLoader unless CrashShield has already marked ModelManager as crashed.
 * Any Throwable from loading is recorded against ModelManager instead of leaving run.
 */
package app.core.common.shared.support.util;

import com.facebook.appevents.ml.ModelManager;

public final class ModelInitRunnable implements Runnable {
    @Override
    public final void run() {
        if (!CrashShield.isCrashedObject(ModelManager.class)) {
            try {
                ModelLoader.load();
            } catch (Throwable throwable) {
                CrashShield.recordCrash(throwable, ModelManager.class);
            }
        }
    }
}
