/*
 * Finishes binding a remote service for a ManagedServiceConnection. onConnected converts the
 * binder to the service interface, registers the manager's death recipient, clears isBinding and
 * runs the tasks queued during binding.
 */
package app.core.common.shared.support.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathLinker
extends RemoteTask {
   public final ManagedServiceConnection owner;

    public final IBinder binder;

    public BinderDeathLinker(ManagedServiceConnection owner, IBinder binder){
        super();
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void onConnected() {
      ManagedServiceConnection owner = this.owner;
      RemoteServiceManager mConnectionClient = owner.manager;
      // Set before the queued tasks run, so they can use the service.
      mConnectionClient.service = (IInterface)mConnectionClient.binderConverter.asInterface(this.binder);
      mConnectionClient.logger.debug("linkToDeath", new Object[0]);

      try {
         mConnectionClient.service.asBinder().linkToDeath(mConnectionClient.deathRecipient, 0);
      } catch (RemoteException e) {
         mConnectionClient.logger.error(e, "linkToDeath failed");
      }

      // Cleared even when linkToDeath fails, since that error is only logged.
      mConnectionClient.isBinding = false;

      // run the tasks queued while the service was not yet bound
      for (Runnable task : (ArrayList<Runnable>) mConnectionClient.pendingTasks) {
         task.run();
      }

      // Cleared after the loop; a task that adds to this list while the loop runs makes the
      // ArrayList iterator throw ConcurrentModificationException.
      mConnectionClient.pendingTasks.clear();
   }
}
