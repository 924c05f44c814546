/*
 * Roles a user can take, and each role's raw and display strings are currently identical.
 */
package com.melvonix.android.iqtrivia.data.models

enum class UserRole(val rawValue: String, val displayTitle: String ) {
    PLAYER("PLAYER", "PLAYER"),
    SPECTATOR("SPECTATOR", "SPECTATOR"),
}
