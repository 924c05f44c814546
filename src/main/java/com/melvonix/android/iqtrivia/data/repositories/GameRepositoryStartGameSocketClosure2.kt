/*
 * Consumer for emitted Game values that ignores every game it receives and has no side effects.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Game

import io.reactivex.functions.Consumer

internal object GameRepositoryStartGameSocketClosure2 : Consumer<Game> {
    override fun accept(game: Game) {
        //do nothing
    }
}
