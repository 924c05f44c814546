/*
 * Renders each exchange rate as a row showing its point amount and a button labelled with the
 * value formatted in rupiah. Button taps reach the supplied callback as the row's adapter
 * position. The list is replaced whole by refreshExchangeRates.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.ExchangeRate
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah

import java.util.ArrayList

class ExchangeRatesAdapter(private val onConvertClick: (Int) -> Unit): RecyclerView.Adapter<ExchangeRatesAdapter.ExchangeRateViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until the first refresh.
     */
    private var mExchangeRates = arrayListOf<ExchangeRate>()

    override fun getItemCount(): Int = mExchangeRates.size

    override fun onBindViewHolder(holder: ExchangeRateViewHolder, position: Int) {
        holder.bind(mExchangeRates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeRateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_exchange_rate, parent, false)
        return ExchangeRateViewHolder(view)
    }

    fun refreshExchangeRates(exchangeRates: ArrayList<ExchangeRate>) {
        // Holds the caller's list itself instead of copying it. notifyDataSetChanged then makes
        // every visible row rebind.
        mExchangeRates = exchangeRates
        notifyDataSetChanged()
    }

    inner class ExchangeRateViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(exchangeRate: ExchangeRate) {
            itemView.findViewById<TextView>(R.id.tvPoints).text = exchangeRate.point
            // The text_exchange_value string is a format pattern that receives the
            // rupiah-formatted value as its argument.
            itemView.findViewById<Button>(R.id.btnExchangePoint).text = String.format(
                    itemView.context.getString(R.string.text_exchange_value),
                    exchangeRate.value.getCurrencyStringInRupiah()
            )
            // The listener is set again on every bind, which replaces the one left on a recycled
            // view.
            itemView.findViewById<Button>(R.id.btnExchangePoint).setOnClickListener {
                // The position is read when the button is tapped rather than when the row is
                // bound, so it follows moved items. NO_POSITION, seen while a layout change is
                // pending, is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onConvertClick(position)
                }
            }
        }
    }
}
