/*
 * A view holder with no bound views that passes null to the base holder and carries the
 * ExclusiveMarker type.
 */
package com.sydevan.me.ui.home.viewholders;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.ExclusiveMarker;

public class ExclusiveViewHolder extends BaseViewHolder2 implements ExclusiveMarker {

  protected ExclusiveViewHolder() {
    super(null);
  }

}
