/*
 * Sizes a network image view so its measured box keeps the drawable's aspect ratio. The
 * constructors that take attributes read android layout_width and layout_height once into two
 * flags. onMeasure uses those flags to decide which side comes from the measure spec and which is
 * scaled from it. With no drawable, or when both flags are true, the superclass measures.
 */
package com.melvonix.android.framework.volley;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ResizeableNetworkImageView extends BaseNetworkImageView {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private boolean mWidthIsWrapped;

    private boolean mHeightIsWrapped;

    /**
     * Only the context is given here, so both flags stay false and onMeasure takes the branch that
     * derives each side from the other.
     */
    public ResizeableNetworkImageView(Context context) {
        super(context);
    }

    /**
     * Constructs the ResizeableNetworkImage
     * @param context   of type Context
     * @param attrs     of type AttributeSet
     */
    public ResizeableNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBounds(attrs);
    }

    /**
     * Constructs the ResizeableNetWorkImage
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ResizeableNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBounds(attrs);
    }

    /**
     * Initialize the width and height properties
     * @param attrs
     */
    private void setBounds(AttributeSet attrs) {
        // Each flag is true unless the attribute reads as WRAP_CONTENT. A missing attribute yields
        // the default 0, which also sets it true.
        mWidthIsWrapped = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "layout_width", 0) != ViewGroup.LayoutParams.WRAP_CONTENT;
        mHeightIsWrapped = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "layout_height", 0) != ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width;
            int height;
            if (!mHeightIsWrapped && !mWidthIsWrapped) {
                // Each side is computed from the opposite spec. With a 200x100 drawable and specs
                // of 300 wide by 150 high, width is ceil(150*200/100) = 300 and height is
                // ceil(300*100/200) = 150.
                width = (int) Math.ceil((float) MeasureSpec.getSize(heightMeasureSpec) * (float) d.getIntrinsicWidth() / (float)
                        d.getIntrinsicHeight());
                height = (int) Math.ceil((float) MeasureSpec.getSize(widthMeasureSpec) * (float) d.getIntrinsicHeight() / (float) d
                        .getIntrinsicWidth());
                setMeasuredDimension(width, height);
            } else if (mHeightIsWrapped && !mWidthIsWrapped) {
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight());
                setMeasuredDimension(width, height);
            } else if (!mHeightIsWrapped && mWidthIsWrapped) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
