package com.melvonix.android.iqtrivia.data

import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.data.models.Game
import org.junit.Assert.assertEquals
import org.junit.Test

class GamesCallTest : AppTest() {

    /** The stand-in keeps tomorrow's game before tonight's: the order the call sends sorts them. */
    @Test
    fun gamesCallSendsItsFiltersAndOrder() {
        var games: List<Game>? = null
        app.component.gameRepository.getGames_2().subscribe { games = it }
        idleUntil { games != null }

        assertEquals(listOf("Evening Quiz", "Tomorrow's Quiz"), games!!.map { it.title })
    }
}
