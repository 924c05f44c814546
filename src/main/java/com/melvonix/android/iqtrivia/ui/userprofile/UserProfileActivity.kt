/*
 * Hosts the user profile screens. It reads an optional profile UUID from the launch intent, sets
 * up the toolbar with an up button and puts a routing fragment in the content container. Callers
 * build the intent with newLaunchIntent, which writes the UUID under the private extra key that
 * onCreate reads back.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity
import java.util.UUID

/**
 * Entry point class to launch [UserProfileRoutingFragment]
 */
class UserProfileActivity : IQTriviaBaseActivity() {
    private var userProfileUuid: UUID? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.extras != null) {
            // A missing extra, or one that is not a UUID, leaves the field null.
            userProfileUuid = intent.extras.getSerializable(EXTRA_USER_PROFILE_UUID) as? UUID
        }

        setContentView(R.layout.activity_user_profile)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        setTitle(getString(R.string.activity_user_profile_title_settings))

        val fragmentRouting = UserProfileRoutingFragment.newInstance(userProfileUuid)

        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                findViewById<FrameLayout>(R.id.contentContainer).id,
                fragmentRouting,
                fragmentRouting.javaClass.simpleName
            ).commit()
        }
    }

    companion object {
        const val ACTION_CHANGE_PASSWORD = "UserProfile.changePassword"

        private const val EXTRA_USER_PROFILE_UUID = "UserProfile.uuid"

        fun newLaunchIntent(context: Context, userProfileUuid: UUID? = null): Intent {
            return Intent(context, UserProfileActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // A null UUID adds no extra, and the activity then receives null.
                userProfileUuid?.let {
                    putExtra(EXTRA_USER_PROFILE_UUID, it)
                }
            }
        }
    }
}
