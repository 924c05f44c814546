/*
 * Checks that ListDialogFragment shows the given title over one row per data-source item plus a
 * closing cancel row, and that tapping an item hands it to the listener and closes the dialog. The
 * fragment gets its items and listener before show(), and the pending transaction is run at once
 * so the dialog exists when it is read.
 */
package com.melvonix.android.framework.ui

import android.app.AlertDialog
import android.app.Application
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.melvonix.android.framework.R
import com.melvonix.android.framework.ui.ListDialogFragment.DialogListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListDialogFragmentTest {

    /**
     * Each item's row text comes from getTitleResource(); the expected rows below show these two
     * resources resolve to "OK" and "Later".
     */
    private enum class Source(private val title: Int) : DialogListItem {
        CAMERA(R.string.apt__button_ok), GALLERY(R.string.apt__button_later);
        override fun getTitleResource() = title
        override fun getTextColorResource() = android.R.color.black
        override fun getNameIdentifier() = name
    }

    @Test
    fun listsTheItemsAndACancelRowAndReportsThePickedItem() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup() creates the activity, so AppCompatActivity finds an
        // AppCompat theme during onCreate.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val picked = ArrayList<DialogListItem>()
        val fragment = ListDialogFragment.newInstance("Add a photo")
        fragment.setDataSource(arrayListOf(Source.CAMERA, Source.GALLERY), object : ListDialogFragment.DialogListItemListener<DialogListItem> {
            override fun onDialogItemSelected(listItem: DialogListItem) { picked.add(listItem) }
        })
        fragment.show(activity.supportFragmentManager, "sources")
        // Without this, show() only queues the transaction and fragment.dialog would still be null
        // below.
        activity.supportFragmentManager.executePendingTransactions()

        val dialog = fragment.dialog as AlertDialog
        val list = dialog.listView
        // Each adapter row is inflated on demand and read through its listItemTitleTextView, so
        // the check covers what the row layout really shows.
        val rows = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.listItemTitleTextView).text.toString()
        }
        assertEquals("Add a photo", shadowOf(dialog).title)
        // Two items give three rows: the fragment adds the cancel row after the data source's
        // items.
        assertEquals(listOf("OK", "Later", "Cancel"), rows)

        // Position 1 is the second item, GALLERY; the listener should get exactly that one, and
        // the click should close the dialog.
        list.performItemClick(null, 1, 1L)
        assertEquals(listOf<DialogListItem>(Source.GALLERY), picked)
        assertFalse(dialog.isShowing)
    }
}
