/*
 * Binding base that keeps direct references to a root ConstraintLayout, an icon image view and a
 * title text view. Subclass constructors hand these in along with the object and root view that go
 * to DataBinder.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContentBinding extends DataBinder {
    public static final int NO_FLAGS = 0;

    public final AppCompatImageView icon;

    public final ConstraintLayout root;

    public final AppCompatTextView title;

    public ContentBinding(Object obj, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        // Passes a literal 0, the same value as NO_FLAGS, as DataBinder's third argument.
        super(obj, view, 0);
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.title = appCompatTextView;
    }
}
