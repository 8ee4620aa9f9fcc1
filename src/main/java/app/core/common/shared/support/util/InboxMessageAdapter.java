/*
 * Shows CleverTap inbox messages in a RecyclerView. Each message's kind field p maps to a view
 * type code from 0 to 3, and each code gets its own layout and holder class. Binding passes the
 * message, the shared listener and the position to the holder.
 */
package app.core.common.shared.support.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.kfc.egypt.R;

import java.util.ArrayList;

public final class InboxMessageAdapter extends RecyclerView.Adapter {
    /**
     * Must be assigned before the adapter is attached, because getItemCount reads its size
     * directly.
     */
    public ArrayList<CTInboxMessage> messages;
    public com.clevertap.android.sdk.inbox.a listener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // For example, a CarouselMessage gives 2. Any kind not listed here gives -1.
        switch (this.messages.get(i).p) {
            case SimpleMessage:
                return 0;
            case IconMessage:
                return 1;
            case CarouselMessage:
                return 2;
            case CarouselImageMessage:
                return 3;
            default:
                return -1;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((InboxMessageViewHolder) holder).bind(this.messages.get(i), this.listener, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // These codes mirror getItemViewType: 0 is simple, 1 is icon, 2 is carousel text and 3 is
        // carousel image. The code -1, or any other code, returns null.
        if (i == 0) {
            view = LayoutInflaterUtil.inflate(viewGroup, R.layout.inbox_simple_message_layout, viewGroup, false);
            return new SimpleMessageViewHolder(view);
        } else if (i == 1) {
            view = LayoutInflaterUtil.inflate(viewGroup, R.layout.inbox_icon_message_layout, viewGroup, false);
            return new IconMessageViewHolder(view);
        } else if (i == 2) {
            view = LayoutInflaterUtil.inflate(viewGroup, R.layout.inbox_carousel_text_layout, viewGroup, false);
            return new CarouselMessageViewHolder(view);
        } else if (i != 3) {
            return null;
        } else {
            view = LayoutInflaterUtil.inflate(viewGroup, R.layout.inbox_carousel_layout, viewGroup, false);
            return new CarouselImageMessageViewHolder(view);
        }
    }
}
