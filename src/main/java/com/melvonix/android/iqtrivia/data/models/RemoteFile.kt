/*
 * Describes a file by UUID and URL, built from a PhotoFileUrl record, a local File, or a UUID
 * string that addresses the REST files endpoint.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import android.webkit.MimeTypeMap

import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient

import java.io.File
import java.util.UUID

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RemoteFile(
    val uuid: UUID,
    var url: String? = null
): Parcelable {

    var mimeType: String = "image/jpg"
    var file: File? = null

    constructor(photoFileUrl: PhotoFileUrl) : this(
        photoFileUrl.uuid ?: UUID.randomUUID() ) {
        this.url = photoFileUrl.url
        this.mimeType = photoFileUrl.mimeType ?: this.mimeType
    }

    constructor(file: File) : this(UUID.randomUUID()) {
        url = file.toURI().toURL().toString()
        this.file = file

        val mimeTypeMap = MimeTypeMap.getSingleton()
        this.mimeType = mimeTypeMap.getMimeTypeFromExtension(file.extension.toLowerCase()) ?: this.mimeType
    }

    constructor(uuidString: String) : this(uuidString.run {
        // Empty or literal "null" input gets a random UUID; any other string must parse, or
        // fromString throws.
        return@run if (isEmpty() || uuidString == "null") {
            UUID.randomUUID()
        } else {
            UUID.fromString(uuidString)
        }
    }) {
        // Uses the raw string, so "null" input yields BASE_URL/files/null.
        url = String.format("%s/files/%s", IQTriviaRestClient.BASE_URL, uuidString)
    }
}
