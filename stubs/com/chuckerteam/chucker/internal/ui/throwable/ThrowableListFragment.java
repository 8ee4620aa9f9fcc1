// Stands in for Chucker's list of recorded errors (Chucker is not served): a fragment that lists the
// throwables handed to its adapter and shows its empty view when there are none.
package com.chuckerteam.chucker.internal.ui.throwable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ThrowableListFragment extends Fragment {
    public final ErrorsAdapter errorsAdapter = new ErrorsAdapter();
    public ErrorsBinding errorsBinding;

    /** The screen's views: the empty-list text. */
    public static final class ErrorsBinding {
        public final View emptyView;

        public ErrorsBinding(View emptyView) {
            this.emptyView = emptyView;
        }
    }

    /** One row per throwable, its class and message. */
    public static final class ErrorsAdapter extends BaseAdapter {
        public List<Throwable> throwables = new ArrayList<>();

        @Override
        public int getCount() { return throwables.size(); }

        @Override
        public Object getItem(int position) { return throwables.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setText(throwables.get(position).toString());
            return row;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(errorsAdapter);
        TextView empty = new TextView(inflater.getContext());
        root.addView(list);
        root.addView(empty);
        errorsBinding = new ErrorsBinding(empty);
        return root;
    }
}
