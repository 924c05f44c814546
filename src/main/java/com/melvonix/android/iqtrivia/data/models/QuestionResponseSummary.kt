/*
 * Holds combined answer counts for one question as read from JSON, plus an answer string that
 * resolves to an Answer when read. Every count is nullable, and nothing here checks that the three
 * option counts add up to totalResponses.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.android.parcel.Parcelize

/**
 * uuid defaults to a new random UUID, so an instance built without one still gets an id.
 */
@Parcelize
data class QuestionResponseSummary (

        @Expose
        var uuid: UUID = UUID.randomUUID(),

        @Expose
        @SerializedName("answer")
        var answerValue: String? = null,

        @Expose
        @SerializedName("option_a_responses")
        var optionAResponses: Int? = null,

        @Expose
        @SerializedName("option_b_responses")
        var optionBResponses: Int? = null,

        @Expose
        @SerializedName("option_c_responses")
        var optionCResponses: Int? = null,

        @Expose
        @SerializedName("total_responses")
        var totalResponses: Int? = null

) : Parcelable {

    // Resolves the answer enum matching the raw answer value, if any
    val answer: Answer? get() {
        // This is the same lookup as in QuestionResponse: it returns the first Answer whose
        // rawValue equals answerValue, or null.
        return Answer.values().filter { it.rawValue == answerValue }.firstOrNull()
    }


}
