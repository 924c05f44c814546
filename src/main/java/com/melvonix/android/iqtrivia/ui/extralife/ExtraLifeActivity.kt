/*
 * Hosts the extra-life screen. It sets up a toolbar with an up button and a fixed title, and on
 * first creation it places an ExtraLifeDetailFragment into the content container. newLaunchIntent
 * gives callers a ready intent that carries only ACTION_VIEW.
 */
package com.melvonix.android.iqtrivia.ui.extralife

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity

class ExtraLifeActivity : IQTriviaBaseActivity() {

    companion object {
        fun newLaunchIntent(context: Context): Intent {
            return Intent(context, ExtraLifeActivity::class.java).apply {
                action = Intent.ACTION_VIEW
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extra_life)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        title = getString(R.string.fragment_game_lounge_title_extra_life)

        // On recreation the fragment manager restores the fragment that was already added, so
        // running the replace only when there is no saved state keeps a second copy from being
        // created.
        if (savedInstanceState == null) {
            val fragment = ExtraLifeDetailFragment.newInstance()
            supportFragmentManager.beginTransaction()
                    .replace(findViewById<FrameLayout>(R.id.contentContainer).id, fragment, fragment.javaClass.simpleName)
                    .commit()
        }
    }
}
