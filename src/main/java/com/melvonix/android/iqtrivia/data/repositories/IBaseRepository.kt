/*
 * Base contract extended by the app, game, payment, shopping and user repositories.
 */
package com.melvonix.android.iqtrivia.data.repositories

interface IBaseRepository {

    fun clearRepository()

    /**
     * With all defaults: no filters, no related data, no ordering, offset 0, limit 1000.
     */
    fun buildGetCallParameters(filters: ArrayList<String> = ArrayList(), related: ArrayList<String> = ArrayList(), order: ArrayList<String> = ArrayList(), offset: Int = 0, limit: Int = 1000): Map<String, String>
}
