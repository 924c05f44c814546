/*
 * Shows tutorial videos as a vertical list and forwards lifecycle events and row clicks to the
 * injected presenter. The presenter is injected in onAttach and attached in onViewCreated, and
 * attaching starts a load whose result arrives in showTutorialVideos. showTutorialVideos uses the
 * adapter created in initViews, so that setup must run before the first result arrives. Selecting
 * the tab reloads the list. Clicked rows reach the presenter as positions and come back as a URL
 * that an outside app opens.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.TutorialVideo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.TabFragmentView

import javax.inject.Inject

class TutorialVideosFragment : BaseMvpFragment(), TutorialVideosContracts.View, TabFragmentView {

    //region -- Variables --

    @Inject
    lateinit var mPresenter: TutorialVideosContracts.Presenter<TutorialVideosContracts.View>

    //Adapter
    private lateinit var mTutorialVideosAdapter: TutorialVideosAdapter

    //endregion

    //region -- BaseFragment --

    override fun getPresenter(): BasePresenter<*> {
        return mPresenter
    }

    //endregion

    //region -- Fragment --

    override fun onAttach(context: Context?) {
        // mPresenter is lateinit and is set only here; if fragmentComponent is null, the safe call
        // skips injection and any later use of mPresenter throws
        // UninitializedPropertyAccessException.
        fragmentComponent?.inject(this)
        super.onAttach(context)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial_videos, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's onAttachView starts a load right away, so the adapter must already exist
        // at this point.
        mPresenter.onAttachView(this)

    }

    //endregion

    //region -- TutorialVideos Contracts View --

    override fun openTutorialVideo(videoUrl: String) {

        try {
            // ACTION_VIEW hands the URL to any app that can show it; if no app can, the exception
            // is caught and only logged.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun showTutorialVideos(tutorialVideos: ArrayList<TutorialVideo>) {
        mTutorialVideosAdapter.refreshTutorialVideos(tutorialVideos)
    }

    //endregion

    //region -- Tab Fragment View --

    override fun onFragmentSelected() {
        // Each tab selection runs a fresh load and shows the progress indicator again.
        mPresenter.onRefreshFragment()
    }

    //endregion

    //region -- BaseFragment --

    override fun onBaseUrlChanged() {

    }

    override fun handleArguments(arguments: Bundle) {

    }

    override fun initViews(view: View) {
        setupTutorialsRecyclerView()
    }

    //endregion

    //region -- Private Methods --

    private fun setupTutorialsRecyclerView(){
        // The row position goes straight to the presenter, which indexes its own stored list, so
        // that list and the adapter's list must hold the same items in the same order.
        mTutorialVideosAdapter = TutorialVideosAdapter { mPresenter.onTutorialVideoClick(it) }

        // view!! throws if this runs before onCreateView has returned a view or after the view is
        // destroyed.
        val rvTutorialVideos = view!!.findViewById<RecyclerView>(R.id.rvTutorialVideos)
        rvTutorialVideos.adapter = mTutorialVideosAdapter

        // LinearLayoutManager defaults to a vertical list.
        val layoutManager = LinearLayoutManager(requireContext())
        val rvLayoutManager = view!!.findViewById<RecyclerView>(R.id.rvTutorialVideos)
        rvLayoutManager.layoutManager = layoutManager

    }

    //endregion

    //region -- Companion Object --

    companion object {

        /**
         * The attached Bundle is empty, and handleArguments does nothing with it.
         */
        fun newInstance(): TutorialVideosFragment {
            val args = Bundle()

            val fragment = TutorialVideosFragment()
            fragment.arguments = args
            return fragment
        }

    }

    //endregion

}
