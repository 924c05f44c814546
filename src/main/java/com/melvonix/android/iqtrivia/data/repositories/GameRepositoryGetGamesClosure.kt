/*
 * Mapping function that turns a GameResponse into the list of games it carries.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.GameResponse

import io.reactivex.functions.Function

internal object GameRepositoryGetGamesClosure :  Function<GameResponse, ArrayList<Game>> {

    override fun apply(response: GameResponse): ArrayList<Game> {
        // Returns the response's own list object; no copy is made.
        return response.resource
    }
}
