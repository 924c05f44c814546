/*
 * Feeds avatars into a RecyclerView that uses one cell layout. Each cell's image is loaded through
 * Picasso, and taps are passed to the listener. updateDataSet swaps in the whole list and redraws
 * everything. Each view holder remembers the avatar last bound to it, so its click handler, set
 * once at creation, always reports the current avatar.
 */
package com.melvonix.android.iqtrivia.ui.avatar

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Avatar
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.cell_avatar.view.*

class AvatarsRecyclerViewAdapter(
  private val listener: AvatarsListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var avatars: List<Avatar> = ArrayList()


  override fun getItemCount(): Int {
    return avatars.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val model: Avatar = avatars[position]

    // Every holder comes from onCreateViewHolder as an AvatarViewHolder, so this check always
    // passes.
    if (holder is AvatarViewHolder) {
      (holder as? AvatarViewHolder)?.updateData(model)
    }

  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {

    val view: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.cell_avatar, parent, false)

    val holder: RecyclerView.ViewHolder = AvatarViewHolder(
        view, listener
    )

    return holder
  }


  fun updateDataSet(avatars: List<Avatar>) {
    // notifyDataSetChanged redraws every cell, since no per-item change tracking is done.
    this.avatars = avatars
    notifyDataSetChanged()
  }


  class AvatarViewHolder(
    itemView: View,
    listener: AvatarsListListener
  ) : RecyclerView.ViewHolder(itemView) {

    /**
     * updateData must set this before a click reaches the listener, because the lateinit has no
     * value until the first bind.
     */
    private lateinit var avatar: Avatar


    init {
      itemView.setOnClickListener {
        listener.onAvatarClick(avatar)
      }
    }


    fun updateData(avatar: Avatar) {
      this.avatar = avatar

      // fit() sizes the image to the ImageView's measured bounds. The default avatar shows until
      // loading finishes.
      Picasso
          .get()
          .load(this.avatar.photoUrl?.url)
          .fit()
          .placeholder(R.drawable.ic_default_avatar)
          .into(itemView.imageImageView)
    }

  }

}
