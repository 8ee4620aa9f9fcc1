/*
 * Draws an image view with rounded corners, using a radius read from XML or set in code, and
 * allows FIT_XY scaling only in views that opt in. readAttributes runs after the ImageView
 * constructor: it reads the radius and the opt-in flag, defaults the scale type, and turns on
 * outline clipping for a positive radius. onSizeChanged rebuilds cornerPath from the view bounds,
 * and onDraw clips to that path whenever the radius is positive. setScaleType and setAllowFitXY
 * keep FIT_XY off unless allowFitXY is true.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.kfc.egypt.R;
import app.core.common.shared.support.util.CornerOutlineProvider;

public class CustomCornerImageView extends AppCompatImageView {
    /**
     * Rounded rectangle over cornerRect, rebuilt when the size or radius changes and used as the
     * canvas clip in onDraw.
     */
    public final Path cornerPath = new Path();
    public final RectF cornerRect = new RectF();

    /**
     * Radius in pixels; zero or less turns off both the outline clip and the path clip.
     */
    public float cornerRadius = 0.0f;
    public boolean allowFitXY;

    public CustomCornerImageView(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public CustomCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public CustomCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        boolean hasScaleType = false;

        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCornerImageView);

            // The default radius of 0 means no rounding.
            cornerRadius = array.getDimension(R.styleable.CustomCornerImageView_cornerRadius, 0.0f);
            allowFitXY = array.getBoolean(R.styleable.CustomCornerImageView_allowFitXY, false);

            array.recycle();


            // A second lookup with only android's scaleType attribute tells whether the layout set
            // one, so an explicit choice is not overwritten with FIT_CENTER below.
            final TypedArray scaleTypeArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.scaleType});

            hasScaleType = scaleTypeArray.hasValue(0);

            scaleTypeArray.recycle();
        }

        if (!hasScaleType) {
            // Default to FIT_CENTER
            super.setScaleType(ScaleType.FIT_CENTER);
        }

        {
            if (cornerRadius <= 0.0f) {
                setLayerType(View.LAYER_TYPE_NONE, null);
            } else {
                setLayerType(View.LAYER_TYPE_NONE, null);
            }

            // Rounded corners are drawn through the view outline
            setOutlineProvider(new CornerOutlineProvider(this));
            setClipToOutline(cornerRadius > 0.0f);

            // ImageView's constructor applies the scaleType attribute through the overridden
            // setScaleType while allowFitXY is still false, which turns fitXY into FIT_CENTER;
            // once the flag is known, the attribute is read again and FIT_XY is applied directly.
            if (attrs != null && allowFitXY) {
                // Make sure to read FIT_XY from the scaleType attribute, regardless of the value reached above
                final TypedArray scaleTypeArray = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.scaleType});

                // value 1 of the scaleType attribute is fitXY
                if (scaleTypeArray.hasValue(0) && scaleTypeArray.getInt(0, -1) == 1) {
                    super.setScaleType(ScaleType.FIT_XY);
                }

                scaleTypeArray.recycle();
            }
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        if (this.cornerRadius == cornerRadius)
            return;

        // Negative values are clamped, so -4 becomes 0 and clipping is switched off.
        this.cornerRadius = Math.max(0.0f, cornerRadius);

        // Before the first layout cornerRect is still empty, so the path only covers real bounds
        // once onSizeChanged has run.
        cornerPath.reset();

        cornerPath.addRoundRect(cornerRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        cornerPath.close();

        if (this.cornerRadius <= 0.0f) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        } else {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }

        setClipToOutline(this.cornerRadius > 0.0f);
        // invalidateOutline makes the outline provider recompute, and invalidate redraws with the
        // new clip path.
        invalidateOutline();

        invalidate();
    }

    public void setAllowFitXY(boolean allowFitXY) {
        if (this.allowFitXY == allowFitXY)
            return;

        this.allowFitXY = allowFitXY;

        // Revoking the flag also downgrades a FIT_XY already in effect to FIT_CENTER; granting it
        // does not bring FIT_XY back by itself.
        if (!allowFitXY && getScaleType() == ScaleType.FIT_XY) {
            super.setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any FIT_XY request made while allowFitXY is false is replaced with FIT_CENTER.
        if (scaleType == ScaleType.FIT_XY && !allowFitXY) {
            super.setScaleType(ScaleType.FIT_CENTER);
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (cornerRadius <= 0.0f) {
            super.onDraw(canvas);
        } else {
            // save and restoreToCount keep the clip limited to this view's own drawing.
            final int clipSaveCount = canvas.save();

            canvas.clipPath(cornerPath);

            super.onDraw(canvas);

            canvas.restoreToCount(clipSaveCount);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Example: a 200 by 100 view with radius 16 gets a path covering (0,0)-(200,100) with
        // 16-pixel round corners.
        cornerRect.set(0, 0, width, height);

        cornerPath.reset();

        cornerPath.addRoundRect(cornerRect, cornerRadius, cornerRadius, Path.Direction.CW);
        cornerPath.close();

        // Invalidate outline to update corners
        if (cornerRadius > 0.0f) {
            invalidateOutline();
        }
    }
}
