/*
 * Orders games by showTime in ascending order, so the earliest show time sorts first.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Game

class GameRepositoryNextGameInlinedSortedByClosure : Comparator<Game> {

    override fun compare(o1: Game, o2: Game) = compareValues(o1.showTime, o2.showTime)
}
