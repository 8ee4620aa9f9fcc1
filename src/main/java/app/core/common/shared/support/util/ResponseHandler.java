package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.util.AsyncQueue;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.PriceConfigModel;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Consumer;

/**
 * The four fields hold different types depending on which callback is used. Each method casts them
 * to its own meaning.
 */
public final class ResponseHandler implements Consumer<Object>, ResponseListener {
    public final Object owner;
    public final Object firstResponseFlag;
    public final Object taskSource;
    public final Object queue;

    public ResponseHandler(Object owner, Object firstResponseFlag, Object taskSource, Object queue) {
        this.owner = owner;
        this.firstResponseFlag = firstResponseFlag;
        this.taskSource = taskSource;
        this.queue = queue;
    }

    /** The menu search's handler, which its dependencies only keep. */
    public ResponseHandler() {
        this(null, null, null, null);
    }

    public void deliverFirstResult(SnapshotResult snapshotResult) {
        com.google.firebase.firestore.core.h listenerOwner = (com.google.firebase.firestore.core.h) this.owner;
        listenerOwner.getClass();
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.firstResponseFlag;
        Object obj = this.taskSource;
        // The compareAndSet lets exactly one snapshot complete the user task. Every later snapshot
        // goes to the queue instead.
        if (atomicBoolean.compareAndSet(false, true)) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
            Assertions.hardAssert(true ^ taskCompletionSource.getTask().isComplete(), "Already fulfilled first user task");
            taskCompletionSource.setResult(snapshotResult);
            return;
        }
        Object obj2 = this.queue;
        // Follow-up snapshots run on the AsyncQueue rather than on the caller's thread.
        QueuedTask task = new QueuedTask(2, listenerOwner, snapshotResult);
        ((AsyncQueue) obj2).c(task);
    }

    @Override
    public void accept(Object obj) {
        String str = (String) obj;
        OrderStatusListener listener = (OrderStatusListener) this.owner;
        listener.getClass();
        Result result = (Result) this.firstResponseFlag;
        boolean successful = result.isSuccessful();
        MutableLiveData mutableLiveData = (MutableLiveData) this.taskSource;
        OrderStatusPoller poller = listener.poller;
        if (successful) {
            // A success sets the count to 1, so after it four more failures in a row bring the
            // count to 5.
            poller.failureCount = 1;
        } else {
            int i = poller.failureCount + 1;
            poller.failureCount = i;
            // Give up after the fifth consecutive failure
            if (i == 5 && result.getFailureResponse() != null) {
                result.getFailureResponse().setCode(4000);
                mutableLiveData.setValue(new Event(result.getFailureResponse()));
                // Dispose is skipped if the poller is already disposed, so it runs at most once.
                if (!poller.statusDisposable.disposed) {
                    poller.statusDisposable.dispose();
                }
            }
        }
        MutableLiveData mutableLiveData2 = (MutableLiveData) this.queue;
        poller.getClass();
        // The next status request is issued in every case, including after the give-up branch.
        OrderStatusListener nextListener = new OrderStatusListener(poller, false, str, mutableLiveData, mutableLiveData2);
        poller.orderRepository.getCurrentOrderStatus(str, nextListener);
    }

    @Override
    public void success(Result result) {
        ((MenuSearchViewModel) this.owner).getClass();
        if (result != null && result.isSuccessful() && result.getData() != null) {
            PriceConfigModel priceConfigModel = (PriceConfigModel) this.taskSource;
            String str = (String) this.queue;
            ((MenuSearchViewModel) this.owner).loadSearchItems((MutableLiveData) this.firstResponseFlag, priceConfigModel, str);
            MenuSearchViewModel viewModel = (MenuSearchViewModel) this.owner;
            PriceConfigModel priceConfigModel2 = (PriceConfigModel) result.getData();
            viewModel.menuDependencies.setPriceConfig(priceConfigModel2);
            return;
        }
        // A null result, or one with no failure response, is dropped without any event.
        if (result != null && result.getFailureResponse() != null) {
            ((MenuSearchViewModel) this.owner).errorEvent.setValue(new Event(result.getFailureResponse()));
        }
    }

}
