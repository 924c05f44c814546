/*
 * Keeps a process-wide list of remote name/value settings and answers lookups from it, falling
 * back to caller defaults. refreshSettings first reloads the last list saved in shared
 * preferences, then asks the REST client for fresh settings using the app's package name. Only a
 * successful response replaces the in-memory list and rewrites the cache, so reads between calls
 * see the cached or previously fetched values. The listener is called whether or not the request
 * succeeds.
 */
package com.melvonix.android.framework.harbour.settings

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.volley.JsonRequestError

import org.json.JSONArray

@SuppressWarnings("unused")
object HarbourSettingsController {
    // Properties

    private var settings = ArrayList<RemoteSetting>()

    // Public API

    fun getIntValueOrDefault(name: String, default: Int?): Int? {
        val setting = settings.firstOrNull {
            it.name == name
        }

        // A missing setting or a value that does not parse, such as "abc", returns the default, so
        // a caller passing null can get null.
        return setting?.value?.toIntOrNull() ?: default
    }

    fun getStringValueOrDefault(name: String, default: String?): String? {
        val setting = settings.firstOrNull {
            it.name == name
        }

        return setting?.value ?: default
    }

    fun refreshSettings(context: Context, listener: OnRefreshSettingsListener?) {
        // Loading the cache first lets the getters return the last saved values while the network
        // request is still pending.
        loadCachedSettings(context)

        var packageName: String? = null

        // If the lookup fails, packageName stays null and the request is still sent.
        try {
            packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (ignore: PackageManager.NameNotFoundException) {
            Log.e("harbour.Installation", "NameNotFoundException while attempting to get PackageInfo for ${context.packageName}")
        }

        HarbourRestClient.shared(context).refreshSettings(context, packageName, object : HarbourRestClient.ListRequestListener<RemoteSetting> {
            override fun onComplete(list: ArrayList<RemoteSetting>, error: JsonRequestError?) {
                // Only replace and cache the settings when the refresh succeeded
                if (error == null) {
                    // The list is replaced, not merged, so a setting the server no longer returns
                    // is dropped from memory and from the cache.
                    settings.clear()
                    settings.addAll(list)

                    cacheSettings(context)
                }

                // On error the listener receives the returned list and the error, while the stored
                // settings stay as they were.
                listener?.onComplete(list, error)
            }
        })
    }

    // Private API

    internal fun cacheSettings(context: Context) {
        val jsonArray = JSONArray()

        settings.forEach {
            jsonArray.put(it.toJson())
        }

        // The whole list overwrites the previous "settings" entry, and apply() writes it
        // asynchronously.
        context.getSharedPreferences("Harbour.Settings", Context.MODE_PRIVATE)
                .edit()
                .putString("settings", jsonArray.toString())
                .apply()
    }

    private fun loadCachedSettings(context: Context) {
        val sharedPreferences = context.getSharedPreferences("Harbour.Settings", Context.MODE_PRIVATE)

        // With no saved entry the in-memory list is left untouched.
        if(sharedPreferences.contains("settings")) {
            settings.clear()

            val jsonArray = JSONArray(sharedPreferences.getString("settings", "[]"))

            for(index in 0 until  jsonArray.length()) {
                val jsonSetting = jsonArray.optJSONObject(index)

                val name = jsonSetting.optString("name")
                // optString gives an empty string for a missing key, so such entries load with
                // empty text.
                val value = jsonSetting.optString("value")

                if(name != null && value != null) {
                    val setting = RemoteSetting(
                            name = name,
                            value = value
                    )

                    settings.add(setting)
                }
            }
        }
    }

    interface OnRefreshSettingsListener {
        fun onComplete(settings: ArrayList<RemoteSetting>, exception: Exception?)
    }
}
