/*
 * Container fragment that inflates a routing layout and, once its view exists, swaps a fresh
 * AvatarsListFragment into that layout's routing container. It also reads an optional avatar UUID
 * from its arguments, which newInstance fills only when one is given. The argument key holds the
 * same text as the activity's extra key.
 */
package com.melvonix.android.iqtrivia.ui.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

import java.util.UUID

/**
 * Routing fragment for avatar display
 */
class AvatarRoutingFragment : BaseFragment() {

  private var avatarUuid: UUID? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    avatarUuid = arguments?.getSerializable(ARG_AVATAR_UUID) as? UUID
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
        R.layout.fragment_base_routing, container, false
    )
  }

  /**
   * This runs on every view creation, so each time the view is created a new list fragment is
   * committed into the container.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val defaultRoutingFragment: AvatarsListFragment = AvatarsListFragment()
    val routingContainer: FrameLayout =
        this.view!!.findViewById(R.id.routingContainer)
    val routingClassTag: String =
        defaultRoutingFragment::class.java.simpleName

    // The transaction goes through this fragment's child fragment manager and targets the container by
    // its view id. The tag is the list fragment's simple class name.
    childFragmentManager
        .beginTransaction()
        .replace(
            routingContainer.id, AvatarsListFragment(), routingClassTag
        )
        .commit()

  }


  companion object {

    /** Bundle data key for avatar UUID */
    const val ARG_AVATAR_UUID: String = "Avatar.uuid"


    /**
     * Static method to facilitate passing variable to this fragment
     *
     * @param avatarUuid Avatar unique ID
     *
     * @return Fragment instance
     */
    fun newInstance(
      avatarUuid: UUID? = null
    ): AvatarRoutingFragment {
      val fragment: AvatarRoutingFragment = AvatarRoutingFragment()
      val args: Bundle = Bundle()

      // Leaving the key out when the UUID is null makes the lookup in onCreate yield null.
      if (avatarUuid != null) {
        args.putSerializable(ARG_AVATAR_UUID, avatarUuid)
      }

      fragment.arguments = args
      return fragment
    }
  }

}
