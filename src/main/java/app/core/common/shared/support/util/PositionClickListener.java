/*
 * Forwards a click to the host holder's listener, passing the position captured when this listener
 * was created.
 */
package app.core.common.shared.support.util;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
   public final PositionViewHolder host;
   public final int position;

   public PositionClickListener(PositionViewHolder host, int position) {
      this.host = host;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.host.listener.onPositionClicked(this.position);
   }
}
