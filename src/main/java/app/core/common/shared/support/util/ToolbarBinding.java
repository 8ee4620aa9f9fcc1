/*
 * Data binding base with direct fields for a toolbar, an image view and a title text view. The 0
 * passed to ViewDataBinding is its count of observable local fields, matching NO_FLAGS.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final AppCompatImageView imageView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleView;

    public ToolbarBinding(Object obj, View view, AppCompatImageView appCompatImageView, Toolbar toolbar, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.imageView = appCompatImageView;
        this.toolbar = toolbar;
        this.titleView = appCompatTextView;
    }
}
