/*
 * Supplies the shared query-string builder that repositories use for list requests, plus a no-op
 * clearRepository that subclasses override to drop their caches.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import javax.inject.Inject

@ApplicationScope
open class BaseRepository @Inject constructor() : IBaseRepository {

    override fun clearRepository() { }

    override fun buildGetCallParameters(filters: ArrayList<String>, related: ArrayList<String>, order: ArrayList<String>, offset: Int, limit: Int): HashMap<String, String> {
        val params = HashMap<String, String>()

        // Count inclusion, offset and limit are always sent, so every map has at least these three
        // keys.
        params["include_count"] = "true"
        params["offset"] = offset.toString()
        params["limit"] = limit.toString()

        // add filters, related, and order
        if (filters.isNotEmpty()) {
            val joinedFilters = filters.joinToString(" AND ")
            // Filters are joined with AND and wrapped in one more pair of parentheses: [a, b]
            // gives filter=(a AND b).
            params["filter"] = String.format("(%1\$s)", joinedFilters)
        }

        if (related.isNotEmpty()) {
            // Related names and order terms are comma-joined, and an empty list leaves its key out
            // entirely.
            params["related"] = related.joinToString(",")
        }

        if (order.isNotEmpty()) {
            params["order"] = order.joinToString(",")
        }

        return params
    }
}
