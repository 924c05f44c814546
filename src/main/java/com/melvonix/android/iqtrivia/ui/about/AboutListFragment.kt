/*
 * Shows an About screen whose rows and buttons appear only when their company info or configured
 * URL exists. Taps go to a PDF viewer, an in-app web view, the store listing or an email chooser.
 * onViewCreated sets up the listeners and draws the screen once from data already held by the
 * repository and settings. onStart then fetches company info again, hiding the list behind a
 * progress bar until the call ends. Success and failure both finish in updateViews, so the screen
 * is redrawn from repository data and settings either way.
 */
package com.melvonix.android.iqtrivia.ui.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.framework.util.IntentUtils
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.aboutFacebookUrl
import com.melvonix.android.iqtrivia.data.aboutInstagramUrl
import com.melvonix.android.iqtrivia.data.aboutTwitterUrl
import com.melvonix.android.iqtrivia.data.playStoreUrl
import com.melvonix.android.iqtrivia.data.submitQuestionUrl
import com.melvonix.android.iqtrivia.data.supportEmail
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.CompanyInfo
import com.melvonix.android.iqtrivia.data.models.CompanyInfoType
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_about_list.*

class AboutListFragment : VipLiveBaseFragment() {

    companion object {
        fun newInstance(): AboutListFragment = AboutListFragment()
    }

    // Set in onAttach; because it is lateinit, reading it before injection has run throws.
    @Inject lateinit var dataManager: IDataManager

    // The url and title go in as extras under fixed string keys, which WebViewActivity must read
    // back with exactly the same names.
    fun openWebUrl(title: String, url: String) {
        val openIntent = Intent(context, WebViewActivity::class.java)
        openIntent.putExtra("WebViewActivity.url", url)
        openIntent.putExtra("WebViewActivity.title", title)
        startActivity(openIntent)
    }

