/*
 * Runs one of three deferred actions chosen by the result code, casting calsss to the type that
 * action needs. Code 0 updates a DineInFragment. Code 1 runs a Firestore garbage-collection pass
 * and then schedules a new TaskRunnable5 with code 1 on the GARBAGE_COLLECTION timer, so
 * collection repeats. Any other code refreshes a FullMenuFragment.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.google.firebase.firestore.util.AsyncQueue;

public class TaskRunnable5 implements Runnable {

    public final int result;
    public final Object calsss;


    public TaskRunnable5(Object calsss, int result) {
        this.result = result;
        this.calsss = calsss;
    }

    @Override
    public void run() {
        // calsss must match the type the code expects, or the cast throws ClassCastException.
        switch (result){
            case 0:
                ((DineInFragment)this.calsss).handleDelayedUpdate();
                break;
            case 1:
                com.google.firebase.firestore.local.b.a scheduler = (com.google.firebase.firestore.local.b.a) this.calsss;

                com.google.firebase.firestore.local.a localStore = scheduler.b_3;
                GarbageCollectionTask collectTask = new GarbageCollectionTask(localStore, scheduler.this$0);
                com.google.firebase.firestore.local.b.c results = (com.google.firebase.firestore.local.b.c) localStore.a_4.P("Collect garbage", collectTask);
                scheduler.c = true;
                // schedules the next collection run
                scheduler.a.b(AsyncQueue.TimerId.GARBAGE_COLLECTION, com.google.firebase.firestore.local.b.d, new TaskRunnable5(scheduler, 1));

                break;
            default:
                ((FullMenuFragment)this.calsss).handleDelayedRefresh();
                break;
        }
    }
}
