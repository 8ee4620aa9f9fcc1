package com.torlevex.qr.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Dims the camera picture around the scan window (leftPos..rightPos, topPos..bottomPos). */
public class ScannerOverlay extends View {
    private final Paint dim = new Paint();
    public int leftPos;
    public int rightPos;
    public int topPos;
    public int bottomPos;

    public ScannerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x99000000);
    }

    public int getLeftPos() {
        return leftPos;
    }

    public int getRightPos() {
        return rightPos;
    }

    public int getTopPos() {
        return topPos;
    }

    public int getBottomPos() {
        return bottomPos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), topPos, dim);
        canvas.drawRect(0, bottomPos, getWidth(), getHeight(), dim);
        canvas.drawRect(0, topPos, leftPos, bottomPos, dim);
        canvas.drawRect(rightPos, topPos, getWidth(), bottomPos, dim);
    }
}
