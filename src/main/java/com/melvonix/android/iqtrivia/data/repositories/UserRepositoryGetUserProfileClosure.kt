/*
 * Map step that swaps a profile response for its resource list; the body is the same as
 * UserRepositoryGetProfilesClosure.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.data.models.UserProfileResponse

import io.reactivex.functions.Function

internal object UserRepositoryGetUserProfileClosure : Function<UserProfileResponse, ArrayList<UserProfile>> {
    override fun apply(it: UserProfileResponse): ArrayList<UserProfile> {
        return it.resource
    }
}
