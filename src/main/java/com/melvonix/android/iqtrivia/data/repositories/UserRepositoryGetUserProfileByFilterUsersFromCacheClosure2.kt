/*
 * Wraps one Optional profile in a new single-element ArrayList, the list type that
 * UserRepositoryGetUserProfileByFilterClosure3 accepts.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.functions.Function

internal object UserRepositoryGetUserProfileByFilterUsersFromCacheClosure2 : Function<Optional<UserProfile>, ArrayList<Optional<UserProfile>>> {
    override fun apply(it: Optional<UserProfile>) = arrayListOf(it)
}
