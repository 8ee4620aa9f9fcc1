/*
 * Click listener whose integer type picks one of two actions. Type 0 closes a dialog and then
 * confirms through a ConfirmationListener. Any other type passes an FAQ row's view holder to the
 * adapter's static click handler.
 */
package app.core.common.shared.support.util;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.ui.home.faq.FAQAdapter;
import com.sydevan.me.util.DialogUtils2.ConfirmationListener;

public final class DialogFaqClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs
    public final int type;
    /**
     * For type 0 this holds a Dialog, otherwise an FAQAdapter; second holds a ConfirmationListener
     * or that adapter's ViewHolder to match.
     */
    public final Object first;
    public final Object second;

    public DialogFaqClickListener(int i, Object first, Object second) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // The dialog is dismissed before the positive callback runs, so the callback sees it
            // already closed.
            case 0:
                ((Dialog) this.first).dismiss();
                ((ConfirmationListener) this.second).onPositiveBtnClick();
                return;
            default:
                FAQAdapter adapter = (FAQAdapter) this.first;
                // The getClass call throws NullPointerException on a null adapter before the
                // static handler is reached.
                adapter.getClass();
                FAQAdapter.onItemClick((FAQAdapter.ViewHolder) this.second);
                return;
        }
    }
}
