/*
 * Comparator that sorts Wi-Fi scan entries newest first, then by stronger RSSI, with nulls last.
 */
package app.core.common.shared.support.util;

import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.Comparator;

public final class WifiInfoComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        WifiInfo wifiInfo = (WifiInfo) obj;
        WifiInfo wifiInfo2 = (WifiInfo) obj2;
        // Equal time and equal RSSI, or two nulls, give 0, and a null sorts after any non-null
        // entry. For example, times 5 and 3 give -1, so the entry with time 5 comes first.
        return wifiInfo == null && wifiInfo2 == null ? 0 : wifiInfo != null && (wifiInfo2 == null || (wifiInfo.getTime() > wifiInfo2.getTime() || (wifiInfo.getTime() == wifiInfo2.getTime() && wifiInfo.getRssi() > wifiInfo2.getRssi()))) ? -1 : (wifiInfo == null || wifiInfo2 == null || !(wifiInfo.getTime() == wifiInfo2.getTime() && wifiInfo.getRssi() == wifiInfo2.getRssi())) ? 1 : 0;
    }
}
