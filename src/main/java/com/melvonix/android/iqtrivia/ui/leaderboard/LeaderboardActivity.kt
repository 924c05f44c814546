/*
 * Hosts the leaderboard screen. It makes the toolbar the action bar with an up button, sets the
 * screen title and puts a LeaderboardFragment into the content container. Callers start it with
 * the intent built by newLaunchIntent.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity
import kotlinx.android.synthetic.main.activity_leaderboard.*

class LeaderboardActivity : IQTriviaBaseActivity() {

    companion object {
        /**
         * Builds an explicit intent aimed at this activity, with its action set to ACTION_VIEW.
         */
        fun newLaunchIntent(context: Context): Intent {
            return Intent(context, LeaderboardActivity::class.java).apply {
                action = Intent.ACTION_VIEW
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_leaderboard)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        title = getString(R.string.activity_leaderboard_title_leaderboard)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would throw away its restored
        // state.
        if (savedInstanceState == null) {
            val fragment = LeaderboardFragment.newInstance()
            supportFragmentManager.beginTransaction()
                    .replace(
                            contentContainer.id,
                            fragment,
                            fragment.javaClass.simpleName
                    )
                    .commit()
        }
    }

}
