/*
 * Predicate for an RxJava filter step that passes an Optional profile only when its value is
 * non-null.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.functions.Predicate

internal object UserRepositoryGetUserProfileByFilterUsersFromCacheClosure : Predicate<Optional<UserProfile>> {
    override fun test(it: Optional<UserProfile>) = it.value != null
}
