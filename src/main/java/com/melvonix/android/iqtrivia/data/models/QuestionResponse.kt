/*
 * Holds one answer to a question, read from and written to JSON with Gson, and passed between
 * Android components as a Parcelable. The answer and both timestamps are stored as raw strings and
 * only turned into an Answer or a Date when the computed properties are read.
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
data class QuestionResponse(
        @Expose
        var uuid: UUID? = null,

        @Expose
        @SerializedName("created_at")
        var createdAtString: String? = null,

        @Expose
        @SerializedName("updated_at")
        var updatedAtString: String? = null,

        @Expose
        @SerializedName("answer")
        var answerValue: String? = null,

        @Expose
        @SerializedName("question_uuid")
        var questionUuid: UUID? = null,

        @Expose
        @SerializedName("user_profile_uuid")
        var userProfileUuid: UUID? = null,

        var isSentToServer: Boolean = false
) : Parcelable {

    // Resolves the answer enum matching the raw answer value, if any
    val answer: Answer? get() {
        // Checks every Answer value and returns the first whose rawValue equals answerValue, or
        // null when none matches.
        return Answer.values().filter { it.rawValue == answerValue }.firstOrNull()
    }

    /**
     * This parses again on every read and does not cache the result. A null string returns null
     * without calling toUTCDate.
     */
    val createdAt : Date? get() { return createdAtString?.let { it.toUTCDate(QUESTION_DATE_TIME_FORMAT) } }

    val updatedAt : Date? get() { return updatedAtString?.let { it.toUTCDate(QUESTION_DATE_TIME_FORMAT) } }
}
