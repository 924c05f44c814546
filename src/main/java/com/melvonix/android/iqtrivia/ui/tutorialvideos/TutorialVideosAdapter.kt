/*
 * Shows tutorial videos as rows in a RecyclerView, inflating one row layout per holder and filling
 * in the title, description and thumbnail in bind. A click is reported to the constructor callback
 * as the holder's current adapter position, so whoever receives it must index a list in the same
 * order as the one shown here. refreshTutorialVideos replaces the whole list and redraws every
 * row.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.TutorialVideo
import com.squareup.picasso.Picasso

class TutorialVideosAdapter(private val onTutorialVideoClick: (Int) -> Unit) : RecyclerView.Adapter<TutorialVideosAdapter.TutorialVideoViewHolder>() {

    /**
     * Starts empty, so the item count is 0 before the first refresh; refreshTutorialVideos assigns
     * the caller's list reference here.
     */
    private var mTutorialVideos: ArrayList<TutorialVideo> = ArrayList()

    override fun getItemCount(): Int {
        return mTutorialVideos.size
    }

    override fun onBindViewHolder(holder: TutorialVideoViewHolder, position: Int) {
        holder.bind(mTutorialVideos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_tutorial_video, parent, false)

        return TutorialVideoViewHolder(view)
    }


    fun refreshTutorialVideos(tutorialVideos: ArrayList<TutorialVideo>) {
        this.mTutorialVideos = tutorialVideos
        // No diff between the old and new lists is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class TutorialVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //region -- Public Methods --

        fun bind(tutorialVideo: TutorialVideo){
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after rows move; NO_POSITION, such as for a row being removed, is ignored.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onTutorialVideoClick(adapterPosition) }

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTutorialTitle)
            tvTitle.text = tutorialVideo.title
            val tvDescription = itemView.findViewById<TextView>(R.id.tvTutorialDescription)
            tvDescription.text = tutorialVideo.description

            // Picasso loads the thumbnail asynchronously and sets it on the ImageView when it
            // arrives.
            Picasso.get().load(tutorialVideo.thumbnail).into(itemView.findViewById<ImageView>(R.id.ivTutorialThumbnail))
        }

        //endregion
    }

}
