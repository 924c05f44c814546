/*
 * Wraps a profile in an Optional; the Kotlin parameter is non-null, so the result always holds a
 * value.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.functions.Function

internal object UserRepositoryGetUserProfileByFilterUsersFromServerClosure3 : Function<UserProfile, Optional<UserProfile>> {
    override fun apply(it: UserProfile) = Optional(it)
}
