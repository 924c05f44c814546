/*
 * Fixed point tiers, each pairing a pointValue with a derived exchangeValue that grows faster than
 * the points, so 1,000 yields 2,000 but 10,000 yields 40,000.
 */
package com.melvonix.android.iqtrivia.data.models

/**
 * Vipoin point rates and their exchange values
 */
enum class VipoinRate(var pointValue: Int) {
    OneK (1_000),
    ThreeK (3_000),
    FiveK (5_000),
    TenK(10_000);

    val exchangeValue: Int
        get() {
            return when(this) {
                OneK -> 2_000
                ThreeK -> 7_000
                FiveK -> 15_000
                TenK -> 40_000
                else -> 0
            }
        }
}
