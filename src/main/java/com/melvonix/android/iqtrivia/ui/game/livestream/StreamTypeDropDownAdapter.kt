/*
 * Shows StreamingType values in a spinner, using one row layout for both the closed view and the
 * open list. getView and getDropDownView both pass to one private builder. The only difference is
 * that the arrow icon shows in the closed view and is hidden in the list. Rows are reused through
 * a ViewHolder kept in each view's tag.
 */
package com.melvonix.android.iqtrivia.ui.game.livestream

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvonix.android.iqtrivia.R

class StreamTypeDropDownAdapter(
        private val mContext: Context,
        var items: List<AliCloudPlayerFragment.StreamingType>) :
        ArrayAdapter<String>(mContext, R.layout.item_stream_dropdown) {

    /**
     * The count comes from items, not from ArrayAdapter's own string list, which the constructor
     * leaves empty; the row count follows items if it is replaced.
     */
    override fun getCount() = items.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return getDropDownView(convertView, parent, position, true)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return getDropDownView(convertView, parent, position, false)
    }

    private fun getDropDownView(convertView: View?,
                                parent: ViewGroup?,
                                position: Int,
                                isDropDown: Boolean): View {
        val holder: ViewHolder
        val view: View = if (null == convertView) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowView = inflater.inflate(R.layout.item_stream_dropdown, parent, false)
            holder = ViewHolder()
            holder.ivIcon = rowView.findViewById(R.id.ivStreamType)
            holder.tvLabel = rowView.findViewById(R.id.tvStreamType)
            holder.ivDropDown = rowView.findViewById(R.id.ivDropDown)
            rowView.tag = holder
            rowView
        } else {
            // A recycled view is expected to come from this builder, so its tag holds a
            // ViewHolder.
            holder = convertView.tag as ViewHolder
            convertView
        }
        holder.ivIcon?.setImageResource(items[position].image)
        holder.tvLabel?.text = context.getString(items[position].label)
        // isDropDown is true for rows in the open list, where the arrow is hidden; the closed view
        // keeps it visible.
        holder.ivDropDown?.visibility = if (isDropDown) View.GONE else View.VISIBLE

        return view
    }

    private class ViewHolder {
        internal var ivIcon: ImageView? = null
        internal var tvLabel: TextView? = null
        internal var ivDropDown: ImageView? = null
    }
}
