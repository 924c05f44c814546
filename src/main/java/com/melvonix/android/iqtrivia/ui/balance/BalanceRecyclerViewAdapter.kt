/*
 * Shows a balance screen as a list: row 0 is a header with the user's balance, a take-money button
 * and a toggle between the two balance types, and every later row shows one transaction. The owner
 * pushes a transaction list and the selected type together through updateDataSet, which rebinds
 * every row. Header clicks go to BalanceListListener. The header's toggle is set by its own click
 * handlers and again on each bind from selectedBalanceType. Transaction rows fill different views
 * per type: cash-out rows also show status and bank reference, while money-prize rows hide that
 * group.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.melvonix.android.framework.extensions.stringWithFormat
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.minimumCashOutAmount
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.BalanceType
import com.melvonix.android.iqtrivia.data.models.Transaction
import com.melvonix.android.iqtrivia.data.models.TransactionStatus
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah

class BalanceRecyclerViewAdapter(
    private val listener: BalanceListListener,
    val dataManager: IDataManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Transactions listed below the header; adapter position p maps to transactions[p - 1].
     */
    private var transactions: List<Transaction> = ArrayList()
    private var selectedBalanceType: BalanceType = BalanceType.values().first()

    override fun getItemCount(): Int {
        // The extra one is the header, so an empty list still yields one row, the header alone.
        return transactions.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            // Offset by one because position 0 is the header; for example, position 3 shows
            // transactions[2].
            val transaction = transactions[position - 1]
            val transactionViewHolder = holder as TransactionViewHolder
            transactionViewHolder.updateData(transaction, selectedBalanceType)
        } else {
            // Rebinding the header re-applies the toggle from selectedBalanceType, so a recycled
            // header matches the current data set even if its init or its click handlers left a
            // different state.
            val cashOut = selectedBalanceType == BalanceType.CASH_OUT
            val context = holder.itemView.context
            val moneyPrizeButton = holder.itemView.findViewById<Button>(R.id.moneyPrizeButton)
            val cashOutButton = holder.itemView.findViewById<Button>(R.id.cashOutButton)
            moneyPrizeButton.isSelected = !cashOut
            cashOutButton.isSelected = cashOut
            // The selected button gets white text and the other gets the primary color, matching
            // the colors the header's own click handlers set.
            moneyPrizeButton.setTextColor(ContextCompat.getColor(context, if (cashOut) R.color.colorPrimary else android.R.color.white))
            cashOutButton.setTextColor(ContextCompat.getColor(context, if (cashOut) android.R.color.white else R.color.colorPrimary))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {

            VIEW_TYPE_HEADER -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.cell_balance_header, parent, false)
                // The header gets the user repository so it can read the balance at creation and
                // again on each take-money click.
                TransactionHeader(view, dataManager.userRepository, listener)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.cell_balance_transaction, parent, false)
                TransactionViewHolder(view, listener)
            }
        }
    }

    /**
     * List and type are replaced together, and every row is rebound, because the header's toggle
     * also depends on the type.
     */
    fun updateDataSet(transactions: List<Transaction>, selectedBalanceType: BalanceType) {
        this.transactions = transactions
        this.selectedBalanceType = selectedBalanceType
        notifyDataSetChanged()
    }

    /*
            View Holders
     */

    class TransactionHeader(
        itemView: View,
        userRepository: IUserRepository,
        listener: BalanceListListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Read once in init, so a header that already exists keeps the value it had when it was
         * created.
         */
        private var minimumCashOutAmount: Double = 0.0
        private val cashOutButton: Button = itemView.findViewById(R.id.cashOutButton)
        private val moneyPrizeButton: Button = itemView.findViewById(R.id.moneyPrizeButton)
        private val disclaimerTextView: TextView = itemView.findViewById(R.id.disclaimerTextView)

        /**
         * Starts with money prize selected; onBindViewHolder later overrides this from the
         * adapter's selected type.
         */
        init {
            minimumCashOutAmount = HarbourSettingsController.minimumCashOutAmount
            moneyPrizeButton.isSelected = true
            cashOutButton.isSelected = false

            moneyPrizeButton.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
            cashOutButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
            disclaimerTextView.text = itemView.context
                .getString(R.string.fragment_balance_list_message_disclaimer,
                    minimumCashOutAmount.getCurrencyStringInRupiah()
                )
            // The balance text is set only here, when the holder is created; binds do not refresh
            // it. A null profile shows 0.0.
            itemView.findViewById<TextView>(R.id.balanceCountTextView).text = (userRepository.getUserProfile()?.balance ?: 0.0).getCurrencyStringInRupiah()
            itemView.findViewById<Button>(R.id.takeMoneyButton).setOnClickListener { view ->
                val currentBalance = userRepository.getUserProfile()?.balance ?: 0.0
                // The balance is read again at click time; for example, a balance of 40000 against
                // a minimum of 50000 turns the disclaimer negative and skips the listener, while
                // exactly 50000 passes.
                if (currentBalance >= minimumCashOutAmount) {
                    disclaimerTextView.setTextColor(ContextCompat.getColor(view.context, R.color.colorBlack3))
                    listener.onBalanceTakeMoneyButtonClick()
                } else {
                    disclaimerTextView.setTextColor(ContextCompat.getColor(view.context, R.color.colorNegative))
                }
            }
            // The buttons change at once and then the listener is told; the adapter's stored type
            // changes only when updateDataSet is called.
            itemView.findViewById<Button>(R.id.moneyPrizeButton).setOnClickListener { view ->
                moneyPrizeButton.isSelected = true
                cashOutButton.isSelected = false
                moneyPrizeButton.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
                cashOutButton.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
                listener.onBalanceMoneyPrizeSelected()
            }
            itemView.findViewById<Button>(R.id.cashOutButton).setOnClickListener { view ->
                moneyPrizeButton.isSelected = false
                cashOutButton.isSelected = true
                moneyPrizeButton.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
                cashOutButton.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
                listener.onBalanceCashOutSelected()
            }
        }
    }

    class TransactionViewHolder(itemView: View,
                                listener: BalanceListListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned in updateData before either populate helper reads it; reading it earlier
         * throws.
         */
        private lateinit var transaction: Transaction
        private val dateTimeFormat = "dd-MM-yyyy - HH:mm"

        /*
                Helpers
         */

        private fun populateCashOutViewHolder() {
            // A null amount leaves every view untouched, so a recycled holder keeps the previous
            // transaction's content.
            transaction.amount?.let { amountDouble ->
                val status = TransactionStatus.values().firstOrNull {
                    // Matches by uppercasing the status's string form; a status with no matching
                    // rawValue falls back to the first enum constant.
                    it.rawValue == transaction.status.toString().toUpperCase()
                } ?: TransactionStatus.values().first()

                // A null updatedAt sets the text to null.
                itemView.findViewById<TextView>(R.id.updatedAtTextView).text = transaction.updatedAt?.stringWithFormat(dateTimeFormat)

                itemView.findViewById<TextView>(R.id.statusTextView).text = status.localizedDisplayTitle(itemView.context).toUpperCase()
                itemView.findViewById<TextView>(R.id.amountTextView).text = amountDouble.getCurrencyStringInRupiah()
                itemView.findViewById<TextView>(R.id.bankRefNoTextView).text = transaction.bankRefNo
                itemView.findViewById<LinearLayout>(R.id.transactionViewGroup).visibility = View.VISIBLE
            }
        }

        private fun populateMoneyPrizeViewHolder() {
            transaction.amount?.let { amountDouble ->
                itemView.findViewById<TextView>(R.id.updatedAtTextView).text = transaction.updatedAt?.stringWithFormat(dateTimeFormat)
                itemView.findViewById<TextView>(R.id.amountTextView).text = amountDouble.getCurrencyStringInRupiah()
                // Hides the status and bank-reference group that cash-out rows make visible.
                itemView.findViewById<LinearLayout>(R.id.transactionViewGroup).visibility = View.GONE
            }
        }

        /*
                Functional
         */

        fun updateData(transaction: Transaction, selectedBalanceType: BalanceType) {
            this.transaction = transaction
            // Each BalanceType has its own branch, so every transaction row is filled by exactly
            // one helper.
            when (selectedBalanceType) {
                BalanceType.MONEY_PRIZE -> { populateMoneyPrizeViewHolder() }
                BalanceType.CASH_OUT -> { populateCashOutViewHolder() }
            }
        }
    }
}
