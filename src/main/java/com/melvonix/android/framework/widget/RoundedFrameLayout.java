/*
 * Clips its children to a rounded rectangle and can draw a stroked border just inside the edges.
 * The attribute constructor reads radius, border width, border color and a software-layer flag,
 * and setup then builds the border paint. dispatchDraw applies the clip, lets the children draw,
 * strokes the border and restores the canvas.
 */
package com.melvonix.android.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melvonix.android.framework.R;

public class RoundedFrameLayout extends FrameLayout {

    private float mCornerRadius;

    private float mBorderWidth;

    private int mBorderColor;

    private Paint mBorderPaint;

    private boolean mDisableHardwareAcceleration = false;

    /**
     * No attributes are read here, so radius and border width stay 0. Children are not rounded and
     * no border is drawn until setCornerRadius is called.
     */
    public RoundedFrameLayout(Context context) {
        super(context);

        setClipChildren(true);
        setup();
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClipChildren(true);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout, 0, 0);
        try {
            mCornerRadius = a.getDimensionPixelSize(R.styleable.RoundedFrameLayout_cornerRadius, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundedFrameLayout_borderWidth, 0);
            mBorderColor = a.getColor(R.styleable.RoundedFrameLayout_borderColor, 0x0);
            mBorderColor = a.getColor(R.styleable.RoundedFrameLayout_borderColor, Color.TRANSPARENT);
            mDisableHardwareAcceleration = a.getBoolean(R.styleable.RoundedFrameLayout_useSoftwareLayerType, false);
        } finally {
            a.recycle();
        }

        setup();
    }

    private void setup() {
        if (mDisableHardwareAcceleration) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mBorderPaint = new Paint();
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        Path mask = new Path();

        // The save count is kept so the clip covers only the children and border and is removed at
        // the end.
        int clipSave = canvas.save();

        mask.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mCornerRadius, mCornerRadius, Path.Direction.CW);
        canvas.clipPath(mask);

        super.dispatchDraw(canvas);

        if (mBorderWidth > 0) {
            Path borderPath = new Path();
            // The stroke is centered on this path. A border width of 4 puts the path 4 pixels in
            // and paints from 2 to 6 pixels inside the clip.
            borderPath.addRoundRect(new RectF(mBorderWidth, mBorderWidth, getWidth() - mBorderWidth, getHeight() - mBorderWidth), mCornerRadius, mCornerRadius, Path.Direction.CW);
            canvas.drawPath(borderPath, mBorderPaint);
        }

        canvas.restoreToCount(clipSave);

    }

    public void setCornerRadius(float cornerRadius) {
        this.mCornerRadius = cornerRadius;
        invalidate();
        requestLayout();
    }

}
