package com.melvonix.android.iqtrivia.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.network.IQTriviaError
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

/**
 * Viewer for displaying PDF files from URLs
 */
class PdfViewerFragment : BaseFragment() {

    // Private variables
    private var pdfUrl: String? = null

    companion object {
        const val ARG_PDF_URL = "PdfViewerFragment.url"

        /**
         * Create a new instance of this fragment using the provided parameters
         *
         * @param pdfUrl Full path of the PDF file
         *
         * @return New instance of this fragment
         */
        fun newInstance(pdfUrl: String) = PdfViewerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PDF_URL, pdfUrl)
            }
        }
    }

    /**
     * Load PDF document from external URL
     */
    private fun loadDocument() {
        context?.let {
            pdfUrl?.let { url ->
                requireView().findViewById<ProgressBar>(R.id.progressBar).let { progressBar ->
                    progressBar.visibility = View.VISIBLE
                }

                IQTriviaRestClient.shared(it).downloadFile(url, object : IQTriviaRestClient.DownloadListener {

                    /**
                     * Download task method is called once completed, this method will check if download was successful and
                     * assign file object to PdfView for viewing file contents on device.
                     *
                     * The ProgressBar is dismissed once the PDF has loaded or failed to load.
                     */
                    override fun onComplete(file: File?, error: IQTriviaError?) {
                        // Avoid any code execution on this Fragment if no longer visible
                        if (!isVisible) {
                            return
                        }

                        error?.let {
                            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            showErrorDialog(Exception(getString(R.string.fragment_pdf_viewer_message_error_generic)))
                        } ?: run {
                            file?.let { file ->
                                requireView().findViewById<PDFView>(R.id.pdfView).fromFile(file).onLoad {
                                    requireView().findViewById<ProgressBar>(R.id.progressBar).let { progressBar ->
                                        progressBar.visibility = View.GONE
                                    }
                                }.onError {
                                    requireView().findViewById<ProgressBar>(R.id.progressBar).let { progressBar ->
                                        progressBar.visibility = View.GONE
                                    }
                                }.load()
                            } ?: run {
                                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                                showErrorDialog(Exception(getString(R.string.fragment_pdf_viewer_message_error_generic)))
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Class lifecycle method
     *
     * Set a reference to the PDF URL passed in the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pdfUrl = arguments?.getSerializable(ARG_PDF_URL) as String
    }

    /**
     * Class lifecycle method
     *
     * Inflate custom view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pdf_viewer, container, false)
    }

    /**
     * Class lifecycle method
     *
     * Begin downloading the PDF file as soon as the view is created or recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadDocument()
    }
}
