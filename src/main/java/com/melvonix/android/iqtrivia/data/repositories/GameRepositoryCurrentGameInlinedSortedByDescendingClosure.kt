/*
 * Orders games by showTime in descending order, latest first, because compareValues receives o2
 * before o1.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Game

class GameRepositoryCurrentGameInlinedSortedByDescendingClosure : Comparator<Game> {

    override fun compare(o1: Game, o2: Game) = compareValues(o2.showTime, o1.showTime)
}
