/*
 * Identity mapping over a profile list: the same list instance is returned, with no filtering.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.functions.Function

internal object UserRepositoryGetUserProfileByFilterUsersFromServerClosure2 : Function<ArrayList<UserProfile>, ArrayList<UserProfile>> {
    override fun apply(list: ArrayList<UserProfile>) = list
}
