/*
 * Abstract data-binding holder for a list row made of a check box, a title text, a subtitle text
 * and a divider inside a constraint layout. The constructor only stores the views it is given;
 * subclasses supply the binding logic.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CheckableItemBinding extends ViewDataBinding {
    /**
     * Set to 0 once, in the static block below.
     */
    public static final int DEFAULT_FLAGS;
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout container;
    public final View divider;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public CheckableItemBinding(Object bindingComponent, View root, AppCompatCheckBox checkBox, ConstraintLayout container, AppCompatTextView titleView, AppCompatTextView subtitleView, View divider) {
        // The 0 passed to the base binding is its count of local field observers, so this binding
        // observes no data fields of its own.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }
}
