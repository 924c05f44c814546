/*
 * Keeps one record of this app install in a companion singleton and mirrors it to
 * SharedPreferences and, through HarbourInstallationsController, to a remote record. The record
 * holds a UUID, app identifier, build number, push token, launch and creation dates, free-form
 * extra values and push subscriptions. current() builds the record once, restoring stored fields,
 * then either creates the remote record or fetches its subscriptions. A non-null createdAt means
 * remote creation succeeded, and it gates remote updates in save and in token association.
 * Subscriptions wait in a pending list until a push token exists and move to the confirmed list
 * when their remote create call succeeds.
 */
package com.melvonix.android.framework.harbour.installation

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.melvonix.android.framework.extensions.UTCStringWithFormat
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.firebase.iid.FirebaseInstanceId
import java.util.Date
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class Installation(
    context: Context,
    uuid: UUID
) {

    // Public properties
    var uuid: UUID
    /**
     * appIdentifier and buildNumber are never written by save, so after a restart they keep these
     * defaults until onCreateApplication fills them again.
     */
    var appIdentifier: String = ""
    var buildNumber: Int = 0
    var remoteNotificationsDeviceToken: String? = null

    // Private properties
    private var createdAt: Date? = null
    /**
     * createdAt is set only in the success callback of the remote create call, so null here means
     * the remote record is not known to exist.
     */
    private var lastLaunchedAt: Date? = null
    /**
     * Extra values are merged into toJson and persisted as one JSON string; entries whose JSON
     * value is null are dropped when loading.
     */
    private val optionalValuesMap = HashMap<String, Any>()
    /**
     * A subscription is in at most one of the two lists through this class: it goes into
     * pendingSubscriptions first and moves to subscriptions only after a successful remote create.
     * Duplicate checks rely on Subscription equality.
     */
    private var subscriptions = ArrayList<Subscription>()
    private var pendingSubscriptions = ArrayList<Subscription>()

    init {
        this.uuid = uuid
    }

    companion object {
        val TAG = "harbour.Installation"
        private var singleton: Installation? = null

        /**
         * The first call loads or creates the record; every later call returns that same instance,
         * whatever context is passed.
         */
        fun current(context: Context): Installation {
            if (singleton == null) {
                singleton = newOrExistingInstallation(context)
            }

            return singleton!!
        }

        private fun newOrExistingInstallation(context: Context): Installation {
            // A fresh random UUID is made first and kept only when no "uuid" preference exists;
            // otherwise it is replaced by the stored one.
            var installation = Installation(context, UUID.randomUUID())
            val sharedPreferences = sharedPreferences(context)

            if (sharedPreferences.contains("uuid")) {
                // UUID.fromString throws IllegalArgumentException on a malformed stored string,
                // and nothing here catches it.
                sharedPreferences.getString("uuid", null)?.let { uuidString ->
                    installation = Installation(context, UUID.fromString(uuidString))
                }

                sharedPreferences.getString("remoteNotificationsDeviceToken", null)?.let {
                    installation.remoteNotificationsDeviceToken = it
                }

                sharedPreferences.getString("lastLaunchedAt", null)?.let {
                    // Dates use the same UTC "yyyy-MM-dd HH:mm:ss" format that save writes, so
                    // they round-trip at one-second precision.
                    installation.lastLaunchedAt = it.toUTCDate("yyyy-MM-dd HH:mm:ss")
                }

                sharedPreferences.getString("createdAt", null)?.let {
                    installation.createdAt = it.toUTCDate("yyyy-MM-dd HH:mm:ss")
                }

                sharedPreferences.getString("optionalValues", null)?.let { optionalValuesString ->
                    try {
                        val jsonObject = JSONObject(optionalValuesString)
                        val jsonKeysIterator = jsonObject.keys()

                        while (jsonKeysIterator.hasNext()) {
                            val currentKey = jsonKeysIterator.next()

                            // isNull is true for JSONObject.NULL, so null values never enter the
                            // map; nested objects come back as JSONObject or JSONArray.
                            if (jsonObject.isNull(currentKey)) {
                                continue
                            }

                            installation.optionalValuesMap[currentKey] = jsonObject.opt(currentKey)
                        }
                    } catch (exception: JSONException) {
                        // A parse failure is logged and loading continues; keys copied before the
                        // failure stay in the map.
                        Log.e(TAG, "Failed to read optionalValues JSON: ${exception.message}")
                    }
                }

                // Fetch any already-subscribed subjects from the API, or retry the remote creation if it never completed
                if (installation.createdAt == null) {
                    // A stored UUID without createdAt means an earlier create never finished, so
                    // it is retried instead of fetching subscriptions.
                    createRemoteInstallation(context, installation)
                } else {
                    installation.fetchExistingSubscriptions(context)
                }
            } else {
                // Persist the Installation UUID's so we don't generate new ones every time the app is launched
                val sharedPreferencesEditor = sharedPreferences.edit()
                // Only the UUID is stored at this point; the other fields are written when the
                // create callback or onCreateApplication calls save.
                sharedPreferencesEditor.putString("uuid", installation.uuid.toString().toLowerCase()).apply()

                // Store the initial instance data on the API
                createRemoteInstallation(context, installation)
            }

            return installation
        }

        private fun createRemoteInstallation(context: Context, installation: Installation) {
            HarbourInstallationsController
                .shared(context)
                .createInstallation(context, installation, object : HarbourInstallationsController.SimpleListener {
                    override fun onComplete(error: Exception?) {
                        if (error != null) {
                            Log.e(TAG, "Failed to create Installation: ${error.message}")
                            return
                        }

                        // createdAt uses the device clock. Because it is now non-null, the save
                        // below also sends an update to the remote record.
                        installation.createdAt = Date()
                        installation.save(context, localOnly = false)

                        // Fetch any already-subscribed subjects from the API
                        installation.fetchExistingSubscriptions(context)
                    }
                })
        }

        fun sharedPreferences(context: Context): SharedPreferences {
            // The loader and save both use this file name, so the stored keys must stay consistent
            // across both.
            return context.getSharedPreferences("Orchestra.Installation", Context.MODE_PRIVATE)
        }
    }

    // Installation methods
    fun associateWithRemoteNotificationsDeviceToken(context: Context, deviceToken: String) {
        // Check if instance data has been loaded from API yet
        if (createdAt == null) {
            // Until creation succeeds the token is not kept even in memory, so the caller must
            // call again later.
            return
        }

        remoteNotificationsDeviceToken = deviceToken

        HarbourInstallationsController.shared(context).updateInstallation(context, this, object : HarbourInstallationsController.SimpleListener {
            override fun onComplete(error: Exception?) {
                if (error == null) {
                    // If a push token is set, subscribe to any pending subscriptions
                    if (remoteNotificationsDeviceToken != null && pendingSubscriptions.size > 0) {
                        // Pending subscriptions are sent only from this success path, so a token
                        // set another way leaves them waiting.
                        handlePendingSubscriptions(context)
                    }

                    save(context, localOnly = false)
                } else {
                    // The token is cleared in memory only; the stored preference keeps its old
                    // value until the next save.
                    remoteNotificationsDeviceToken = null
                }
            }
        })
    }

    fun clearSubscriptions() {
        subscriptions.clear()
        pendingSubscriptions.clear()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? {
        if (optionalValuesMap.containsKey(key)) {
            val value = optionalValuesMap[key]

            // This check is true only when the value is null. The cast is unchecked, so asking for
            // the wrong T, such as reading a stored Int as String, fails with ClassCastException
            // where the caller uses the result.
            if (value !is Any) {
                return null
            }

            return value as T
        }

        return null
    }

    fun onCreateApplication(application: Application) {
        // Set the App Identifier and Build Number
        try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            appIdentifier = packageInfo.packageName
            buildNumber = packageInfo.versionCode
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e(TAG, "NameNotFoundException while attempting to get PackageInfo for ${application.packageName}")
        }

        // Attempt to get current token if none has been set yet
        if (remoteNotificationsDeviceToken == null) {
            // A token found here is set directly, without
            // associateWithRemoteNotificationsDeviceToken, so pending subscriptions are not
            // flushed; the save below still sends it remotely if createdAt is set.
            if (FirebaseInstanceId.getInstance().token != null) {
                this.remoteNotificationsDeviceToken = FirebaseInstanceId.getInstance().token
            }
        }

        // Update the lastLaunchedAt value to right now
        this.lastLaunchedAt = Date()

        // Save the changes to disk
        save(application, localOnly = false)
    }

    fun put(context: Context, key: String, value: Any) {
        optionalValuesMap[key] = value
        save(context, localOnly = false)
    }

    fun remove(context: Context, key: String) {
        optionalValuesMap.remove(key)
        save(context, localOnly = false)
    }

    /**
     * Every field goes into one editor that is applied asynchronously at the end. The remote
     * update is fire-and-forget, with a null listener, and runs only when createdAt is set and
     * localOnly is false.
     */
    fun save(context: Context, localOnly: Boolean = false) {
        val sharedPreferencesEditor = sharedPreferences(context).edit()

        // Store the uuid
        sharedPreferencesEditor.putString("uuid", uuid.toString().toLowerCase())

        // Store the remoteNotificationDeviceToken (or remove if null)
        remoteNotificationsDeviceToken?.let {
            sharedPreferencesEditor.putString("remoteNotificationsDeviceToken", it)
        } ?: run {
            sharedPreferencesEditor.remove("remoteNotificationsDeviceToken")
        }

        // Store the last launched at date as a date-formatted String (or remove if null)
        lastLaunchedAt?.let {
            sharedPreferencesEditor.putString("lastLaunchedAt", it.UTCStringWithFormat("yyyy-MM-dd HH:mm:ss"))
        }

        if (lastLaunchedAt == null) {
            sharedPreferencesEditor.remove("lastLaunchedAt")
        }

        // Store the createdAt date as a date-formatted String (or remove if null)
        createdAt?.let {
            sharedPreferencesEditor.putString("createdAt", it.UTCStringWithFormat("yyyy-MM-dd HH:mm:ss"))
        }

        if (createdAt == null) {
            sharedPreferencesEditor.remove("createdAt")
        }

        // Store the optionalValues as a JSON string
        val jsonObject = JSONObject()

        // putOpt throws JSONException for values JSON cannot hold, such as a NaN Double, and save
        // does not catch it.
        for (key in optionalValuesMap.keys) {
            jsonObject.putOpt(key, optionalValuesMap[key])
        }

        // An empty map removes the key, so the loader finds no "optionalValues" entry instead of
        // an empty object.
        if (optionalValuesMap.keys.size == 0) {
            sharedPreferencesEditor.remove("optionalValues")
        } else {
            sharedPreferencesEditor.putString("optionalValues", jsonObject.toString())
        }

        // Update the remote state
        if (createdAt != null && !localOnly) {
            HarbourInstallationsController
                .shared(context)
                .updateInstallation(context, this, null)
        }

        // Commit the changes to disk
        sharedPreferencesEditor.apply()
    }

    /**
     * Without a token the subscription stays pending. A failed remote create also leaves it
     * pending, for handlePendingSubscriptions to retry.
     */
    fun subscribeTo(context: Context, subscription: Subscription) {
        if (subscriptions.contains(subscription) || pendingSubscriptions.contains(subscription)) {
            return
        }

        pendingSubscriptions.add(subscription)

        // If push token is set, handle pending subscriptions
        if (remoteNotificationsDeviceToken == null) {
            return
        }

        HarbourInstallationsController
            .shared(context)
            .createSubscription(context, subscription, this, object : HarbourInstallationsController.SimpleListener {
                override fun onComplete(error: Exception?) {
                    if (error == null) {
                        subscriptions.add(subscription)
                        pendingSubscriptions.remove(subscription)
                    }
                }
            })
    }

    /**
     * Builds the Subscription from its parts, then follows the same flow as the overload above.
     */
    fun subscribeTo(context: Context, subjectType: String, subjectUuid: UUID, related: String? = null) {
        val subscription = Subscription(subjectType, subjectUuid, related)

        if (subscriptions.contains(subscription) || pendingSubscriptions.contains(subscription)) {
            return
        }

        pendingSubscriptions.add(subscription)

        // If push token is set, handle pending subscriptions
        if (remoteNotificationsDeviceToken == null) {
            return
        }

        HarbourInstallationsController
            .shared(context)
            .createSubscription(context, subscription, this, object : HarbourInstallationsController.SimpleListener {
                override fun onComplete(error: Exception?) {
                    if (error == null) {
                        subscriptions.add(subscription)
                        pendingSubscriptions.remove(subscription)
                    }
                }
            })
    }

    /**
     * createdAt is not sent. Extra values are merged at the top level after the fixed fields, so
     * an extra stored under "os" would replace "Android".
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("uuid", uuid.toString().toLowerCase())
        json.put("os", "Android")
        json.put("app_identifier", appIdentifier)
        json.put("build_number", buildNumber)

        remoteNotificationsDeviceToken?.let { deviceToken ->
            json.put("push_token", deviceToken)
        }

        lastLaunchedAt?.let { lastLaunchedAt ->
            json.put("last_launched_at", lastLaunchedAt.UTCStringWithFormat("yyyy-MM-dd HH:mm:ss"))
        }

        for (key in optionalValuesMap.keys) {
            json.putOpt(key, optionalValuesMap[key])
        }

        return json
    }

    /**
     * Local lists are cleared before the remote call, whatever its result, and the callback logs
     * success even when error is non-null.
     */
    fun unlinkProfile(context: Context) {
        clearSubscriptions()

        HarbourInstallationsController.shared(context).unlinkUserFromInstallation(context, this, object : HarbourInstallationsController.SimpleListener {
            override fun onComplete(error: Exception?) {
                Log.d(TAG, "Unlinked Installation from profile")
            }
        })
    }

    private fun fetchExistingSubscriptions(context: Context) {
        HarbourInstallationsController.shared(context)
            .fetchSubscriptionsForInstallation(context, this, object : HarbourInstallationsController.ListListener<Subscription> {
                override fun onComplete(records: ArrayList<Subscription>, error: Exception?) {
                    if (error != null) {
                        Log.e(TAG, "Failed to fetch subscriptions: ${error.message}")
                        return
                    }

                    // The server list replaces the confirmed list; pending subscriptions are left
                    // untouched.
                    subscriptions.clear()
                    subscriptions.addAll(records)
                }
            })
    }

    private fun handlePendingSubscriptions(context: Context) {
        // Each pending subscription gets its own create request; only the ones that succeed move
        // to the confirmed list, and the rest stay pending.
        for (subscription in pendingSubscriptions) {
            HarbourInstallationsController
                .shared(context)
                .createSubscription(context, subscription, this, object : HarbourInstallationsController.SimpleListener {
                    override fun onComplete(error: Exception?) {
                        if (error == null) {
                            subscriptions.add(subscription)
                            pendingSubscriptions.remove(subscription)
                        }
                    }
                })
        }
    }
}
