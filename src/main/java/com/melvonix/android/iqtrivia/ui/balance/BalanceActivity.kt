/*
 * Hosts the balance screen for an optional user. The companion builds the launch intent and adds
 * the UUID extra only when one is given. onCreate reads the UUID back, sets up the toolbar with up
 * navigation, and places a BalanceRoutingFragment for that UUID in the content container the first
 * time the activity is created.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity
import java.util.UUID

class BalanceActivity : IQTriviaBaseActivity() {

    companion object {

        private val EXTRA_USER_PROFILE_UUID = "Balance.uuid"

        /**
         * A null userProfileUuid adds no extra, so onCreate leaves the field null and the routing
         * fragment gets null.
         */
        fun newLaunchIntent(context: Context, userProfileUuid: UUID? = null): Intent {
            val launchIntent = Intent(context, BalanceActivity::class.java)
            launchIntent.action = Intent.ACTION_VIEW
            userProfileUuid?.let {
                launchIntent.putExtra(EXTRA_USER_PROFILE_UUID, it)
            }
            return launchIntent
        }
    }

    private var userProfileUuid: UUID? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras != null) {
            // The safe cast yields null when the extra is missing or is not a UUID.
            userProfileUuid = intent.extras.getSerializable(EXTRA_USER_PROFILE_UUID) as? UUID
        }
        setContentView(R.layout.activity_balance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.activity_balance_title)

        val initialFragment = BalanceRoutingFragment.newInstance(userProfileUuid)
        // On recreation the fragment manager restores the fragment that is already there, so it is
        // replaced only on a fresh start to avoid stacking a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(findViewById<FrameLayout>(R.id.contentContainer).id,
                    initialFragment, initialFragment.javaClass.simpleName).commit()
        }
    }
}
