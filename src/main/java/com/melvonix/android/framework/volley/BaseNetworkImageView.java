package com.melvonix.android.framework.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class BaseNetworkImageView extends NetworkImageView {

    private boolean mShowBitmap; // Flag indicating whether we'll display local bitmap
    private Bitmap mLocalBitmap; // Bitmap used for when mShowBitmap
    private boolean mShowDrawable;
    private Drawable mLocalDrawable;
    private boolean mShowDrawableResource;
    @DrawableRes private int mDrawableId;

    @SuppressWarnings("unused")
    public BaseNetworkImageView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public BaseNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public BaseNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mShowBitmap) {
            setImageBitmap(mLocalBitmap);
        } else if (mShowDrawableResource) {
            setImageResource(mDrawableId);
        } else if (mShowDrawable) {
            setImageDrawable(mLocalDrawable);
        }
    }

    /**
     * Sets the URL of the image that will be loaded.  If no image is loaded, the defaultImageResId
     * image will be displayed instead
     */
    public void setImageUrlWithDefault(@NonNull String url, @NonNull Context context, @DrawableRes int defaultImageResId) {
        mShowBitmap = false;
        mShowDrawableResource = false;
        mShowDrawable = false;
        super.setDefaultImageResId(defaultImageResId);
        super.setImageUrl(url, Images.getImageLoader(context));
    }

    /**
     * Sets the image that will be used as a local image.  Does not use cache, and does not rely
     * on network operation.
     */
    public void setLocalDrawable(@NonNull Drawable drawable) {
        mShowDrawable = true;
        mShowBitmap = false;
        mShowDrawableResource = false;
        mLocalDrawable = drawable;
        requestLayout();
    }

    /**
     * Sets the image that will be used as a local image.  Does not use cache, and does not rely
     * on network operation.
     */
    public void setLocalImageBitmap(@NonNull Bitmap bitmap) {
        mShowBitmap = true;
        mShowDrawableResource = false;
        mShowDrawable = false;
        mLocalBitmap = bitmap;
        requestLayout();
    }

    /**
     * Sets the image that will be used as a local image.  Does not use cache, and does not rely
     * on network operation.
     */
    public void setLocalImageResource(@DrawableRes int resourceId) {
        mShowDrawableResource = true;
        mShowBitmap = false;
        mShowDrawable = false;
        mDrawableId = resourceId;
        requestLayout();
    }

}
