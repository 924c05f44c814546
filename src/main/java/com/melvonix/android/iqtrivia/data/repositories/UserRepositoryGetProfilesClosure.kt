/*
 * Map step that swaps a profile response for its resource list of profiles, dropping the rest of
 * the response.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.data.models.UserProfileResponse

import io.reactivex.functions.Function

internal object UserRepositoryGetProfilesClosure : Function<UserProfileResponse, java.util.ArrayList<UserProfile>> {
    override fun apply(it: UserProfileResponse): java.util.ArrayList<UserProfile> = it.resource
}
