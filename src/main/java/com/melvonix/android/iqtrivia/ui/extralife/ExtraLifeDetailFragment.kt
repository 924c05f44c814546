/*
 * Shows the current user's name and extra-life count, sizes a decorative animation to the screen
 * width, and offers a share button that invites friends. The user profile is read once in
 * onViewCreated from the injected data manager, so injection in onAttach has to finish before the
 * view is built.
 */
package com.melvonix.android.iqtrivia.ui.extralife

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.extensions.getLocalisedShareGameIntent
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import javax.inject.Inject

class ExtraLifeDetailFragment : VipLiveBaseFragment() {

    companion object {
        fun newInstance(): ExtraLifeDetailFragment {
            return ExtraLifeDetailFragment()
        }
    }

    @Inject
    lateinit var dataManager: IDataManager

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so dataManager is set before any later lifecycle
        // step. If fragmentComponent is null, the lateinit field stays unset and reading it in
        // onViewCreated throws.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_extra_life_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userProfile = dataManager.userRepository.getUserProfile()

        val width = resources.displayMetrics.widthPixels.toDouble()
        // The height is three quarters of the screen width. For example, a width of 1080 px gives
        // a height of 810.0, stored as 810.
        val height = width / 4F * 3F // aspect ratio 4:3

        // The referral-code field shows the profile name. With no profile the text is set to null,
        // which TextView shows as empty.
        requireView().findViewById<TextView>(R.id.referralCodeTextView).text = userProfile?.name

        // When the profile is null, the text is set to null, which TextView shows as empty.
        requireView().findViewById<TextView>(R.id.lifeCountTextView).text = userProfile?.extraLives?.toString()

        requireView().findViewById<LottieAnimationView>(R.id.decoAnimationView).layoutParams.height = height.toInt()

        requireView().findViewById<Button>(R.id.shareButton).setOnClickListener {
            // The name captured when the view was created goes into the share intent. The chooser
            // lets the user pick which app sends it.
            val shareGameIntent = requireContext().getLocalisedShareGameIntent(userProfile?.name)
            startActivity(Intent.createChooser(shareGameIntent, resources.getString(R.string.fragment_game_lounge_message_invite_friends)))
        }
    }
}
