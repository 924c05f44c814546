/*
 * Binds a list of point transactions into RecyclerView rows. refreshHistory swaps in the caller's
 * list and a user name, then redraws every row. Each row's holder picks its label, both icons,
 * source text and reward text by one test: whether the transaction type is the convert-to-money
 * type. Every other type shares a single "added points" layout.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.VipoinRate
import com.melvonix.android.iqtrivia.data.models.VipoinTransaction
import com.melvonix.android.iqtrivia.data.models.VipoinTransactionSubType
import com.melvonix.android.iqtrivia.data.models.VipoinTransactionType

import kotlin.math.abs

class VipoinTransactionsAdapter : RecyclerView.Adapter<VipoinTransactionsAdapter.TransactionViewHolder>() {

    /**
     * Replaced outright by refreshHistory, which stores the caller's list reference without
     * copying it, so later changes to that list show up here only after a notify call.
     */
    private var mTransaction = arrayListOf<VipoinTransaction>()
    /**
     * Shown as the source text for linked-user and game-played rows. It stays empty until
     * refreshHistory runs.
     */
    private var mUserName = ""

    override fun getItemCount(): Int {
        return mTransaction.size
    }

    override fun onBindViewHolder(
        holder: TransactionViewHolder,
        position: Int
    ) {
        val transaction = mTransaction[position]
        holder.bind(transaction)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ):
            TransactionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_vipoin_transaction, parent, false)
        return TransactionViewHolder(view)
    }

    /**
     * Declared inner so that getSourceTypeInfo can read the adapter's mUserName.
     */
    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun getTypeLabel(transaction: VipoinTransaction): String {
            return if (transaction.type == VipoinTransactionType.CONVERT_VIPOIN_TO_MONEY.type) {
                itemView.context.getString(R.string.text_exchange_point_type)
            } else {
                itemView.context.getString(R.string.text_added_points_type)
            }
        }

        /**
         * The two drawables swap roles between the two cases: a conversion shows the coin on the
         * source side, while other rows show it on the reward side.
         */
        private fun getRewardTypeDrawable(transaction: VipoinTransaction): Int {
            return if (transaction.type == VipoinTransactionType.CONVERT_VIPOIN_TO_MONEY.type) {
                R.drawable.ic_money_vipoin
            } else {
                R.drawable.ic_coin
            }
        }

        private fun getSourceTypeDrawable(transaction: VipoinTransaction): Int {
            return if (transaction.type == VipoinTransactionType.CONVERT_VIPOIN_TO_MONEY.type) {
                R.drawable.ic_coin
            } else {
                R.drawable.ic_child_vipoin
            }
        }

        /**
         * Source text is chosen in order. A conversion shows its raw amount. Otherwise, a
         * linked-user type or a game-played subtype shows mUserName. Any other row shows the
         * reference's name, or "-" when reference is null.
         */
        private fun getSourceTypeInfo(transaction: VipoinTransaction): String {
            return if (transaction.type == VipoinTransactionType.CONVERT_VIPOIN_TO_MONEY.type) {
                transaction.amount.toString()
            } else {
                if (transaction.type == VipoinTransactionType.LINKED_USER.type || transaction.subType == VipoinTransactionSubType.GAME_PLAYED.subType) {
                    mUserName
                } else {
                    transaction.reference?.name ?: "-"
                }
            }
        }

        private fun getRewardInfo(transaction: VipoinTransaction): String {
            // For a conversion, the reward is the matching rate's exchangeValue. Every other type
            // shows its point amount.
            val reward =
                if (transaction.type == VipoinTransactionType.CONVERT_VIPOIN_TO_MONEY.type) {
                    // Look up the rate whose point value matches the converted amount
                    var selectedValue: VipoinRate? = null
                    for (value in VipoinRate.values()) {
                        // abs lets a negative amount match a positive pointValue. For example, an
                        // amount of -500 would select the first rate whose pointValue is 500.
                        if (value.pointValue == abs(transaction.amount)) {
                            selectedValue = value
                            break
                        }
                    }

                    selectedValue?.exchangeValue
                } else {
                    transaction.amount.toString()
                }
            // The "+ " prefix is added in every case, whatever the sign of the amount.
            return "+ $reward"
        }

        /**
         * Each view is looked up by id again on every bind. No references are cached in the
         * holder.
         */
        fun bind(transaction: VipoinTransaction) {
            itemView.findViewById<TextView>(R.id.tvTransactionType).text =
                getTypeLabel(transaction)
            itemView.findViewById<TextView>(R.id.tvTransactionTypeSourceInfo).text =
                getSourceTypeInfo(transaction)

            itemView.findViewById<ImageView>(R.id.ivTransactionSourceType).setImageResource(
                getSourceTypeDrawable(transaction)
            )

            itemView.findViewById<TextView>(R.id.tvTransactionDate).text =
                transaction.formattedDate

            itemView.findViewById<TextView>(R.id.tvTransactionReward).text = getRewardInfo(transaction)
            itemView.findViewById<ImageView>(R.id.ivTransactionRewardType).setImageResource(
                getRewardTypeDrawable(
                    transaction
                )
            )
        }
    }

    /**
     * notifyDataSetChanged redraws all rows, because the whole list and the name may have changed
     * together.
     */
    fun refreshHistory(transaction: ArrayList<VipoinTransaction>, userName: String) {
        mTransaction = transaction
        mUserName = userName
        notifyDataSetChanged()
    }
}
