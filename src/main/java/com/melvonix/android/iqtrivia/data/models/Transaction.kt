/*
 * Models one transaction that Gson reads from snake_case JSON keys and that can be passed between
 * Android components as a Parcelable. Dates, status and type arrive as raw strings, and the body
 * properties convert them on every read, so the raw fields remain the only source of truth.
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
data class Transaction(
    @Expose
    var name: String,

    @Expose
    var uuid: UUID = UUID.randomUUID(),

    @Expose
    @SerializedName("updated_at")
    var updatedAtString: String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAtString: String? = null,

    @Expose
    var amount: Double? = null,

    @Expose
    var status: String? = null,

    @Expose
    var type: String? = null,

    @Expose
    @SerializedName("bank_ref_no")
    var bankRefNo: String? = null,

    @Expose
    @SerializedName("recipient_account_no")
    var recipientAccountNo: String? = null,

    @Expose
    @SerializedName("recipient_email")
    var recipientEmail: String? = null,

    @Expose
    @SerializedName("recipient_name")
    var recipientName: String? = null,

    @Expose
    @SerializedName("user_profile_uuid")
    var userProfileUuid: UUID? = null,

    @Expose
    @SerializedName("game_session_uuid")
    var gameSessionUuid: UUID? = null
) : Parcelable {

    /**
     * The getter ignores the backing field and reparses createdAtString with
     * TRANSACTION_DATE_TIME_FORMAT on each access; a null string gives null, and assigned values
     * are never returned.
     */
    var createdAt: Date? = null
        get() = createdAtString?.toUTCDate(TRANSACTION_DATE_TIME_FORMAT)

    /**
     * The first TransactionStatus whose rawValue equals status wins; a status matching none yields
     * null.
     */
    var transactionStatus: TransactionStatus? = null
        get() = TransactionStatus.values().firstOrNull { it.rawValue == status }

    /**
     * Resolved the same way as transactionStatus, against TransactionType raw values.
     */
    var transactionType: TransactionType? = null
        get() = TransactionType.values().firstOrNull { it.rawValue == type }

    var updatedAt: Date? = null
        get() = updatedAtString?.toUTCDate(TRANSACTION_DATE_TIME_FORMAT)
}
