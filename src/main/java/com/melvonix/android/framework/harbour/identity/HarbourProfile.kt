/*
 * Keeps a profile as a UUID plus a map of named details, which setDetail and updateWithJson fill
 * and toJson turns back into JSON. save hands this object to the shared HarbourRestClient and
 * passes only the request error to the optional listener.
 */
package com.melvonix.android.framework.harbour.identity

import android.content.Context
import com.melvonix.android.framework.authenticate.Person
import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.volley.JsonRequestError
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

open class HarbourProfile(val uuid: UUID) : Person {

    /**
     * Holds only non-null values, because setDetail removes a key on null and updateWithJson skips
     * JSON nulls.
     */
    private val details = HashMap<String, Any>()



    /**
     * Retrieve a requested profile's detail
     */
    fun getDetail(key: String): Any? {
        return this.details[key]
    }



    /**
     * Save the profile information to the Harbour server
     */
    fun save(context: Context, listener: HarbourRestClient.SimpleRequestListener? = null) {
        HarbourRestClient.shared(context).updateProfile(context, this, object : HarbourRestClient.ObjectRequestListener<HarbourProfile> {
            override fun onComplete(result: HarbourProfile?, error: JsonRequestError?) {
                // The result given here is not used, so the only thing the caller learns is the
                // error.
                listener?.onComplete(error)
            }
        })
    }



    /**
     * Set a profile's detail
     */
    fun setDetail(key: String, value: Any?) {
        if (value == null) {
            details.remove(key)
        } else {
            details[key] = value
        }
    }



    /// - Person

    override fun toJson(): JSONObject {
        return JSONObject().put("uuid", uuid.toString().toLowerCase()).apply {
            // Details are written after the uuid, so a detail keyed uuid replaces it.
            this@HarbourProfile.details.keys.forEach { putOpt(it, this@HarbourProfile.details[it]) }
        }
    }

    override fun updateWithJson(jsonObject: JSONObject) {
        for (key in jsonObject.keys()) {
            // A JSON null leaves any existing value for that key in place instead of removing it.
            if (jsonObject.isNull(key)) {
                continue
            }

            details[key] = jsonObject.opt(key)
        }
    }

}
