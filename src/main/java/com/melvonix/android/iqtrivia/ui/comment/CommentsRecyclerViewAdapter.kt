/*
 * Shows comments in a RecyclerView, one line each, with the user name and colon in bold before the
 * message. Comments are only appended: addToComments adds each one to the end of the list and
 * reports just that insertion, so only the new row is bound. onBindViewHolder hands the comment at
 * a position to its holder, which builds the styled text.
 */
package com.melvonix.android.iqtrivia.ui.comment

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melvonix.android.framework.util.StringUtils
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Comment

import java.util.ArrayList

class CommentsRecyclerViewAdapter(var dataManager: IDataManager)
    : RecyclerView.Adapter<CommentsRecyclerViewAdapter.CommentViewHolder>() {
    /**
     * Backing list in display order; it only grows.
     */
    private val mComments = ArrayList<Comment>()

    fun addToComments(comment: Comment) {
        mComments.add(comment)
        // Index of the new last item; for example, the third comment is inserted at 2.
        notifyItemInserted(mComments.count() - 1)
    }

    override fun getItemCount(): Int {
        return mComments.count()
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = mComments[position]
        holder.updateData(comment, dataManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_comment, parent, false)
        return CommentViewHolder(view)
    }

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageTextView: TextView = itemView.findViewById(R.id.messageTextView) as TextView
        private var comment: Comment? = null

        fun updateData(comment: Comment, dataManager: IDataManager) {
            this.comment = comment

            val message = "${comment.userName}: ${comment.message}"

            val context = itemView.getContext()
            // Bold starts at 0 and covers the name plus the colon, so for the name "Ann" it is
            // Range(0, 4), which leaves the space and the message plain.
            val styledMessage = StringUtils.StyledSpannableBuilder(message, context)
                    .addStyle(StyleSpan(Typeface.BOLD), StringUtils.Range(0, "${comment.userName}:".length))
                    .build()
            messageTextView.text = styledMessage
        }
    }
}
