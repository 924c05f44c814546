package com.melvonix.android.iqtrivia.data

import android.os.Parcel
import com.google.gson.GsonBuilder
import com.melvonix.android.iqtrivia.data.models.CartItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelsTest {

    private val uuid = UUID.fromString("0b5e7c1a-1d2b-4c3d-9e8f-001122334455")

    @Test
    fun cartItemIsReadWithTheExposeOnlyGson() {
        // the app's Gson (ApplicationModule.provideGson) reads @Expose fields only
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val json = """{"uuid":"$uuid","productUuid":"$uuid","quantity":2,"price":1500.0,
            "title":"Cap","type":"vod","infos":[{"question":"Size?","description":"S, M or L"}]}"""

        val item = gson.fromJson(json, CartItem::class.java)

        assertEquals(uuid, item.productGameUuid)
        assertEquals(3000f, item.totalPrice)
        assertEquals("Size?", item.productAdditionalInfos!![0].title)
        assertNull(item.type)
    }

    @Test
    fun cartItemSurvivesAParcel() {
        val item = CartItem(uuid, uuid, 1, 10f, "Cap", null, arrayListOf("a.png"), "d", "vod", null, 12f)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(item, 0)
        parcel.setDataPosition(0)

        assertEquals(item, parcel.readParcelable<CartItem>(CartItem::class.java.classLoader))
        parcel.recycle()
    }
}
