/*
 * Context and Date helpers that shift dates by days, build a plain-text share intent, re-encode a
 * picked image into files, and build popup windows. The share text depends on two inputs: whether
 * a referral code exists and whether the device language is Indonesian. The image helper chains
 * the media and bitmap utilities: intent result to bitmap, then to a file, then to an optimised
 * bitmap, then to a second file. Each helper only builds and returns its object, so showing,
 * sending or cleaning up is left to the caller.
 */
package com.melvonix.android.iqtrivia.extensions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.StyleRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.util.BitmapUtils
import com.melvonix.android.framework.util.MediaUtils
import com.melvonix.android.iqtrivia.data.shareAppMessageEnglish
import com.melvonix.android.iqtrivia.data.shareAppMessageGuestModeEnglish
import com.melvonix.android.iqtrivia.data.shareAppMessageGuestModeIndonesian
import com.melvonix.android.iqtrivia.data.shareAppMessageIndonesian
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID

/**
 * Returns the date shifted by the given number of days.
 *
 * @receiver Date
 * @return Date the date offset by [days]
 */
internal fun Date.dateWithDaysOffset (days: Int): Date {
    val cutOffCalendar = GregorianCalendar.getInstance()
        .apply {
            // The calendar is lenient by default, so a day past the month's end rolls forward: Jan
            // 30 plus 5 gives day 35, which becomes Feb 4. Negative offsets go back the same way.
            // The time of day is kept.
            time = this@dateWithDaysOffset
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + days)
        }
    return cutOffCalendar.time
}

internal fun Context.getLocalisedShareGameIntent(referralCode: String?): Intent {
    // From API 24 on, the first entry of the locale list is the primary language; older versions
    // expose only the single locale field.
    val currentLocale: Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration.locales.get(0)
        else
            resources.configuration.locale

    // A null referral code selects the guest message. Any other code selects the logged-in
    // message, and each "{{referral_code}}" in it is replaced with the code. Language "in"
    // (Indonesian) gets the Indonesian text, and every other language falls back to English. The
    // messages are read from HarbourSettingsController through the imported data extensions.
    val extraText = when (referralCode) {
        null -> /* Guest Mode */
            when (currentLocale.language) {
                "in" ->
                    HarbourSettingsController.shareAppMessageGuestModeIndonesian
                else ->
                    HarbourSettingsController.shareAppMessageGuestModeEnglish
            }
        else -> /* Logged in */
            when (currentLocale.language) {
                "in" ->
                    HarbourSettingsController.shareAppMessageIndonesian
                else ->
                    HarbourSettingsController.shareAppMessageEnglish
            }.replace("{{referral_code}}", referralCode)
    }

    // The intent carries only the text extra and is not started here.
    return Intent(Intent.ACTION_SEND)
        .apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, extraText)
        }
}

internal fun Context.getOptimisedBitmap(requestCode: Int, data: Intent?, maxDimension: Int = 512, shouldFixRotation: Boolean = true): File? {
    val bitmap = MediaUtils.getBitmapFromIntent(this, requestCode, data)
    // Random lowercase UUID names keep the intermediate file and the final file from overwriting
    // each other or earlier results.
    val inputFile = BitmapUtils.getFileFromBitmap(this, bitmap, UUID.randomUUID() // Save the bitmap into file.
        .toString()
        .toLowerCase())
    // The !! makes a null intermediate file or a null optimised bitmap throw instead of returning
    // null. Only the final save's result is returned as nullable.
    val optimisedBitmap = BitmapUtils.optimizedFromFile(inputFile!!,
        maxDimension,
        shouldFixRotation,
        true) // Optimise the bitmap.

    return BitmapUtils.getFileFromBitmap(this, optimisedBitmap!!, // Save the optimised bitmap into file.
        UUID.randomUUID()
            .toString()
            .toLowerCase())
}

internal fun Context.popupWindow (layoutResource: Int,
                                  width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                                  height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                                  @StyleRes popupAnimationStyle: Int = android.R.style.Animation_Activity): PopupWindow {
    val inflater: LayoutInflater = getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // With no parent view, layout params declared on the XML root are dropped, so the window's
    // size comes only from width and height, which default to filling the parent.
    val popupView: View = inflater.inflate(layoutResource, null)
    val popupWindow = PopupWindow(popupView, width, height)
        .apply {
            animationStyle = popupAnimationStyle
        }

    // The window is not shown or made focusable here.
    return popupWindow
}
