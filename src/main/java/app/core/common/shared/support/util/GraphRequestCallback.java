/*
 * Single-method callback that receives a GraphRequest through onCompleted.
 */
package app.core.common.shared.support.util;

import com.facebook.GraphRequest;

public interface GraphRequestCallback {
    void onCompleted(GraphRequest request);
}
