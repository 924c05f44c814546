/*
 * Error callback for an RxJava stream that only prints the throwable's stack trace.
 */
package com.melvonix.android.iqtrivia.ui.auth

import io.reactivex.functions.Consumer

/**
 * Upload photo error consumer
 */
internal object UploadPhotoErrorConsumer : Consumer<Throwable> {

  override fun accept(e: Throwable) {
    e.printStackTrace()
  }
}
