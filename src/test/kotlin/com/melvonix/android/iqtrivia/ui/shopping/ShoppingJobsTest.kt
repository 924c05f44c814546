/*
 * Checks the main screen's Cart tab. It lists the mug put in the server cart, and the Orders
 * button moves the orders pager to its second page, which shows the empty text.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_shopping.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShoppingJobsTest : ShopTest() {

    /** The Cart tab shows the server's cart; Orders switches to the order list. */
    @Test
    fun cartTabShowsCartAndSwitchesToOrders() {
        signIn()
        addToCart(MUG, 2)
        val main = start(MainActivity::class.java)
        // Tab index 2 is the Cart tab.
        main.bottomNavigation.currentItem = 2
        assertTrue(texts(main).toString(), idleUntil { "Quiz mug" in texts(main) })
        main.btnOrders.performClick()
        assertEquals(1, main.vpOrders.currentItem)
        val empty = main.getString(R.string.text_orders_empty)
        assertTrue(texts(main).toString(), idleUntil { empty in texts(main) })
    }
}
