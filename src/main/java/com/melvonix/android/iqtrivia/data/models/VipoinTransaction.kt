/*
 * Models one vipoin transaction as Gson parses it: an amount, type and sub-type strings, optional
 * game and reference links, and a raw creation timestamp. The readable dates are recomputed from
 * that raw string on every read.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.stringWithFormat
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date
import java.util.UUID

/**
 * The type and subType fields are stored as plain strings, so a value not listed in the matching
 * enums is kept as it arrives.
 */
@Parcelize
data class VipoinTransaction(@SerializedName("user_profile_uuid") @Expose var uuid: UUID,
                        @Expose var amount: Int,
                        @Expose var type: String,
                        @SerializedName("sub_type") @Expose var subType: String,
                        @SerializedName("game_uuid") @Expose var gameUuid: UUID?,
                        @SerializedName("reference_uuid") @Expose var referenceUuid: UUID?,
                        @Expose var reference: Reference?,
                        @SerializedName("created_at") @Expose var createdAtString: String
): Parcelable {
    // Always parsed from createdAtString; the setter only stores the backing field
    var createdAt: Date? = null
        get() = createdAtString.toUTCDate(VIPOINT_DATE_TIME_FORMAT)

    /**
     * This value is null whenever createdAt is null. Otherwise it shows the day without padding, a
     * short month name and a four-digit year.
     */
    var formattedDate: String? = null
        get() = createdAt?.stringWithFormat("d/MMM/yyyy")

}
