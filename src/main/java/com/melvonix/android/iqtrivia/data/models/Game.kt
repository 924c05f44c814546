/*
 * Holds one game as received from JSON, with raw string and number fields mapped by their
 * serialized names, and exposes typed views that are computed again on each read. Timestamps are
 * parsed as UTC with GAME_DATE_TIME_FORMAT, the status string is matched against GameStatus, and
 * the uuid string is turned into a UUID. The class is Parcelable, so a whole game can be passed
 * between Android components.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Game (

    @Expose
    @SerializedName("uuid")
    var uuidString: String,

    @Expose
    @SerializedName("show_time")
    var showTimeString: String?,

    @Expose
    @SerializedName("created_at")
    var createdAtString: String?,

    @Expose
    @SerializedName("updated_at")
    var updatedAtString: String? = null,

    @Expose
    @SerializedName("deleted_at")
    var deletedAtString: String? = null,

    @Expose
    @SerializedName("status")
    var statusValue: String? = null,

    @Expose
    @SerializedName("prize_pool")
    var prizePool: Double? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("stream_url")
    var streamUrl: String? = null,

    @Expose
    @SerializedName("question_count")
    var questionCount: Int? = null,

    @Expose
    @SerializedName("audience_count")
    var audienceCount: Int? = null,

    @Expose
    @SerializedName("award_el")
    var awardEl: Int? = null,

    @Expose
    @SerializedName("form_link")
    var formLink: String? = null,

    @Expose
    @SerializedName("game_session_detail_winnings_by_game_uuid")
    var winners: ArrayList<GameSessionDetailWinning>? = arrayListOf(),

    @Expose
    @SerializedName("user_profiles_by_game_session_detail_winnings")
    var winnersProfiles: ArrayList<UserProfile>? = arrayListOf()

) : Parcelable {

    /**
     * A missing value, or one whose parse yields null, falls back to the current time, so this
     * getter never returns null.
     */
    val createdAt: Date?
        get() {
            this.createdAtString?.let {
                return it.toUTCDate(GAME_DATE_TIME_FORMAT) ?: Date()
            }
            return Date()
        }

    /**
     * Unlike the other dates, this is null when there is no deletion string; a present string that
     * does not parse still gives the current time.
     */
    val deletedAt: Date?
        get() {
            this.deletedAtString?.let {
                return it.toUTCDate(GAME_DATE_TIME_FORMAT) ?: Date()
            }
            return null
        }

    val showTime: Date
        get() {
            this.showTimeString?.let {
                return it.toUTCDate(GAME_DATE_TIME_FORMAT) ?: Date()
            }
            return Date()
        }

    /**
     * The getter matches statusValue against each rawValue ignoring letter case; with no match or
     * a null statusValue it returns null, and setting null clears statusValue.
     */
    var status : GameStatus?
        get() {
            GameStatus.values().forEach {
                if (it.rawValue.equals(statusValue,ignoreCase = true)) {
                    return it
                }
            }
            return null
        }
        set(value) {
            statusValue = value?.rawValue
        }

    val updatedAt: Date?
        get() {
            this.updatedAtString?.let {
                return it.toUTCDate(GAME_DATE_TIME_FORMAT) ?: Date()
            }
            return Date()
        }

    /**
     * An invalid string yields a new random UUID on every read, so two reads of the same game can
     * disagree.
     */
    val uuid: UUID
        get() {
            return try {
                UUID.fromString(uuidString)
            } catch (e: Exception) {
                UUID.randomUUID()
            }
        }

    /**
     * A null or unmatched status is never live.
     */
    val isLive: Boolean
        get() {
            return arrayListOf(GameStatus.STARTING, GameStatus.ONGOING, GameStatus.ENDING).contains(status)
        }
}
