package com.melvonix.android.framework.extensions

/**
 * Determines whether or not the string is a valid email according to the regex pattern
 * "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}".
 * @return `true` if the string matches the pattern of a valid email
 */
fun String.isEmail(): Boolean {
    if (length < 5) {
        return false
    }
    return isNotEmpty() && matches(Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}"))
}

/**
 * Determines whether or not the string is a valid phone number according to the regex pattern
 * "^[+]?\\d{7,}$". The string should not have any formatting, i.e. the phone number should just be
 * a string of digits containing at least seven digits, with the possible addition of a '+' prefix.
 * @return `true` if the string matches the pattern of a valid phone number
 */
fun String.isPhone(): Boolean {
    return isNotEmpty() && matches(Regex("^[+]?\\d{7,}$"))
}
