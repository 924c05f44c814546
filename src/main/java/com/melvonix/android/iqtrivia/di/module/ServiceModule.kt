/*
 * Exposes the Service given at construction to a Dagger component twice: once as Service and once,
 * under @ServiceContext, as a Context.
 */
package com.melvonix.android.iqtrivia.di.module

import android.app.Service
import android.content.Context
import com.melvonix.android.iqtrivia.di.qualifiers.ServiceContext
import dagger.Module
import dagger.Provides

@Module
class ServiceModule(private val service: Service) {

    @Provides
    fun provideService(): Service = service

    @Provides
    @ServiceContext
    fun provideServiceContext(): Context = service
}
