/*
 * Success consumer for a CommonResponseModel that does nothing, so the response content is
 * dropped.
 */
package com.melvonix.android.iqtrivia.ui.auth

import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import io.reactivex.functions.Consumer

internal object SetupAccountFragmentUploadPhotoDisposableClosure : Consumer<CommonResponseModel> {

    override fun accept(commonResponseModel: CommonResponseModel) {

    }
}
