/*
 * Picks which child screen fills a routing container. Arguments built by newInstance may carry a
 * UUID, and onCreate reads it back. In onViewCreated, the presence of that UUID places either the
 * profile detail fragment or the change-password fragment into the inflated layout's container.
 * The choice waits until onViewCreated because the container is looked up through this.view, which
 * is set only after onCreateView returns.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

import java.util.UUID

class UserProfileRoutingFragment : BaseFragment() {

    private var userProfileUuid: UUID? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle extras
        val serializableExtra = arguments?.getSerializable(ARG_USER_PROFILE_UUID)
        // The safe cast turns a missing key or a non-UUID value into null instead of throwing, and
        // null routes to the change-password screen.
        userProfileUuid = serializableExtra as? UUID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_routing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val action = activity?.intent?.action

        val fragment: Fragment = if (userProfileUuid != null) {
            UserProfileDetailFragment.newInstance()
        } else {
            ChangePasswordFragment.newInstance()
        }

        // Swap fragment
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        val container = this.view!!.findViewById<FrameLayout>(R.id.routingContainer)
        // The child is tagged with its simple class name, so it can later be found by that name.
        // replace removes whatever that container already held in this manager.
        transaction.replace(container.id, fragment, fragment.javaClass.simpleName).commit()
    }

    companion object {

        const val ARG_USER_PROFILE_UUID = "UserProfile.uuid"

        /**
         * The key is written only for a non-null UUID, so the default call yields an empty bundle
         * that routes to change password.
         */
        fun newInstance(userProfileUuid: UUID? = null): UserProfileRoutingFragment {
            val userProfileRoutingFragment = UserProfileRoutingFragment()
            val bundle = Bundle()
            if (userProfileUuid != null) {
                bundle.putSerializable(ARG_USER_PROFILE_UUID, userProfileUuid)
            }

            userProfileRoutingFragment.arguments = bundle
            return userProfileRoutingFragment
        }
    }
}
