/*
 * Binds a list of VodVideo rows into a RecyclerView. A tap is reported as a position through the
 * constructor callback, and the owner maps it back to its own list.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodvideos

import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.VodVideo
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_vod_video.view.*

class VodVideosAdapter(private val onVodVideoClick: (position: Int) -> Unit): RecyclerView.Adapter<VodVideosAdapter.VodVideoViewHolder>() {

    private var mVodVideos: ArrayList<VodVideo> = ArrayList()

    override fun getItemCount(): Int {
        return mVodVideos.count()
    }

    override fun onBindViewHolder(holder: VodVideoViewHolder, position: Int) {
        val vodVideo = mVodVideos[position]
        holder.bind(vodVideo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodVideoViewHolder {
        return VodVideoViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vod_video, parent, false))
    }

    // Holds the caller's list by reference and redraws every row. Later changes to that list
    // appear only after another refresh.
    fun refreshVodVideos(vodVideos: ArrayList<VodVideo>) {
        mVodVideos = vodVideos
        notifyDataSetChanged()
    }

    inner class VodVideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(vodVideo: VodVideo) {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so the index follows the row's
                // current place in the list.
                if (adapterPosition != RecyclerView.NO_POSITION) onVodVideoClick(adapterPosition)
            }

            itemView.tvInfluencerName.text = vodVideo.influencerName
            // The upload date is left empty when createdAt is missing. It is shown relative to now,
            // such as "2 days ago".
            itemView.tvVideoUploadDate.text = vodVideo.createdAt?.let {
                DateUtils.getRelativeTimeSpanString(it.time)
            } ?: ""
            itemView.tvVideoTitle.text = vodVideo.title

            Picasso.get().load(vodVideo.thumbnail).into(itemView.ivVodVideoThumbnail)
        }
    }
}
