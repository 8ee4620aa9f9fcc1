/*
 * Keeps one process-wide map from a location request's UUID to its record, created lazily.
 * getInstance builds the single instance with a ConcurrentHashMap in cache. addRequest stores
 * records by UUID and logs the new size, and hasRequest checks whether a UUID is present.
 */
package app.core.common.shared.support.util;

import android.text.TextUtils;

import com.google.firebase.firestore.core.ViewSnapshot;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestRecordCache {
   /**
    * volatile lets the unlocked first check in getInstance see only a fully built instance.
    */
   public static volatile RequestRecordCache instance;
   /**
    * Zero-length array used only as the monitor for getInstance.
    */
   public static final byte[] lock = new byte[0];
   public Object cache;
   public Object snapshots;

   public RequestRecordCache(ViewSnapshot snapshot, List changes) {
      this.cache = snapshot;
      this.snapshots = changes;
   }

   public static RequestRecordCache getInstance() {
      if (instance == null) {
         synchronized(lock) {
            // Checked again under the lock, so two threads that both pass the first check still
            // create only one instance.
            if (instance == null) {
               RequestRecordCache created = new RequestRecordCache();
               created.cache = new ConcurrentHashMap(11);
               instance = created;
            }
         }
      }

      return instance;
   }

   public void addRequest(RequestRecord record) {
      // Records without a callback are ignored and not logged.
      if (record.callback == null) {
         return;
      } else {
         ConcurrentHashMap map = (ConcurrentHashMap)this.cache;
         RequestLocationUpdatesRequest request = record.request;
         // A record with an existing UUID replaces the earlier one, so the logged size does not
         // grow.
         map.put(request.getUuid(), record);
         StringBuilder message = new StringBuilder("add requestCache end, uuid is ");
         message.append(request.getUuid());
         message.append(",");
         message.append(map.size());
         HmsLog.info("RequestRecordCache", message.toString());
      }
   }

   public boolean hasRequest(String uuid) {
      // Null or empty UUIDs return false before the lookup, because ConcurrentHashMap rejects a
      // null key.
      if (TextUtils.isEmpty(uuid)) {
         return false;
      } else {
         return ((ConcurrentHashMap)this.cache).containsKey(uuid);
      }
   }

   public RequestRecordCache() {
   }
}
