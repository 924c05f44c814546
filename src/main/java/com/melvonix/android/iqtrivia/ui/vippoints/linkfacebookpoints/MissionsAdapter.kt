/*
 * Shows missions in a RecyclerView, one row per mission with its description and a prize label.
 * refreshMissions replaces the whole list and redraws every row. The adapter keeps a reference to
 * the caller's list rather than a copy.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Mission

import kotlinx.android.synthetic.main.item_mission.view.*

class MissionsAdapter : RecyclerView.Adapter<MissionsAdapter.MissionViewHolder>() {

  private var mMissions: ArrayList<Mission> = ArrayList()

  fun refreshMissions(missions: ArrayList<Mission>) {
    mMissions = missions
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return mMissions.size
  }

  override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
    val mission = mMissions[position]
    holder.bind(mission)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {
    val view = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.item_mission, parent, false)
    return MissionViewHolder(view)
  }

  class MissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(mission: Mission) {
      with(itemView) {
        tvMissionDescription.text = mission.description
        // The prize label is the value with a "+ " prefix, so a value of 50 reads "+ 50".
        tvMissionPrize.text = "+ ${mission.value}"
      }
    }
  }
}
