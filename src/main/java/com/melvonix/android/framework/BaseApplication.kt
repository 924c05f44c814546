/*
 * Application base that gets the FirebaseAnalytics instance at startup; the field stays null until
 * onCreate has run.
 */
package com.melvonix.android.framework

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

open class BaseApplication: Application() {
    var firebaseAnalytics: FirebaseAnalytics? = null;

    override fun onCreate() {
        super.onCreate()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }
}
