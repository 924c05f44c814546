/*
 * Supplies the Context of the View passed to the constructor under the ViewContext qualifier.
 */
package com.melvonix.android.iqtrivia.di.module

import android.content.Context
import android.view.View

import com.melvonix.android.iqtrivia.di.qualifiers.ViewContext

import dagger.Module
import dagger.Provides

@Module
class CustomViewModule(private val view: View) {

    @ViewContext
    @Provides
    internal fun provideContext(): Context = view.context

}
