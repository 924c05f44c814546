/*
 * Hosts a BalanceListFragment inside a routing container layout and passes it an optional user
 * profile UUID. newInstance stores the UUID in the arguments only when it is non-null. onCreate
 * reads it back, and onViewCreated picks the matching BalanceListFragment factory and puts the
 * child into the container.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

import java.util.UUID

class BalanceRoutingFragment : BaseFragment() {

    companion object {
        /**
         * Key under which the UUID is kept in the arguments bundle.
         */
        const val ARG_USER_PROFILE_UUID = "Balance.uuid"

        fun newInstance(userProfileUuid: UUID? = null): BalanceRoutingFragment {
            val fragment = BalanceRoutingFragment()
            val args = Bundle()
            userProfileUuid?.let {
                args.putSerializable(ARG_USER_PROFILE_UUID, it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var userProfileUuid: UUID? = null

    /*
            Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves the field null when no UUID was passed.
        userProfileUuid = arguments?.getSerializable(ARG_USER_PROFILE_UUID) as? UUID
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_routing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The child replaces whatever is in the routing container through the activity's fragment
        // manager and is tagged with its class's simple name. This requires both the activity and
        // this fragment's view to be present.
        super.onViewCreated(view, savedInstanceState)

        // Fragment
        val fragment = userProfileUuid?.let { uuid -> BalanceListFragment.newInstance(uuid) }
            ?: BalanceListFragment.newInstance()

        // Transaction
        activity!!.supportFragmentManager.beginTransaction()
            .replace(this.view!!.findViewById<FrameLayout>(R.id.routingContainer).id, fragment, fragment.javaClass.simpleName)
            .commit()
    }
}
