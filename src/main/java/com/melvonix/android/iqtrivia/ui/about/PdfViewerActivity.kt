/*
 * Hosts a PDF viewer. newLaunchIntent packs a title and a PDF URL into extras; onCreate sets the
 * toolbar title from the first and passes the second to a PdfViewerFragment placed in
 * contentContainer.
 */
package com.melvonix.android.iqtrivia.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity

import kotlinx.android.synthetic.main.activity_pdf_viewer.*

class PdfViewerActivity : IQTriviaBaseActivity() {

    companion object {
        /**
         * The keys are private, so callers must build the intent with newLaunchIntent.
         */
        private val EXTRA_TITLE = "PdfViewerActivity.title"
        private val EXTRA_PDF_URL = "PdfViewerActivity.pdfUrl"

        fun newLaunchIntent(context: Context, title: String, pdfUrl: String): Intent {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_PDF_URL, pdfUrl)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pdf_viewer)

        // Set toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // If the title extra is missing, this gets null.
        title = intent.getStringExtra(EXTRA_TITLE)

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would throw away the restored one.
        if (savedInstanceState == null) {
            val pdfUrl = intent.getStringExtra(EXTRA_PDF_URL)
            val fragment = PdfViewerFragment.newInstance(pdfUrl)
            supportFragmentManager.beginTransaction()
                    .replace(contentContainer.id, fragment, fragment.javaClass.simpleName)
                    .commit()
        }
    }
}
