/*
 * Looks up resources by name.
 */
package com.melvonix.android.iqtrivia.utils

import android.content.Context

object ResourceUtil {

    /**
     * Returns 0 when the app's package has no style with that name.
     */
    fun getStyleId(context: Context, name: String): Int =
            context.resources.getIdentifier(name, "style", context.packageName)
}
