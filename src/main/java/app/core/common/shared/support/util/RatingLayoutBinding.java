/*
 * Data binding base holding a ConstraintLayout container and a RatingBar. The 0 passed to
 * ViewDataBinding is its count of observable local fields, so the binding tracks none.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RatingLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final RatingBar ratingBar;

    public RatingLayoutBinding(Object obj, View view, ConstraintLayout constraintLayout, RatingBar ratingBar) {
        super(obj, view, 0);
        this.container = constraintLayout;
        this.ratingBar = ratingBar;
    }
}
