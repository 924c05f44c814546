/*
 * Lists the sub-type strings a vipoin transaction can carry, and each subType equals its
 * constant's name.
 */
package com.melvonix.android.iqtrivia.data.models

enum class VipoinTransactionSubType(val subType: String) {
    GAME_PLAYED("GAME_PLAYED"),
    GAME_CHILD_PLAYED("GAME_CHILD_PLAYED"),
    GAME_CHILD_WON("GAME_CHILD_WON"),
    GAME_GRAND_CHILD_PLAYED("GAME_GRAND_CHILD_PLAYED"),
    GAME_GRAND_CHILD_WON("GAME_GRAND_CHILD_WON")
}
