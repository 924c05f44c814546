/*
 * Reads remote app settings as typed extension properties on HarbourSettingsController, and each
 * one looks up a single key through the type-level getters with a fixed fallback value. None of
 * the getters use the receiver instance. Durations given in seconds are widened to Long before
 * being multiplied by 1000. Non-null results are asserted with !!, which throws if a lookup still
 * yields null.
 */
package com.melvonix.android.iqtrivia.data

import com.melvonix.android.framework.harbour.settings.HarbourSettingsController

val HarbourSettingsController.playStoreUrl: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("android_play_store_url", null)
    }

val HarbourSettingsController.appIntroUrl: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("how_to_play_url", null)
    }

val HarbourSettingsController.aboutFacebookUrl: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("link_to_facebook", null)
    }

val HarbourSettingsController.aboutInstagramUrl: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("link_to_instagram", null)
    }

val HarbourSettingsController.aboutTwitterUrl: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("link_to_twitter", null)
    }

val HarbourSettingsController.supportEmail: String
    get() {
        // The default here is an empty string, not null, which lets the property type be non-null.
        return HarbourSettingsController.getStringValueOrDefault("support_email", "")!!
    }

val HarbourSettingsController.shareAppMessageIndonesian: String
    get() {
        // All four share-message properties use the same URL string as their default.
        return HarbourSettingsController.getStringValueOrDefault("share_app_message_in", "http://www.quizapp.example")!!
    }

val HarbourSettingsController.shareAppMessageEnglish: String
    get() {
        return HarbourSettingsController.getStringValueOrDefault("share_app_message_en", "http://www.quizapp.example")!!
    }

val HarbourSettingsController.shareAppMessageGuestModeIndonesian: String
    get() {
        return HarbourSettingsController.getStringValueOrDefault("share_app_message_guest_mode_in", "http://www.quizapp.example")!!
    }

val HarbourSettingsController.shareAppMessageGuestModeEnglish: String
    get() {
        return HarbourSettingsController.getStringValueOrDefault("share_app_message_guest_mode_en", "http://www.quizapp.example")!!
    }

val HarbourSettingsController.questionDurationMillis: Long
    get() {
        // The default of 10 seconds gives 10000 ms, and converting to Long first keeps large
        // second counts from overflowing Int.
        return HarbourSettingsController.getIntValueOrDefault("question_duration_seconds", 10)!!.toLong() * 1000
    }

val HarbourSettingsController.questionDismissDurationMillis: Long
    get() {
        // This is the question duration plus a 1500 ms margin, so with the defaults it is 10000 +
        // 1500 = 11500 ms.
        return HarbourSettingsController.questionDurationMillis + 1500
    }

val HarbourSettingsController.questionResponseSummaryDismissDurationMillis: Long
    get() {
        // The default of 7 seconds gives 7000 ms, which is the same default as the elimination
        // option duration below.
        return HarbourSettingsController.getIntValueOrDefault("question_response_summary_dismiss_duration_seconds", 7)!!.toLong() * 1000
    }

val HarbourSettingsController.eliminationOptionDurationMillis: Long
    get() {
        return HarbourSettingsController.getIntValueOrDefault("elimination_option_duration_seconds", 7)!!.toLong() * 1000
    }

val HarbourSettingsController.validUsernameRegularExpressionPattern: String
    get() {
        // In the Kotlin string, "\\-" becomes the regex escape \-, so the default accepts 1 to 15
        // letters, digits, underscores or hyphens.
        return HarbourSettingsController.getStringValueOrDefault("valid_username_regex_pattern", "^[a-zA-Z0-9_\\-]{1,15}$")!!
    }

/**
 * The default is null, so callers get null when no minimum is configured.
 */
val HarbourSettingsController.minimumBuildNumber: Int?
    get() {
        return HarbourSettingsController.getIntValueOrDefault("minimum_android_build_number", null)
    }

val HarbourSettingsController.minimumCashOutAmount: Double
    get() {
        // The value is read as an Int and widened, so the default becomes 200000.0.
        return HarbourSettingsController.getIntValueOrDefault("minimum_cashout_amount", 200000)!!.toDouble()
    }

val HarbourSettingsController.submitQuestionUrl: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("submit_question_url", null)
    }

val HarbourSettingsController.activationCodeCountdownSeconds: Int
    get() {
        // Unlike the duration settings, this value stays in seconds with no conversion.
        return HarbourSettingsController.getIntValueOrDefault("activation_code_countdown_seconds", 30)!!
    }

val HarbourSettingsController.gameReminderIntervalMillis: Long
    get() {
        // The default of 5 seconds gives 5000 ms.
        return HarbourSettingsController.getIntValueOrDefault("game_reminder_seconds", 5)!!.toLong() * 1000
    }

val HarbourSettingsController.gameReminderMessage: String?
    get() {
        return HarbourSettingsController.getStringValueOrDefault("game_reminder_message", null)
    }

val HarbourSettingsController.showWinnersDurationMillis: Long
    get() {
        return HarbourSettingsController.getIntValueOrDefault("show_winners_duration_seconds", 10)!!.toLong() * 1000
    }

val HarbourSettingsController.gameCommentMessageMaximumCharacterCount: Int
    get() {
        // The default is -1, and it is passed through unchanged.
        return HarbourSettingsController.getIntValueOrDefault("maximum_comment_message_characters", -1)!!
    }
