/*
 * Success callback for an RxJava stream of response models; it receives each model and ignores it.
 */
package com.melvonix.android.iqtrivia.ui.auth

import com.melvonix.android.iqtrivia.data.models.CommonResponseModel

import io.reactivex.functions.Consumer

/**
 * Upload photo success consumer
 */
internal object UploadPhotoSuccessConsumer : Consumer<CommonResponseModel> {

  override fun accept(model: CommonResponseModel) {
    // nothing
  }
}
