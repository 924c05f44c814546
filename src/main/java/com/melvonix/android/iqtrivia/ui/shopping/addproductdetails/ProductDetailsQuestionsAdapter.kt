/*
 * Shows one row per question, with its title, description and an answer field, and reports each
 * edit through onTypeAnswer along with the row's adapter position. Each holder keeps the
 * TextWatcher it last added and removes it on rebind, so a recycled row stops reporting edits for
 * its previous question. refreshAdditionalInfos swaps the list and redraws every row.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addproductdetails

import android.support.v7.widget.RecyclerView
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.extensions.onTextChanged
import kotlinx.android.synthetic.main.item_product_question.view.*

class ProductDetailsQuestionsAdapter(private val onTypeAnswer: (Int, String) -> Unit) :
    RecyclerView.Adapter<ProductDetailsQuestionsAdapter.QuestionViewHolder>() {

    // Empty until refreshAdditionalInfos runs, so getItemCount returns 0 at first.
    private var mAdditionalInfos: ArrayList<ProductAdditionalInfo> = arrayListOf()

    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The watcher added by the last bind; null before the first bind.
        private var mAnswerWatcher: TextWatcher? = null

        fun bind(additionalInfo: ProductAdditionalInfo): TextWatcher {

            // Removed before setText below; otherwise filling in the new text would fire the old
            // watcher and write this item's text into the previous question's answer.
            mAnswerWatcher?.let { itemView.etProductQuestionAnswer.removeTextChangedListener(it) }

            // Set content
            itemView.tvProductQuestionTitle.text = additionalInfo.title
            itemView.tvProductQuestionDescription.text = additionalInfo.description

            // Set previous answer
            if (!additionalInfo.answer.isNullOrBlank())
                // Blank answers are set to "" so a recycled row doesn't keep showing another
                // question's text.
                itemView.etProductQuestionAnswer.setText(additionalInfo.answer, TextView.BufferType.EDITABLE)
            else
                itemView.etProductQuestionAnswer.setText("", TextView.BufferType.EDITABLE)

            // Add input listener
            val watcher = itemView.etProductQuestionAnswer.onTextChanged { s, _, _, _ ->

                onTypeAnswer(adapterPosition, s.toString())
            }
            // Kept so the next bind can detach it.
            mAnswerWatcher = watcher
            return watcher
        }
    }

    override fun getItemCount(): Int {

        return mAdditionalInfos.size
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {

        holder.bind(mAdditionalInfos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        return QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_question, parent, false))
    }

    fun refreshAdditionalInfos(productAdditionalInfos: ArrayList<ProductAdditionalInfo>) {

        // The list is stored without copying.
        mAdditionalInfos = productAdditionalInfos
        // Rebinds every row, which also re-attaches each row's watcher.
        notifyDataSetChanged()
    }
}
