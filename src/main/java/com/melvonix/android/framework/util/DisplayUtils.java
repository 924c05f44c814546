package com.melvonix.android.framework.util;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A helper class to retrieve information about display.
 */
public class DisplayUtils {

    /**
     * Scale the given value by the display density (dp to pixels).
     *
     * @param context  current context
     * @param inPixel  value to be scaled
     * @return <code>inPixel</code> multiplied by the display density
     */
    public static int convertToDp(@NonNull Context context, int inPixel) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (inPixel * scale);
    }

    /**
     * Calculate view width in pixel based on number of column of the view.
     *
     * @param context     current context
     * @param numOfColumn number of column being calculate
     * @return width based on number of column and screen width
     */
    public static int getViewWidthPixel(@NonNull Context context, int numOfColumn) {
        return getWidthPixel(context) / numOfColumn;
    }

    /**
     * Helper method to get display width in pixel
     *
     * @param context current context
     * @return display width in pixel
     */
    public static int getWidthPixel(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
