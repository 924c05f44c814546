/*
 * Reduces a list of Optional profiles to an Optional of the first entry's value; an empty list, or
 * a first entry holding null, yields Optional(null).
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.functions.Function

internal object UserRepositoryGetUserProfileByFilterClosure3 : Function<ArrayList<Optional<UserProfile>>, Optional<UserProfile>> {
    override fun apply(it: ArrayList<Optional<UserProfile>>): Optional<UserProfile> {
        return Optional(it.firstOrNull()?.value)
    }
}
