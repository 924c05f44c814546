package com.melvonix.android.iqtrivia

object Constants {
    // Read permissions asked of Facebook's login screen
    val FACEBOOK_PERMISSIONS = listOf("public_profile", "email")
}
