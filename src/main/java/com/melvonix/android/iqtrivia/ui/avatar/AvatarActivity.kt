/*
 * Hosts the avatar screen. It reads an optional avatar UUID from the launch intent, sets up the
 * toolbar with an up button, and places an AvatarRoutingFragment built with that UUID into the
 * content container. The companion's newLaunchIntent builds the matching intent, so both sides use
 * EXTRA_AVATAR_UUID. The extra is simply absent when no UUID is given.
 */
package com.melvonix.android.iqtrivia.ui.avatar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity

import java.util.UUID

/**
 * Manage avatar activity
 */
class AvatarActivity : IQTriviaBaseActivity() {

  private var avatarUuid: UUID? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If the extra is missing or is not a UUID, the as? cast leaves avatarUuid null instead of
    // throwing.
    if (intent.extras != null) {
      avatarUuid = intent.extras!!.getSerializable(EXTRA_AVATAR_UUID)
          as? UUID
    }

    setContentView(R.layout.activity_avatar)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)

    val avatarRoutingFragment: AvatarRoutingFragment =
        AvatarRoutingFragment.newInstance(
            avatarUuid = avatarUuid
        )

    // This runs only on first creation. On recreation, the fragment manager restores the fragment
    // it already holds, so it is not replaced a second time.
    if (savedInstanceState == null) {
      val contentContainer: FrameLayout =
          findViewById(R.id.contentContainer)
      val routingFragmentClassTag: String =
          avatarRoutingFragment::class.java.simpleName

      // The routing fragment is tagged with its simple class name, so it can later be found by
      // that tag.
      supportFragmentManager
          .beginTransaction()
          .replace(contentContainer.id, avatarRoutingFragment,
              routingFragmentClassTag)
          .commit()
    }

  }


  companion object {

    /**
     * Bundle data key for avatar UUID
     */
    val EXTRA_AVATAR_UUID: String = "Avatar.uuid"


    /**
     * Static method to facilitate passing variable to the intent.
     *
     * @param context Context used to build the intent
     * @param avatarUuid Avatar unique ID
     *
     * @return Intent instance
     */
    fun newLaunchIntent(
      context: Context,
      avatarUuid: UUID? = null
    ): Intent {

      val intent: Intent = Intent(context, AvatarActivity::class.java).apply {
        action = Intent.ACTION_VIEW

        // A null UUID adds no extra. onCreate treats that the same as a missing value and keeps
        // avatarUuid null.
        if (avatarUuid != null) {
          putExtra(EXTRA_AVATAR_UUID, avatarUuid)
        }
      }

      return intent
    }
  }

}
