/*
 * Immutable value holding a session's app, OS and device data. Equality compares the three parts
 * through the SessionData accessors, so this can equal any SessionData implementation whose parts
 * are equal. hashCode combines the same three parts, so equal values hash alike.
 */
package app.core.common.shared.support.util;

public final class StaticSessionData extends SessionData {
   public final AppData appData;
   public final OsData osData;
   public final DeviceData deviceData;

   /**
    * All three arguments must be non-null, because equals and hashCode call methods on them.
    */
   public StaticSessionData(AppDataImpl appData, OsDataImpl osData, DeviceDataImpl deviceData) {
      this.appData = appData;
      this.osData = osData;
      this.deviceData = deviceData;
   }

   @Override
   public final AppData appData() {
      return this.appData;
   }

   @Override
   public final DeviceData deviceData() {
      return this.deviceData;
   }

   @Override
   public final OsData osData() {
      return this.osData;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof SessionData) {
            SessionData data = (SessionData)other;
            if (this.appData.equals(data.appData()) && this.osData.equals(data.osData()) && this.deviceData.equals(data.deviceData())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Multiplying by 1000003 between parts spreads each part's hash, and the products wrap
      // silently on int overflow.
      return ((this.appData.hashCode() ^ 1000003) * 1000003 ^ this.osData.hashCode()) * 1000003 ^ this.deviceData.hashCode();
   }

   @Override
   public final String toString() {
      String appDataText = String.valueOf(this.appData);
      return "StaticSessionData{appData=" + appDataText + ", osData=" + String.valueOf(this.osData) + ", deviceData=" + String.valueOf(this.deviceData) + "}";
   }
}
