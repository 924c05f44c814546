/*
 * Tests JsonRecord, which fills a subclass's properties from a JSONObject by turning snake_case
 * keys into property names, reading date text into Date, nested objects into records and arrays
 * into lists of records, and skipping keys it has no property for. JsonTransform reshapes the JSON
 * first, lifting a nested object's keys to the top and renaming keys.
 */
package com.melvonix.android.framework.volley

import android.app.Application
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/** A nested record: JsonRecord finds it by the JSON key "record_owner" in its own package. */
class RecordOwner(json: JSONObject) : JsonRecord(json) {
    lateinit var name: String
    /**
     * Only reading is tested, so writing back to JSON is left empty.
     */
    override fun toJson(): JSONObject? = null
}

class Player(json: JSONObject) : JsonRecord(json) {
    lateinit var firstName: String
    lateinit var joinedAt: Date
    lateinit var recordOwner: RecordOwner
    /**
     * Array elements are read as RecordOwner records; the element type comes from the list's
     * generic type.
     */
    lateinit var scores: ArrayList<RecordOwner>
    override fun toJson(): JSONObject? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonRecordTest {

    /**
     * Parsed in the default zone, so the equality checks below hold only if JsonRecord reads date
     * text in that zone too.
     */
    private fun date(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text)

    @Test
    fun snakeCaseKeysFillSettersWithDatesNestedRecordsAndLists() {
        val player = Player(JSONObject()
            .put("first_name", "Ann")
            .put("joined_at", "2019-03-04 10:20:30")
            .put("record_owner", JSONObject().put("name", "Bob"))
            .put("scores", JSONArray().put(JSONObject().put("name", "x")).put(JSONObject().put("name", "y")))
            .put("unknown_key", 1))

        assertEquals("Ann", player.firstName)
        assertEquals(date("2019-03-04 10:20:30"), player.joinedAt)
        assertEquals("Bob", player.recordOwner.name)
        assertEquals(listOf("x", "y"), player.scores.map { it.name })
    }

    @Test
    fun transformFlattensNestedObjectsAndRenamesKeysBeforeMapping() {
        // Flattening "profile" moves its joined_at up to the top level; "nick" is renamed to
        // first_name, which Player can map.
        val transformed = JsonTransform()
            .flatten("profile")
            .transform("nick", "first_name")
            .apply(JSONObject().put("nick", "Ann").put("profile", JSONObject().put("joined_at", "2019-03-04")))

        assertFalse(transformed.has("profile"))
        val player = Player(transformed)
        assertEquals("Ann", player.firstName)
        // Date-only text is read as midnight of that day.
        assertEquals(date("2019-03-04 00:00:00"), player.joinedAt)
    }
}
