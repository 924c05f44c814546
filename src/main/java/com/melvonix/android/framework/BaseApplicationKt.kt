/*
 * Extension that lets any Activity reach the analytics instance held by BaseApplication. It
 * returns null when the application is some other class (the failed cast is caught) or when
 * analytics has not been set yet.
 */
@file:JvmName("BaseApplicationKt")

package com.melvonix.android.framework

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics

fun Activity.getFirebaseAnalytics() : FirebaseAnalytics? {
    try {
        val baseApplication = this.application as BaseApplication
        return baseApplication.firebaseAnalytics
    } catch (e: ClassCastException) {
        return null
    }
}
