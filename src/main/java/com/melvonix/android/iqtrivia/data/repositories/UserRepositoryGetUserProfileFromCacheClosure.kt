/*
 * Picks the first profile matching a supplied uuid, or otherwise a supplied name, and wraps that
 * profile in an Optional, or null when none matches.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.functions.Function

import java.util.UUID

internal class UserRepositoryGetUserProfileFromCacheClosure(private val uuid: UUID?,
                                                            private val name: String?) : Function<ArrayList<UserProfile>, Optional<UserProfile>> {

    override fun apply(profiles: ArrayList<UserProfile>): Optional<UserProfile> {

        // Match by uuid when one is given, otherwise by name
        val profile =  profiles.firstOrNull {
            // With a uuid set, the name is ignored, so a uuid miss gives Optional(null) even when
            // the name would match.
            if (uuid != null) {
                it.uuid == uuid
            } else {
                it.name == name
            }
        }

        return Optional(profile)
    }
}
