/*
 * Hosts the About screen: a toolbar with an up button and, on first creation, an AboutListFragment
 * in the content container.
 */
package com.melvonix.android.iqtrivia.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity

class AboutActivity : IQTriviaBaseActivity() {

    companion object {
        /**
         * Plain explicit intent with no extras; the caller starts it.
         */
        fun newLaunchIntent(context: Context): Intent = Intent(context, AboutActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_about)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        // On re-creation, for example after a rotation, the fragment manager restores the fragment
        // itself, so it is added only on the first creation.
        if (savedInstanceState == null) {
            val fragment = AboutListFragment.newInstance()
            // The view lookup needs activity_about to contain contentContainer. The tag is the
            // fragment's simple class name, so the fragment can be found again by that tag.
            supportFragmentManager.beginTransaction()
                    .replace(findViewById<FrameLayout>(R.id.contentContainer).id, fragment, fragment.javaClass.simpleName)
                    .commit()
        }
    }
}
