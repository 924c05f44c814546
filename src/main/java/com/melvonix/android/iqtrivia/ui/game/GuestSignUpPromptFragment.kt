/*
 * Shows a sign-up prompt to a guest with two buttons. Each button removes this fragment through
 * its fragment manager, then tells an optional listener whether the auth menu should follow: true
 * from showAuthMenuButton, false from continueWatchingButton. Only newInstance sets the listener,
 * and it is kept in a plain field, not in the arguments.
 */
package com.melvonix.android.iqtrivia.ui.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

class GuestSignUpPromptFragment : BaseFragment() {

    private var fragmentListener: FragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_guest_sign_up_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.showAuthMenuButton).setOnClickListener {

            // With no fragment manager the click is ignored, so neither the removal nor the
            // callback happens. The listener is called after the commit is queued.
            fragmentManager?.let {
                it.beginTransaction().remove(this).commit()
                fragmentListener?.onGuestSignUpPromptDismiss(true)
            }
        }

        requireView().findViewById<Button>(R.id.continueWatchingButton).setOnClickListener {
            fragmentManager?.let {
                it.beginTransaction().remove(this).commit()
                fragmentListener?.onGuestSignUpPromptDismiss(false)
            }
        }

    }

    companion object {

        fun newInstance(fragmentListener: FragmentListener? = null): GuestSignUpPromptFragment {

            val fragment = GuestSignUpPromptFragment()
            fragment.fragmentListener = fragmentListener
            return fragment
        }
    }

    interface FragmentListener {
        fun onGuestSignUpPromptDismiss(shouldShowAuthMenu: Boolean)
    }

}
