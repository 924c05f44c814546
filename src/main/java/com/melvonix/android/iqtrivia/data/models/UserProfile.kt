/*
 * Holds a user's profile and converts it to and from JSON with a Gson instance that only sees the
 * @Expose fields; @Parcelize supplies the Parcelable implementation from the constructor
 * properties. The date, photo and referent properties are computed from the serialized string and
 * PhotoFileUrl fields each time they are read. updateWithJson parses JSON into a temporary
 * UserProfile and copies its values onto this instance, so existing references to it see the new
 * data.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject

@Parcelize
data class UserProfile(
        @Expose
        var uuid: UUID = UUID.randomUUID(),
        @Expose
        var email: String? = null,
        @Expose
        @SerializedName( "photo_url")
        var photoUrlString: String? = null,
        @Expose
        @SerializedName( "files_by_photo_url")
        var photoFileUrl: PhotoFileUrl? = null,
        @Expose
        @SerializedName("created_at")
        var createdAtString: String? = null,
        @Expose
        @SerializedName("updated_at")
        var updatedAtString: String? = null,
        @Expose
        var phone: String? = null,
        @Expose
        var name: String? = null,
        @Expose
        var balance: Double? = null,
        @Expose
        var vipoin: Int? = null,
        @Expose
        @SerializedName("vipoin_linked")
        var isLinkedToVipoin: Boolean? = null,
        @Expose
        @SerializedName("extra_lives")
        var extraLives: Int? = null,
        @Expose
        @SerializedName("games_played")
        var gamesPlayed: Int? = null,
        @Expose
        @SerializedName("win_count")
        var winCount: Int? = null,
        @Expose
        @SerializedName("high_score")
        var highScore: Int? = null,
        @Expose
        @SerializedName("referent_uuid")
        var referent_uuid: String? = null
):Parcelable, com.melvonix.android.framework.authenticate.Person {

    // Always parsed from the string form; the stored value is never read back
    @IgnoredOnParcel
    var createdAt: Date? = null
        get() { return createdAtString?.toUTCDate(DATE_TIME_FORMAT) }
    @IgnoredOnParcel
    var updatedAt: Date? = null
        get() { return updatedAtString?.toUTCDate(DATE_TIME_FORMAT) }

    @IgnoredOnParcel
    var photoUrl: RemoteFile? = null
        get() {
            // These local copies of the mutable properties let the null checks below smart-cast
            // them to non-null.
            val photoFileUrl = photoFileUrl
            val photoUrlString = photoUrlString
            // photoFileUrl wins over photoUrlString when both are set, and null comes back only
            // when both are null.
            if (photoFileUrl != null) {
                return RemoteFile(photoFileUrl)
            }
            if (photoUrlString != null) {
                return RemoteFile(photoUrlString)
            }
            return null
        }

        set(value) {
            field = value
            value?.let {
                // Reads come from photoUrlString and photoFileUrl, so the new value has effect
                // only through them. Assigning null leaves both untouched.
                photoUrlString = value.uuid.toString()
                // photoFileUrl is cleared when its uuid differs from the new value's, so the next
                // read falls back to the updated photoUrlString.
                if (photoFileUrl?.uuid != value.uuid) photoFileUrl = null
            }
        }

    @IgnoredOnParcel
    var referentUuid: UUID?
        get() {
            // UUID.fromString throws on a null or malformed string. Both cases are caught and give
            // null.
            try {
                return UUID.fromString(referent_uuid)
            } catch (e:Exception){
                return null
            }
        }
        set(value) {
            // Assigning null leaves referent_uuid as it was.
            value?.let {
                referent_uuid = it.toString()
            }

        }

    private val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    // Only @Expose fields take part in JSON conversion
    val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    override fun describeContents(): Int = 0

    override fun toJson(): JSONObject {
        val gsonString = gson.toJson(this)
        return JSONObject(gsonString.toString())
    }

    override fun updateWithJson(jsonObject: JSONObject) {
        // Every field below is copied from the parsed object, so a value it lacks replaces the
        // current one with null or the constructor default.
        val user =  gson.fromJson(jsonObject.toString(), UserProfile::class.java)
        uuid = user.uuid
        email = user.email
        photoUrlString = user.photoUrlString
        photoFileUrl = user.photoFileUrl

        // Only when photoFileUrl is null or has a uuid does the photoUrl setter run, and then it
        // rewrites photoUrlString from the parsed photo; when the parsed object has no photo at
        // all, it is null and nothing changes.
        if (user.photoFileUrl == null || user.photoFileUrl?.uuid != null) photoUrl = user.photoUrl
        createdAtString = user.createdAtString
        updatedAtString = user.updatedAtString
        createdAt = user.updatedAt
        updatedAt = user.updatedAt


        phone = user.phone
        name = user.name
        balance = user.balance
        vipoin = user.vipoin
        isLinkedToVipoin = user.isLinkedToVipoin
        extraLives = user.extraLives
        gamesPlayed = user.gamesPlayed
        winCount = user.winCount
        highScore = user.highScore
        referent_uuid = user.referent_uuid
    }

}
