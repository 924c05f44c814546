/*
 * Hosts the authentication screens in one container and keeps the toolbar's up arrow and the back
 * key in step with the screen being shown. On first creation it adds either the setup-account
 * screen, when started with ACTION_SETUP_ACCOUNT, or the sign-in menu; the intent from
 * newLaunchIntent uses ACTION_VIEW and so opens the menu. Every back stack change recomputes
 * whether the up arrow shows, and pressing it goes through the same back handling as the back key.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.MenuItem
import android.widget.FrameLayout

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity

class AuthenticationActivity : IQTriviaBaseActivity(), FragmentManager.OnBackStackChangedListener {

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.container).id)

        // back navigation is blocked on the activation and referral code screens
        if (current !is ActivateAccountFragment && current !is ReferralCodeFragment) {
            super.onBackPressed()
        }
    }

    override fun onBackStackChanged() {
        val current = supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.container).id)

        // no back button on the activation and referral code screens
        val showBackButton = if (current is ActivateAccountFragment || current is ReferralCodeFragment) {
            false
        } else {
            // For example, the first screen is added without a back stack entry, so the count is 0
            // and no arrow shows; after the menu pushes LoginFragment the count is 1 and it
            // appears.
            supportFragmentManager.backStackEntryCount > 0
        }

        supportActionBar?.setHomeButtonEnabled(showBackButton)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        setSupportActionBar(findViewById(R.id.toolbar))
        title = ""

        supportFragmentManager.addOnBackStackChangedListener(this)

        // On recreation the fragment manager restores the current screen itself, so adding one
        // here again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(findViewById<FrameLayout>(R.id.container).id,
                            when {
                                intent.action == ACTION_SETUP_ACCOUNT -> SetupAccountFragment.newInstance()
                                else -> AuthMenuFragment.newInstance()
                            },
                            AuthMenuFragment::class.java.simpleName)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
            when (item?.itemId) {

                android.R.id.home -> {
                    // Routing the up arrow through onBackPressed applies the same blocking on the
                    // activation and referral code screens.
                    onBackPressed()
                    true
                }

                else -> super.onOptionsItemSelected(item)
            }

    companion object {

        const val ACTION_SETUP_ACCOUNT =
                "com.melvonix.android.iqtrivia.ui.auth.action.SETUP_ACCOUNT"

        fun newLaunchIntent(context: Context): Intent =
                Intent(context, AuthenticationActivity::class.java).apply { action = Intent.ACTION_VIEW }
    }

}
