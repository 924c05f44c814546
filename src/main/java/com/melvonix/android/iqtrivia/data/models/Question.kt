/*
 * Models a question with a title and three answer options, keeping server timestamps as raw
 * strings under snake_case JSON keys. It exposes those timestamps as Date values that are parsed
 * with QUESTION_DATE_TIME_FORMAT on every read. A question built in code without a uuid gets a
 * random one.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date
import java.util.UUID

/**
 * Only the primary constructor parameters are written to the Parcel, so the four Date properties
 * are recomputed from their strings after unparcelling.
 */
@Parcelize
data class Question(@Expose var title: String,
                    @Expose var uuid: UUID = UUID.randomUUID(),
                    @Expose @SerializedName("created_at") var createdAtString: String? = null,
                    @Expose @SerializedName("updated_at") var updatedAtString: String? = null,
                    @Expose @SerializedName("option_a") var optionA: String,
                    @Expose @SerializedName("option_b") var optionB: String,
                    @Expose @SerializedName("option_c") var optionC: String,
                    @Expose var position: Int? = null,
                    @Expose @SerializedName("published_at") var publishedAtString: String? = null,
                    @Expose @SerializedName("ended_at") var endedAtString: String? = null,
                    @Expose @SerializedName("game_uuid") var gameUuid: UUID? = null
) : Parcelable {

    // Reads are always parsed from the string field; the stored value is only written by the setter.
    var createdAt: Date? = null
        get() = createdAtString?.let { it.toUTCDate(QUESTION_DATE_TIME_FORMAT) }

    /**
     * Like createdAt, this parses updated_at on each read and gives null when that string is null.
     */
    var updatedAt: Date? = null
        get() = updatedAtString?.let { it.toUTCDate(QUESTION_DATE_TIME_FORMAT) }

    var publishedAt: Date? = null
        get() = publishedAtString?.let { it.toUTCDate(QUESTION_DATE_TIME_FORMAT) }

    /**
     * Reads ended_at the same way, so a question with no end time gives null.
     */
    var endedAt: Date? = null
        get() = endedAtString?.let { it.toUTCDate(QUESTION_DATE_TIME_FORMAT) }

}
