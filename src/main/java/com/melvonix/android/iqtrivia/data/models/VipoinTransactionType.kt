/*
 * Lists three transaction type strings, each equal to its constant's name.
 */
package com.melvonix.android.iqtrivia.data.models

enum class VipoinTransactionType(val type: String) {
    GAME("GAME"),
    CONVERT_VIPOIN_TO_MONEY("CONVERT_VIPOIN_TO_MONEY"),
    LINKED_USER("LINKED_USER")
}
