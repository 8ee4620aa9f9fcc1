/*
 * Callback that receives an untyped ArrayList of results together with a ResultSource value.
 */
package app.core.common.shared.support.util;

import java.util.ArrayList;

public interface ListResultCallback {
    void onResult(ArrayList arrayList, ResultSource resultSource);
}
