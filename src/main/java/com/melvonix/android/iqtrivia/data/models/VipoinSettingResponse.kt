/*
 * Models a settings payload of conversion rates and vipoin awards, mapped by Gson from snake_case
 * keys and passed between Android components as a Parcelable.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VipoinSettingResponse(@SerializedName("convert_rate") @Expose var convertRate:
                            ArrayList<ConvertRate>,
                                 @SerializedName("vipoin_awards") @Expose var awards:
                            ArrayList<Award>
): Parcelable
