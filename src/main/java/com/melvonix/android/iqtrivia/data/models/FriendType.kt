/*
 * Names two friend tiers and maps each to a localized title from string resources.
 */
package com.melvonix.android.iqtrivia.data.models

import android.content.Context
import com.melvonix.android.iqtrivia.R

enum class FriendType {
    CHILDREN, GRAND_CHILDREN;

    fun localizedDisplayTitle(context: Context): String {
        // The when must cover every constant, so a new constant won't compile without a title.
        return when(this) {
            CHILDREN -> context.getString(R.string.text_children)
            GRAND_CHILDREN -> context.getString(R.string.text_grand_children)
        }
    }
}
