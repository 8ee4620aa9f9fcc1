package app.core.common.shared.support.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydevan.me.ui.home.viewholders.ContactLessItemViewHolder;
import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;

/** The items of the home contactless row: one image and text per medium. */
public final class MediaAdapter extends RecyclerView.Adapter<ContactLessItemViewHolder> {
    public final ContactLessViewHolder.ItemListener listener;
    public final ArrayList<Medium> items = new ArrayList<>();
    public HomeWidgets widgets;

    public MediaAdapter(ContactLessViewHolder.ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ContactLessItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactLessItemViewHolder holder = new ContactLessItemViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.item_contactless, parent, false));
        ButterKnife.bind(holder, holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactLessItemViewHolder holder, int position) {
        holder.bindItem(items.get(position), items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
