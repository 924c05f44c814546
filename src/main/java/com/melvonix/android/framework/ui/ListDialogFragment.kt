/*
 * Shows a titled list of items in an alert dialog, with one extra cancel row at the bottom, and
 * reports the tapped item to a listener. A caller builds it with newInstance, which stores the
 * title in the arguments that onCreate reads back, then passes the items and the listener through
 * setDataSource. onCreateDialog wraps the items in SourcesAdapter, which draws each row from the
 * item's string and color resources. Tapping an item row calls the listener, and every tap, cancel
 * included, dismisses the dialog.
 */
package com.melvonix.android.framework.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.melvonix.android.framework.R

class ListDialogFragment : DialogFragment() {

    /**
     * Filled only by setDataSource; the adapter copies it when the dialog is built, so items must
     * be set before onCreateDialog runs.
     */
    private val itemList = ArrayList<DialogListItem>()
    /**
     * Must be set through setDataSource before any item row is tapped, or reading this lateinit
     * field throws.
     */
    private lateinit var listener: DialogListItemListener<in DialogListItem>
    private lateinit var sourcesAdapter: SourcesAdapter<DialogListItem>
    /**
     * Stays empty unless the arguments carry TITLE_ARG.
     */
    private var title: String = ""

    companion object {
        const val TITLE_ARG = "title"

        fun newInstance(title: String): ListDialogFragment {
            return ListDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_ARG, title)
                }
            }
        }
    }

    interface DialogListItem {
        fun getTitleResource(): Int
        fun getTextColorResource(): Int
        fun getNameIdentifier(): String
    }

    interface DialogListItemListener<in T : DialogListItem> {
        fun onDialogItemSelected(listItem: T)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey(TITLE_ARG)) title = args.getString(TITLE_ARG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no context yet. The adapter is kept in a field so the click
        // handler can map a row index back to its item.
        sourcesAdapter = SourcesAdapter(context!!, itemList)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setAdapter(sourcesAdapter, DialogInterface.OnClickListener { di, index ->
                // The last row is the cancel entry and has no backing item
                if (index < itemList.size) listener.onDialogItemSelected(sourcesAdapter.getItem(index))
                // Runs for item and cancel rows alike, so any tap closes the dialog.
                di.dismiss()
            })
            .create()
    }

    /**
     * Replaces any earlier items instead of appending to them, and copies into this fragment's own
     * list, so later changes to the caller's list do not reach it.
     */
    fun setDataSource(itemList: ArrayList<DialogListItem>,
                      listener: DialogListItemListener<in DialogListItem>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        this.listener = listener
    }

    /**
     * Rows are the items followed by one cancel row: with three items getCount returns 4, and
     * position 3 shows the cancel text. getView reads the size of sources to find that cancel
     * position.
     */
    class SourcesAdapter<T: DialogListItem>(context: Context, val sources: ArrayList<T>) : ArrayAdapter<DialogListItem>(context, 0) {
        private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        private var cancelTitleStringRes: String = context.getString(R.string.apt__button_cancel)

        /**
         * Copies the items into the ArrayAdapter's own storage, which super.getCount and getItem
         * read.
         */
        init {
            sources.forEach {
                this.add(it)
            }
        }

        // One extra row for the cancel entry
        override fun getCount(): Int {
            return super.getCount() + 1
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = convertView ?: layoutInflater.inflate(R.layout.aapt_cell_generic_list_dialog,
                    parent, false)
            val cellTitleTextView: TextView = v.findViewById(R.id.listItemTitleTextView)

            // The position equal to the item count is the extra row that getCount adds.
            if (position == sources.size) {
                cellTitleTextView.text = cancelTitleStringRes
            } else {
                val listItem = getItem(position)
                // Text and color both come from the item's resource ids, so each id must resolve
                // in this context.
                if (listItem is DialogListItem) {
                    cellTitleTextView.text = context.getString(listItem.getTitleResource())
                    cellTitleTextView.setTextColor(ContextCompat.getColor(context, listItem.getTextColorResource()))
                }
            }

            return v
        }
    }
}
