package com.melvonix.android.iqtrivia.data.models

private val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
