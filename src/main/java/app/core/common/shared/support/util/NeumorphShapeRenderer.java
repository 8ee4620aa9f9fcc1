/*
 * Lists three calls a shape renderer accepts: take an appearance, react to new bounds, and draw a
 * given path onto a canvas.
 */
package app.core.common.shared.support.util;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import soup.neumorphism.NeumorphShapeDrawable;

public interface NeumorphShapeRenderer {
    void setAppearance(NeumorphShapeDrawable.b appearance);

    void onBoundsChanged(Rect rect);

    void drawShape(Canvas canvas, Path shapePath);
}
