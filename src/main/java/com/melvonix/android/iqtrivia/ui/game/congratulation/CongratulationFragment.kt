/*
 * Shows the winner congratulation screen as the view half of an MVP pair. The winning UUID travels
 * in the arguments, and handleArguments passes it to the presenter. onViewCreated then attaches
 * the view, and the presenter either fills the popup or asks for dismissal. Button clicks go back
 * to the presenter, and dismissal is handed to the optional listener.
 */
package com.melvonix.android.iqtrivia.ui.game.congratulation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.extensions.getLocalisedShareGameIntent
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.squareup.picasso.Picasso

import java.util.UUID

import javax.inject.Inject

class CongratulationFragment : BaseMvpFragment(), CongratulationContracts.View {

    /**
     * Set only by newInstance; when it is null, dismiss has no effect.
     */
    internal var fragmentListener: FragmentListener? = null

    @Inject
    lateinit var mPresenter: CongratulationContracts.Presenter<CongratulationContracts.View>

    override fun getPresenter(): BasePresenter<CongratulationContracts.View> {
        return mPresenter
    }

    /**
     * Injection runs before super.onAttach, so the presenter field is filled first.
     */
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_congratulation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAttachView reads what initPresenter stored, so initPresenter must have run before
        // this. Without it the presenter finds no winning record and calls dismiss.
        mPresenter.onAttachView(this)
    }

    override fun handleArguments(arguments: Bundle) {

        // A missing or non-UUID value gives null, which leaves the presenter without a winning
        // record.
        val userProfileUuid = arguments.getSerializable(ARG_GAME_SESSION_DETAIL_WINNING_UUID) as? UUID

        mPresenter.initPresenter(userProfileUuid)

    }

    override fun initViews(view: View) {

    }

    override fun openShareScreen(name: String) {

        val context = requireContext()
        val intent = context.getLocalisedShareGameIntent(name)

        startActivity(Intent.createChooser(intent, resources.getString(R.string.fragment_congratulation_button_share)))
    }

    override fun showUserCongratulationPopup(name: String, prizeWon: String?, imageUrl: String?, showGamePriceLabel :Boolean) {
        requireView().findViewById<TextView>(R.id.usernameTextView).text = name

        requireView().findViewById<TextView>(R.id.prizeWonTextView).apply {
            text = prizeWon
            // When the label flag is false, the prize line is removed from the layout, not just
            // hidden.
            visibility = if (showGamePriceLabel) {View.VISIBLE} else { View.GONE }
        }

        // A null imageUrl, which the presenter also passes for an empty URL, leaves only the
        // default avatar placeholder.
        Picasso.get().load(imageUrl)
                .fit()
                .placeholder(R.drawable.ic_default_avatar)
                .into(requireView().findViewById<ImageView>(R.id.profileImageView))

        // Clicks are wired only here, so the buttons respond only after the popup has been filled.
        requireView().findViewById<Button>(R.id.shareButton).setOnClickListener {
            mPresenter.onShareClick()
        }

        requireView().findViewById<Button>(R.id.continueWatchingButton).setOnClickListener {
            mPresenter.onContinueWatchingClick()
        }
    }

    override fun dismiss() {
        // The fragment does not remove itself; the listener decides how it goes away.
        fragmentListener?.onDismiss(this)
    }

    companion object {

        private const val ARG_GAME_SESSION_DETAIL_WINNING_UUID = "GameSessionDetailWinning.uuid"

        fun newInstance(userProfileUuid: UUID, fragmentListener: FragmentListener? = null): CongratulationFragment {

            val fragment = CongratulationFragment()
            val args = Bundle()
            args.putSerializable(ARG_GAME_SESSION_DETAIL_WINNING_UUID, userProfileUuid)
            fragment.arguments = args
            fragment.fragmentListener = fragmentListener
            return fragment
        }
    }

    interface FragmentListener {
        fun onDismiss(fragment: CongratulationFragment)
    }

}
