/*
 * Tests that WordPressClient asks a local server for a page of items with GET, sending page and
 * per_page as query parameters, and reads the JSON array it gets back into records of the
 * requested class, one per element.
 */
package com.melvonix.android.framework.volley

import android.app.Application
import android.content.Context
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

private class Post(json: JSONObject) : JsonRecord(json) {
    lateinit var title: String
    override fun toJson(): JSONObject? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordPressClientTest {

    /**
     * Points the client at the local server; everything else comes from WordPressClient.
     */
    private class Blog(context: Context, private val baseUrl: String) : WordPressClient(context) {
        override fun getBaseUrl() = baseUrl
    }

    @Test
    fun pagedListIsAskedWithPageAndPerPageAndReadIntoRecords() {
        val server = LocalServer("""[{"title":"Quiz night"},{"title":"Winners"}]""")
        val context = RuntimeEnvironment.getApplication()
        var titles: List<String>? = null

        // "posts" is joined to the base URL; 2 and 10 become the page and per_page parameters.
        Blog(context, server.url + "/wp-json/wp/v2").getListFromWordPress(context, Post::class.java, "posts", 2, 10,
            object : JsonRestClient.OnListListener<Post> {
                override fun onSuccess(data: List<Post>?) { titles = data!!.map { it.title } }
                override fun onError(error: RequestError) = fail(error.toString())
            })
        // Volley delivers its answer on the main looper, so the looper is run until the callback
        // has set titles.
        awaitOnMainLooper { titles != null }
        server.stop()

        assertEquals(listOf("Quiz night", "Winners"), titles)
        val (method, url) = server.request!!.split(" ")
        assertEquals("GET", method)
        assertEquals("/wp-json/wp/v2/posts", url.substringBefore("?"))
        // The query is compared as a set, so the order of the parameters does not matter; empty
        // pieces are dropped.
        assertEquals(setOf("page=2", "per_page=10"), url.substringAfter("?").split("&").filter { it.isNotEmpty() }.toSet())
    }
}
