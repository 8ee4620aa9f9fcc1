package com.sydevan.me.ui.home.sidemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;

import java.util.List;

/** The side menu's rows, each a title; the marketing row carries the consent switch. */
public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.RowHolder> {

    public interface Listener {
        void onSideMenuItemClicked(int titleRes);

        void onMarketingConsentChanged(boolean accepted);
    }

    public final List<Integer> titles;
    public boolean marketingAccepted;
    public final Listener listener;

    public SideMenuAdapter(List<Integer> titles, boolean marketingAccepted, Listener listener) {
        this.titles = titles;
        this.marketingAccepted = marketingAccepted;
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_side_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        int title = titles.get(position);
        holder.title.setText(title);
        boolean marketing = title == R.string.base_marketing_consent;
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setVisibility(marketing ? View.VISIBLE : View.GONE);
        holder.toggle.setChecked(marketing && marketingAccepted);
        holder.toggle.setOnCheckedChangeListener((button, checked) -> {
            marketingAccepted = checked;
            listener.onMarketingConsentChanged(checked);
        });
        holder.itemView.setOnClickListener(v -> {
            if (marketing) {
                holder.toggle.toggle();
            } else {
                listener.onSideMenuItemClicked(title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CompoundButton toggle;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_side_menu_title);
            toggle = view.findViewById(R.id.sw_side_menu);
        }
    }
}
