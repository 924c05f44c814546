/*
 * Lists the kinds of company information, each with its raw string key, and supplies a localized
 * title for each from string resources.
 */
package com.melvonix.android.iqtrivia.data.models

import android.content.Context
import com.melvonix.android.iqtrivia.data.R

enum class CompanyInfoType(val rawValue: String) {
    HOW_TO_PLAY("how_to_play")
    , RULES("rules")
    , TERMS("terms")
    , FAQ("faq")
    , PRIVACY("privacy")
    , GET_HELP("get_help");

    /**
     * Because this when covers every constant without an else, adding a constant without its title
     * branch fails to compile.
     */
    fun localizedDisplayTitle(context: Context): String {
        return when (this) {
            HOW_TO_PLAY -> context.getString(R.string.company_info_type_how_to_play)
            RULES -> context.getString(R.string.company_info_type_rules)
            TERMS -> context.getString(R.string.company_info_type_terms)
            FAQ -> context.getString(R.string.company_info_type_faq)
            PRIVACY -> context.getString(R.string.company_info_type_privacy)
            GET_HELP -> context.getString(R.string.company_info_type_get_help)
        }
    }
}
