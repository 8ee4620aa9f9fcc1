package app.core.common.shared.support.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.sydevan.me.ui.custonviews.CustomCornerImageView;

/** The outline of a CustomCornerImageView: its bounds, rounded by its corner radius. */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final CustomCornerImageView view;

    public CornerOutlineProvider(CustomCornerImageView view) {
        this.view = view;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), view.getCornerRadius());
    }
}
