/*
 * Keeps one process-wide list of GcmRemoteMessage objects mirrored in a private JSON file. The
 * list is filled from the file at application start, and new messages are appended through
 * receiveMessage. Every change made here (receive, mark read) is followed by save, which rewrites
 * the whole file from the list. Callers share the list itself, so edits they make through
 * allMessages show up in the next save.
 */
package com.melvonix.android.framework.firebase

import android.app.Application
import android.content.Context

import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.Executors

import org.json.JSONArray
import org.json.JSONException

object GcmRemoteMessagesController {

    private const val FILENAME = "gcm_notifications.json"

    private val messages = arrayListOf<GcmRemoteMessage>()

    private val threadPool = Executors.newCachedThreadPool()

    /**
     * Hands out the live list, not a copy.
     */
    fun allMessages() : ArrayList<GcmRemoteMessage> {
        return GcmRemoteMessagesController.messages
    }

    fun markAllMessagesRead(context: Context) {
        for (message in messages) {
            message.readAt = Date()
        }

        GcmRemoteMessagesController.save(context)
    }

    fun markAsRead(context: Context, message: GcmRemoteMessage) {
        // Matching is by uuid, so a different instance carrying the same id still marks the stored
        // one; an unknown id marks nothing, yet the file is still rewritten.
        val relatedMessage = messages.firstOrNull { it.uuid == message.uuid }
        relatedMessage?.readAt = Date()

        GcmRemoteMessagesController.save(context)
    }

    fun onCreateApplication(application: Application) {
        loadRemoteMessages(application.applicationContext)
    }

    /**
     * Loads the stored messages from disk, replacing the in-memory list,
     * and invokes [completion] afterwards whether or not loading succeeded.
     */
    private fun loadRemoteMessages(context: Context, completion: (() -> Unit)? = null) {
        // Load data from disk
        threadPool.run {
            try {
                // Reads as many bytes as available() reports in one read call, then decodes them
                // as UTF-8.
                val byteArray = BufferedInputStream(context.openFileInput(FILENAME)).use { inputStream ->
                    val bytes = ByteArray(inputStream.available())

                    @Suppress("ResultOfMethodCallIgnored")
                    inputStream.read(bytes)
                    bytes
                }

                val jsonString = String(byteArray, Charsets.UTF_8)
                val jsonArray = JSONArray(jsonString)
                // Clearing happens only after the text parsed as an array, so a missing or
                // unparsable file leaves the current list as it was.
                GcmRemoteMessagesController.messages.clear()

                for (i in 0 until jsonArray.length()) {
                    val json = jsonArray.getJSONObject(i)
                    GcmRemoteMessagesController.messages.add(
                        GcmRemoteMessage(json)
                    )
                }
            }

            catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            catch (e: IOException) {
                e.printStackTrace()
            }

            catch (e: JSONException) {
                e.printStackTrace()
            }

            finally {
                // Runs even when loading failed, so receiveMessage still adds and saves its
                // message.
                completion?.invoke()
            }
        }
    }

    fun receiveMessage(context: Context, message: GcmRemoteMessage) {
        // An empty list may only mean nothing has been loaded yet; loading first keeps the save
        // below from replacing the stored messages with just the new one.
        if (messages.isEmpty()) {
            loadRemoteMessages(context) {
                messages.add(message)
                GcmRemoteMessagesController.save(context)
            }
        }

        else {
            messages.add(message)
            GcmRemoteMessagesController.save(context)
        }
    }

    /**
     * Persists the current messages onto the disk.
     */
    fun save(context: Context) {
        val ctx = context.applicationContext
        val jsonArray = JSONArray()
        messages.map { it.toJson() }.forEach { jsonObject ->
            jsonArray.put(jsonObject)
        }

        try {
            // MODE_PRIVATE replaces the previous contents, so after a successful write the file
            // holds just the current list.
            ctx.openFileOutput(FILENAME, Context.MODE_PRIVATE).use { outputStream ->
                outputStream.flush()
                outputStream.write(jsonArray.toString().toByteArray(Charsets.UTF_8))
            }
        }

        catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
