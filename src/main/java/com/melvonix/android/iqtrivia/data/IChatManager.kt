/*
 * Contract for chat moderation: banned-word checks, a send-to-server flag and refreshing the
 * banned-word list.
 */
package com.melvonix.android.iqtrivia.data

import io.reactivex.Observable

interface IChatManager {
    fun containBannedWord(comment:String): Observable<Boolean>
    fun randomizeShouldSendMessageToServer() : Observable<Boolean>
    fun refreshBannedWordsFile()
}
