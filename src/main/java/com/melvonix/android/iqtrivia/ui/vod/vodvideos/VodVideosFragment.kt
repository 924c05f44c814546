/*
 * Shows the video list as a tab page backed by the injected presenter. Injection happens in
 * onAttach. The presenter is attached once the view exists and then loads videos, and selecting
 * the tab reloads them. Lists flow from the presenter through showVodVideos into the adapter. The
 * adapter reports tapped positions back, and the presenter answers with openVodVideo, which
 * launches the player for that uuid.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodvideos

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.VodVideo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.TabFragmentView
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity
import kotlinx.android.synthetic.main.fragment_vod_videos.view.*
import java.util.UUID
import javax.inject.Inject

class VodVideosFragment: BaseMvpFragment(), TabFragmentView, VodVideosContracts.View {

    companion object {
        /**
         * The arguments are an empty Bundle, and readArguments reads nothing from it.
         */
        fun newInstance(): VodVideosFragment {
            val vodVideosFragment = VodVideosFragment()
            val bundle = Bundle()
            vodVideosFragment.arguments = bundle
            return vodVideosFragment
        }
    }
    
    @Inject
    lateinit var mPresenter: VodVideosContracts.Presenter<VodVideosContracts.View>
    private lateinit var mVodVideosAdapter: VodVideosAdapter

    override fun onAttach(context: Context?) {
        // Injected before super.onAttach so that mPresenter exists before any later lifecycle call
        // uses it.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onBaseUrlChanged() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vod_videos, container, false)
    }

    override fun onFragmentSelected() {
        // The list is fetched again each time the tab is selected.
        mPresenter.onRefreshFragment()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.onAttachView(this)
    }

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    override fun openVodVideo(uuid: UUID) {
        VodPlayerActivity.startActivity(requireContext(), uuid)
    }

    override fun handleArguments(arguments: Bundle) {}

    override fun initViews(view: View) {
        setupVodVideosRecyclerView()
    }

    override fun showVodVideos(vodVideos: ArrayList<VodVideo>) {
        // Requires setupVodVideosRecyclerView to have run first, since before that the lateinit
        // adapter throws.
        mVodVideosAdapter.refreshVodVideos(vodVideos)
    }
    
    private fun setupVodVideosRecyclerView() {
        mVodVideosAdapter = VodVideosAdapter { position ->
            mPresenter.onVodVideoClick(position)
        }
        // view!! throws if this runs before onCreateView has returned a view.
        view!!.rvVodVideos.adapter = mVodVideosAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        view!!.rvVodVideos.layoutManager = linearLayoutManager
    }
}
