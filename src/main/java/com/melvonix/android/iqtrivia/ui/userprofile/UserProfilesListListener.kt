/*
 * Callback through which a list cell reports which user profile was tapped.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import com.melvonix.android.iqtrivia.data.models.UserProfile

interface UserProfilesListListener {

    fun onUserProfileClick(userProfile: UserProfile)
}
