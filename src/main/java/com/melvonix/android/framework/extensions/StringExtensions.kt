package com.melvonix.android.framework.extensions

import com.melvonix.android.framework.util.StringUtils

/** @see StringUtils.isEmail */
fun String.isEmail(): Boolean = StringUtils.isEmail(this)

/** @see StringUtils.isPhone */
fun String.isPhone(): Boolean = StringUtils.isPhone(this)
