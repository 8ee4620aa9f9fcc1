/*
 * Data source base that keeps a recycler view, a listener and a bridge observer. The bridge
 * forwards each adapter notification it overrides to one legacy DataSetObserver as onChanged,
 * dropping positions, counts and payloads.
 */
package app.core.common.shared.support.util;

import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDataSource<T> extends DataSource<T> {
    public AdapterDataObserverBridge adapterObserver;
    public DataSource.Listener<T> dataObserver;
    public RecyclerView recyclerView;

    public static final class AdapterDataObserverBridge extends RecyclerView.g {
        /**
         * Must be set before the adapter sends notifications, because each override calls it
         * without a null check.
         */
        public DataSetObserver legacyObserver;

        @Override // androidx.recyclerview.widget.RecyclerView.g
        public void a() {
            this.legacyObserver.onChanged();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.g
        public void b() {
            this.legacyObserver.onChanged();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.g
        public void c(int positionStart, int itemCount, Object payload) {
            this.legacyObserver.onChanged();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.g
        public void d(int positionStart, int itemCount) {
            this.legacyObserver.onChanged();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.g
        public void f(int positionStart, int itemCount) {
            this.legacyObserver.onChanged();
        }
    }
}
