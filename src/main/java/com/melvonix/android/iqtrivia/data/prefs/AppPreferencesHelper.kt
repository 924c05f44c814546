/*
 * Keeps the user's profile values in one private SharedPreferences file, each under its own key.
 * Every setter writes through a fresh editor and `apply()`, and every getter reads back with a
 * default that it turns into null. Nullable numbers are stored as sentinels: -1 for the integers
 * and 0 for the balance, so those exact values read back as null. The address is stored as a Gson
 * JSON string. `shouldShowAppIntro()` is the one getter that also writes.
 */
package com.melvonix.android.iqtrivia.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import com.google.gson.Gson
import javax.inject.Inject

@ApplicationScope
class AppPreferencesHelper @Inject constructor(
    @param:ApplicationContext context: Context,
    private val gson: Gson
) : IPreferencesHelper {

    companion object {
        private const val PREF_FILE_NAME = "viplive"
        private const val KEY_USER_NAME = "KEY_USER_NAME"
        private const val KEY_USER_BALANCE = "KEY_USER_BALANCE"
        private const val KEY_USER_SHIPPING_ADDRESS = "KEY_USER_SHIPPING_ADDRESS"
        private const val KEY_USER_EXTRA_LIVES = "KEY_USER_EXTRA_LIVES"
        private const val KEY_USER_VIPOIN = "KEY_USER_VIPOIN"
        private const val KEY_SHOULD_SHOW_APP_INTRO = "KEY_SHOULD_SHOW_APP_INTRO"
        private const val KEY_IS_LINKED_TO_VIPOIN = "KEY_IS_LINKED_TO_VIPOIN"
        private const val KEY_VIPOIN_PARENT_NAME = "KEY_VIPOIN_PARENT_NAME"
        private const val KEY_USER_WEEKLY_POSITION = "KEY_USER_WEEKLY_POSITION"
    }

    /**
     * Opened once at construction in private mode and shared by every getter and setter, so reads
     * see earlier `apply()` writes at once.
     */
    private val mSharedPreferences: SharedPreferences
        = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Returns a new editor on each call. Each setter commits its single change with `apply()`,
     * which updates memory at once and writes to disk in the background.
     */
    private fun preferenceEditor() = mSharedPreferences.edit()

    override fun setName(name: String?) {
        preferenceEditor()
            .putString(KEY_USER_NAME, name)
            .apply()
    }

    override fun getName(): String? {
        return mSharedPreferences.getString(KEY_USER_NAME, null)
    }

    override fun setShippingAddress(address: Address?) {
        // Gson turns a null address into the JSON text "null", which `fromJson` later reads back
        // as null.
        val addrstring = gson.toJson(address)
        preferenceEditor()
            .putString(KEY_USER_SHIPPING_ADDRESS, addrstring)
            .apply()
    }

    override fun getShippingAddress(): Address? {
        val addstring = mSharedPreferences.getString(KEY_USER_SHIPPING_ADDRESS, null)
        // If nothing is stored, the string is null and Gson returns null. Malformed or
        // incompatible JSON throws, and the catch turns that into null too.
        return try {
            gson.fromJson(addstring, Address::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // -1 is stored in place of null for the integer values
    override fun setVipoin(vipoin: Int?) {
        preferenceEditor()
            .putInt(KEY_USER_VIPOIN, vipoin ?: -1)
            .apply()
    }

    override fun getVipoin(): Int? {
        // A real stored value of -1 cannot be told apart from "unset" and reads back as null.
        val vipoin = mSharedPreferences.getInt(KEY_USER_VIPOIN, -1)
        return if (vipoin == -1) null else vipoin
    }

    override fun setExtraLives(extraLives: Int?) {
        preferenceEditor()
            .putInt(KEY_USER_EXTRA_LIVES, extraLives ?: -1)
            .apply()
    }

    override fun getExtraLives(): Int? {
        val extraLives = mSharedPreferences.getInt(KEY_USER_EXTRA_LIVES, -1)
        return if (extraLives == -1) null else extraLives
    }

    /**
     * Stored as a Float, and null is written as 0f. A real balance of 0.0 therefore reads back as
     * null, the same as an unset one.
     */
    override fun setBalance(balance: Double?) {
        preferenceEditor()
            .putFloat(KEY_USER_BALANCE, balance?.toFloat() ?: 0f)
            .apply()
    }

    override fun getBalance(): Double? {
        // Widens the stored Float back to Double before the 0.0 check. For example, a stored 0f
        // gives 0.0, so the result is null.
        val balance = mSharedPreferences.getFloat(KEY_USER_BALANCE, 0f).toDouble()
        return if (balance == 0.0) null else balance
    }

    override fun setShouldShowAppIntro(showAppIntro: Boolean) {
        preferenceEditor().putBoolean(KEY_SHOULD_SHOW_APP_INTRO, showAppIntro).apply()
    }

    // Reading the flag clears it, so the intro is shown only once
    override fun shouldShowAppIntro(): Boolean {
        // Defaults to true when the key was never written, so the first call on a fresh install
        // returns true.
        val shouldShowAppIntro = mSharedPreferences.getBoolean(KEY_SHOULD_SHOW_APP_INTRO, true)
        // Written before returning, so every later call returns false until
        // `setShouldShowAppIntro(true)` is called again.
        setShouldShowAppIntro(false)
        return shouldShowAppIntro
    }

    override fun setIsLinkedToVipoin(isLinked: Boolean) {
        preferenceEditor().putBoolean(KEY_IS_LINKED_TO_VIPOIN, isLinked).apply()
    }

    override fun isLinkedToVipoin(): Boolean {
        // False until `setIsLinkedToVipoin(true)` has been stored.
        return mSharedPreferences.getBoolean(KEY_IS_LINKED_TO_VIPOIN, false)
    }

    override fun setVipoinParent(parentName: String?) {
        preferenceEditor().putString(KEY_VIPOIN_PARENT_NAME, parentName).apply()
    }

    override fun getVipoinParent(): String? {
        return mSharedPreferences.getString(KEY_VIPOIN_PARENT_NAME, null)
    }

    override fun hasVipoinParent(): Boolean {
        val parentName = getVipoinParent()
        // An empty stored name counts as having no parent, the same as null.
        return (parentName != null) && (parentName.isNotEmpty())
    }

    override fun setWeeklyPosition(weeklyPosition: Int?) {
        preferenceEditor()
            .putInt(KEY_USER_WEEKLY_POSITION, weeklyPosition ?: -1)
            .apply()
    }

    override fun getWeeklyPosition(): Int? {
        // Same -1 convention as `getVipoin()`: an unset key and a stored -1 both give null.
        val weeklyPosition = mSharedPreferences.getInt(KEY_USER_WEEKLY_POSITION, -1)
        return if (weeklyPosition == -1) null else weeklyPosition
    }
}
