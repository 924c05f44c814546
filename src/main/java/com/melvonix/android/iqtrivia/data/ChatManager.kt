/*
 * Checks a chat comment against a CSV list of banned words read from the app's cache directory and
 * wraps the answer in an RxJava Observable, with read or parse failures reported through onError.
 * It also exposes a constant "send to server" flag and starts a download of the banned-word list
 * through the shared REST client, logging only download errors.
 */
package com.melvonix.android.iqtrivia.data

import android.content.Context
import com.melvonix.android.iqtrivia.data.network.IQTriviaError
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.opencsv.CSVReader
import io.reactivex.Observable
import java.io.File
import java.io.FileReader

class ChatManager(private var context: Context): IChatManager {

    private fun getRandomBoolean() : Boolean {
        return Math.random() < 0.5
    }

    private val fileName = "banned_words.csv"

    override fun containBannedWord(comment: String): Observable<Boolean> {
        return Observable.create { emitter ->
            try {

                // If the file is missing, FileReader throws, and the catch turns that into
                // onError.
                val file = "${context.cacheDir.path}/$fileName"
                CSVReader(FileReader(file)).use { reader ->
                    reader.forEach {
                        val bannedWord = it[0]
                        // Only the first column of each row counts, matched as a case-insensitive
                        // substring, so "foo" flags "Food fight".
                        if (comment.contains(bannedWord,true)) {
                            emitter.onNext(true)
                            // Once completed, the emitter drops the later onNext(false) and any
                            // further matches, so a match yields just true.
                            emitter.onComplete()
                        }
                    }
                }

                emitter.onNext(false)
                emitter.onComplete()
            } catch (e : Exception) {
                emitter.onError(e)
                e.printStackTrace()
            }
        }
    }

    override fun randomizeShouldSendMessageToServer(): Observable<Boolean> {
        return Observable.just(true)
    }

    /** Downloads the banned words; the system property "BANNED_WORDS_URL" overrides the fixed host. */
    override fun refreshBannedWordsFile() {
        IQTriviaRestClient
                .shared(context).downloadFile(System.getProperty("BANNED_WORDS_URL", "https://cdn.example/banned_words.csv"), object : IQTriviaRestClient.DownloadListener{
                    override fun onComplete(file: File?, error: IQTriviaError?) {
                        if ((error == null) && (file != null)) {
                            // successful
                        } else if (error != null) {
                            error.printStackTrace()
                        }
                    }
                })
    }
}
