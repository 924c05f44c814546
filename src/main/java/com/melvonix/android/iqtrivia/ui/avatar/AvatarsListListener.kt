/*
 * Callback through which the avatar grid's cells report which avatar was tapped.
 */
package com.melvonix.android.iqtrivia.ui.avatar

import com.melvonix.android.iqtrivia.data.models.Avatar

interface AvatarsListListener {

  /**
   * OnClickListener on avatar item
   *
   * @param avatar Avatar selected
   */
  fun onAvatarClick(avatar: Avatar)

}