    private fun refreshFromServer() {
        // The refresh is skipped when the fragment has no context, so nothing is fetched or shown
        // while it is detached.
        context?.let {
            listViewGroup.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            // The emitted value is ignored; updateViews reads company info back from the
            // repository, and observeOn keeps the view changes on the main thread.
            val disposable = dataManager.appRepository.getCompanyInfo(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _ ->
                        listViewGroup.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE

                        updateViews()
                    }, {
                        // On failure the list is still shown and redrawn from whatever data is
                        // already held, so the user is not left on the spinner.
                        error ->
                        listViewGroup.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE

                        updateViews()

                        error.printStackTrace()
                    })
            // Each onStart adds a new subscription here through the base fragment.
            addToSubscription(disposable)
        }
    }

    private fun setupClickListeners() {
        // The tapped view is compared against each field to pick its CompanyInfoType, using the
        // same pairing as updateViews, so a new row must be added in both places.
        val views = arrayListOf(howToPlayViewGroup,
                                faqViewGroup,
                                termsButton,
                                privacyButton,
                                rulesButton)

        for (view in views) {
            view.setOnClickListener { parentView ->
                val companyInfo = if (parentView == howToPlayViewGroup) {
                    dataManager.appRepository.getCompanyInfoWithType(CompanyInfoType.HOW_TO_PLAY)
                } else if (parentView == faqViewGroup) {
                    dataManager.appRepository.getCompanyInfoWithType(CompanyInfoType.FAQ)
                } else if (parentView == termsButton) {
                    dataManager.appRepository.getCompanyInfoWithType(CompanyInfoType.TERMS)
                } else if (parentView == privacyButton) {
                    dataManager.appRepository.getCompanyInfoWithType(CompanyInfoType.PRIVACY)
                } else if (parentView == rulesButton) {
                    dataManager.appRepository.getCompanyInfoWithType(CompanyInfoType.RULES)
                } else {
                    null
                }
                // If the repository has no entry of that type, the tap does nothing.
                companyInfo?.let { viewCompanyInfo(it) }
            }
        }

        val socialMediaButtons = arrayListOf(facebookButton,
                                             instagramButton,
                                             twitterButton)
        for (button in socialMediaButtons) {
            // URL and title are picked by the same comparison; the URL is read at tap time, so if
            // the setting has since become null the tap does nothing.
            button.setOnClickListener {
                val url = if (button == facebookButton) {
                    HarbourSettingsController.aboutFacebookUrl
                } else if (button == instagramButton) {
                    HarbourSettingsController.aboutInstagramUrl
                } else if (button == twitterButton) {
                    HarbourSettingsController.aboutTwitterUrl
                } else {
                    null
                }
                if (url != null) {
                    val title = if (button == facebookButton) {
                        getString(R.string.fragment_about_list_title_facebook)
                    } else if (button == instagramButton) {
                        getString(R.string.fragment_about_list_title_instagram)
                    } else if (button == twitterButton) {
                        getString(R.string.fragment_about_list_title_twitter)
                    } else {
                        null
                    }
                    if (title != null) {
                        openWebUrl(title, url)
                    }
                }
            }
        }

        submitQuestionViewGroup.setOnClickListener {
            // The URL is read again at tap time instead of reusing the value seen when the row was
            // made visible.
            HarbourSettingsController.submitQuestionUrl?.let {
                val title = getString(R.string.fragment_about_list_title_submit_question)
                openWebUrl(title, it)
            }
        }

        reviewAppViewGroup.setOnClickListener {
            showAppInMarketStore()
        }

        contactUsViewGroup.setOnClickListener {
            // The email intent is wrapped in a chooser titled with the contact-us string, so the
            // user picks the mail app.
            val intent = IntentUtils.getEmailIntent(HarbourSettingsController.supportEmail, null, null)
            startActivity(Intent.createChooser(intent, getString(R.string.fragment_about_list_title_contact_us)))
        }
    }

    private fun showAppInMarketStore() {
        val uri = Uri.parse("market://details?id=" + activity?.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity?.packageName)))
        }
    }

    private fun updateViews() {
        // Get the current version
        try {
            // If the package info is null (for example, no activity), the version text falls back
            // to "0.0" and 0. Otherwise, a versionName of 1.2 and a versionCode of 15 fill the
            // format string's two arguments.
            val packageInfo = activity?.packageManager?.getPackageInfo(activity?.packageName, 0)
            val packageName = packageInfo?.versionName ?: "0.0"
            val versionNumber = packageInfo?.versionCode ?: 0
            buildTextView.text = getString(R.string.fragment_about_list_text_version, packageName, versionNumber)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // A row is visible only when its company info exists and has a non-blank file URL. For
        // example, a FAQ entry whose url is "  " hides the FAQ row.
        val views = arrayListOf(Pair(howToPlayViewGroup, CompanyInfoType.HOW_TO_PLAY),
                Pair(faqViewGroup, CompanyInfoType.FAQ),
                Pair(termsButton, CompanyInfoType.TERMS),
                Pair(privacyButton, CompanyInfoType.PRIVACY),
                Pair(rulesButton, CompanyInfoType.RULES))
        for (pair in views) {
            val companyInfo = dataManager.appRepository.getCompanyInfoWithType(pair.second)
            pair.first.visibility = if (companyInfo?.fileUrl?.url.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        // Submit Question
        val submitQuestionUrl = HarbourSettingsController.submitQuestionUrl
        // These checks only test for null, so an empty-string URL still shows its row.
        submitQuestionViewGroup.visibility = if (submitQuestionUrl == null) { View.GONE } else { View.VISIBLE }

        // Review App Store Listing
        val reviewAppUrl = HarbourSettingsController.playStoreUrl
        reviewAppViewGroup.visibility = if (reviewAppUrl == null) { View.GONE } else { View.VISIBLE }

        // Facebook
        val facebookUrl = HarbourSettingsController.aboutFacebookUrl
        facebookButton.visibility = if (facebookUrl == null) { View.GONE } else { View.VISIBLE }

        // Instagram
        val instagramUrl = HarbourSettingsController.aboutInstagramUrl
        instagramButton.visibility = if (instagramUrl == null) { View.GONE } else { View.VISIBLE }

        // Twitter
        val twitterUrl = HarbourSettingsController.aboutTwitterUrl
        twitterButton.visibility = if (twitterUrl == null) { View.GONE } else { View.VISIBLE }
    }

    // A missing title or URL is passed on as an empty string; requireContext throws if the
    // fragment is not attached.
    private fun viewCompanyInfo(companyInfo: CompanyInfo) {
        val intent = PdfViewerActivity.newLaunchIntent(requireContext(),
                companyInfo.title ?: "",
                companyInfo.fileUrl?.url ?: "")
        startActivity(intent)
    }

    // Injection runs before the base onAttach, so dataManager is set from the start. If
    // fragmentComponent is null, injection is skipped and later reads of dataManager throw.
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_about_list, container, false)

    override fun onStart() {
        // Runs on every start, so coming back to the screen fetches again.
        refreshFromServer()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and a first render from held data come before any network result, so the
        // screen is usable while the refresh runs.
        setupClickListeners()
        ViewCompat.setElevation(instagramButton, 8f)
        ViewCompat.setElevation(facebookButton, 8f)
        ViewCompat.setElevation(twitterButton, 8f)
        updateViews()
    }
}
