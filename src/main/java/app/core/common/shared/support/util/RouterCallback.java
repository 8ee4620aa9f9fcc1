/*
 * Callback with a start notification and a result carrying a RouterResponse.
 */
package app.core.common.shared.support.util;

import com.huawei.location.router.RouterResponse;

public interface RouterCallback {
   void onStart();

   void onResult(RouterResponse response);
}
