/*
 * Checks that the app's shared Gson reads a cart item the way the app needs: keys mapped to
 * differently named fields, a derived total, and a value left unread.
 */
package com.melvonix.android.iqtrivia.data

import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.data.models.CartItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.UUID

class ModelsTest : AppTest() {

    private val uuid = UUID.fromString("0b5e7c1a-1d2b-4c3d-9e8f-001122334455")

    @Test
    fun cartItemIsReadWithTheAppsExposeOnlyGson() {
        val json = """{"uuid":"$uuid","productUuid":"$uuid","quantity":2,"price":1500.0,
            "title":"Cap","type":"vod","infos":[{"question":"Size?","description":"S, M or L"}]}"""

        val item = app.component.gson.fromJson(json, CartItem::class.java)

        assertEquals(uuid, item.productGameUuid)
        // 2 items at 1500.0 each give 3000.
        assertEquals(3000f, item.totalPrice)
        assertEquals("Size?", item.productAdditionalInfos!![0].title)
        // The JSON carries a type, yet the field stays null.
        assertNull(item.type)
    }
}
