/*
 * Draws a pill-shaped track in a background color, with a rounded segment painted in a horizontal
 * gradient on top of it. The width is split into mLevelsCount equal parts. Through
 * getGradientStart and getGradientWidth, mLevelBitmask picks where the segment starts and how many
 * parts it covers. Any unlisted mask value fills the whole width. Setters store the new value and
 * call invalidate so draw runs again.
 */
package com.melvonix.android.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.melvonix.android.framework.R;

public class GradientRangeBar extends View {

    private int mLevelBitmask;

    private int mLevelsCount = 3;

    @ColorInt
    private int[] mGradientColors = new int[] {0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

    private final Paint mBackgroundPaint = new Paint();

    private final Paint mGradientPaint = new Paint();

    private int mBackgroundColor = 0xFFCCCCCC;

    public GradientRangeBar(Context context) {
        super(context);

        setup();
    }

    public GradientRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientRangeBar, 0, 0);
        try {
            mBackgroundColor = a.getColor(R.styleable.GradientRangeBar_trackBackgroundColor, mBackgroundColor);
            // The level count divides the canvas width in draw, so it has to be nonzero.
            mLevelsCount = a.getInteger(R.styleable.GradientRangeBar_count, 3);
        } finally {
            a.recycle();
        }

        setup();
    }

    public GradientRangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientRangeBar, 0, 0);
        try {
            mBackgroundColor = a.getColor(R.styleable.GradientRangeBar_trackBackgroundColor, mBackgroundColor);
            mLevelsCount = a.getInteger(R.styleable.GradientRangeBar_count, 3);
        } finally {
            a.recycle();
        }

        setup();
    }

    private void setup() {
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Paints are configured here and reused on every draw. The setters call this again to pick
        // up a new background color.
        mGradientPaint.setShadowLayer(3, 0, 0, 0xFF000000);
        mGradientPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    protected int getGradientStart(Canvas canvas) {
        switch (mLevelBitmask) {
            case 1:
                // The width is divided by the count first. With width 300 and count 3, mask 1
                // starts at 2*100 = 200, and masks 16 and 17 start at 100.
                return (mLevelsCount - 1) * (canvas.getWidth() / mLevelsCount);
            case 16:
            case 17:
                return canvas.getWidth() / mLevelsCount;
            default:
                return 0;
        }
    }

    protected int getGradientWidth(Canvas canvas) {
        switch (mLevelBitmask) {
            case 17:
            case 272:
                // With width 300 and count 3, masks 17 and 272 cover 200 pixels and masks 1, 16
                // and 256 cover 100. A width of 301 still gives parts of 100, so a segment can
                // stop short of the right edge.
                return canvas.getWidth() / mLevelsCount * 2;
            case 1:
            case 16:
            case 256:
                return canvas.getWidth() / mLevelsCount;
            default:
                return canvas.getWidth();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), canvas.getHeight() / 2, canvas.getHeight() / 2, mBackgroundPaint);

        // The gradient spans the whole canvas width, not just the segment, so a segment shows only
        // the colors at its own position.
        LinearGradient gradient = new LinearGradient(0, 0, canvas.getWidth(), 0, mGradientColors, null, Shader.TileMode.CLAMP);
        mGradientPaint.setShader(gradient);

        int gradientStart = getGradientStart(canvas);
        canvas.drawRoundRect(new RectF(gradientStart, 0, gradientStart + getGradientWidth(canvas), canvas.getHeight()), canvas.getHeight() / 2, canvas.getHeight() / 2, mGradientPaint);

        // The track and segment are painted before View.draw, so anything it paints lands on top.
        super.draw(canvas);
    }

    public int getLevelsCount() {
        return mLevelsCount;
    }

    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.mBackgroundColor = backgroundColor;

        setup();

        invalidate();
    }

    public void setGradientColors(@ColorInt int[] gradientColors) {
        this.mGradientColors = gradientColors;

        setup();

        invalidate();
    }

    public void setLevelBitmask(int level) {
        this.mLevelBitmask = level;

        invalidate();
    }

}
