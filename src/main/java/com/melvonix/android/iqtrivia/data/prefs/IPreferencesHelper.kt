/*
 * Declares the stored user values as setter/getter pairs, where a null passed in or returned means
 * "no value". `AppPreferencesHelper` backs them with SharedPreferences. `shouldShowAppIntro()` and
 * `hasVipoinParent()` answer yes/no questions from stored state.
 */
package com.melvonix.android.iqtrivia.data.prefs

import com.melvonix.android.iqtrivia.data.models.Address

interface IPreferencesHelper {
    fun setName(name: String?)
    fun getName(): String?

    fun setShippingAddress(address: Address?)
    fun getShippingAddress(): Address?

    fun setVipoin(vipoin: Int?)
    fun getVipoin(): Int?

    fun setExtraLives(extraLives: Int?)
    fun getExtraLives(): Int?

    fun setBalance(balance: Double?)
    fun getBalance(): Double?

    fun setShouldShowAppIntro(showAppIntro: Boolean)
    /**
     * In `AppPreferencesHelper`, reading this also stores false, so it returns true at most once
     * per reset.
     */
    fun shouldShowAppIntro(): Boolean

    fun setIsLinkedToVipoin(isLinked: Boolean)
    fun isLinkedToVipoin(): Boolean

    fun setVipoinParent(parentName: String?)
    fun getVipoinParent(): String?
    fun hasVipoinParent(): Boolean

    fun setWeeklyPosition(weeklyPosition: Int?)
    fun getWeeklyPosition(): Int?
}
