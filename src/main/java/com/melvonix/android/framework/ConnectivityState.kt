/*
 * Lists the connectivity states: Wi-Fi, mobile, both, or none.
 */
package com.melvonix.android.framework

enum class ConnectivityState{
    WIFI, MOBILE, BOTH, NONE
}
