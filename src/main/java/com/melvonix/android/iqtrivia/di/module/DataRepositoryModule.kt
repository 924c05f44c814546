/*
 * Binds each data-layer interface to its concrete class for Dagger, so callers inject
 * IUserRepository, IDataManager and similar interfaces while Dagger builds the implementation.
 * Every provider receives the implementation as a parameter, which Dagger must be able to build
 * from other bindings such as an injectable constructor. It then returns that same object typed as
 * the interface. All bindings carry @ApplicationScope, so a component of that scope hands out one
 * cached instance per interface.
 */
package com.melvonix.android.iqtrivia.di.module

import com.melvonix.android.iqtrivia.data.AppErrorHandler
import com.melvonix.android.iqtrivia.data.DataManager
import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.network.BaseUrlService
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService
import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper
import com.melvonix.android.iqtrivia.data.repositories.AppRepository
import com.melvonix.android.iqtrivia.data.repositories.GameRepository
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository
import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository
import com.melvonix.android.iqtrivia.data.repositories.PaymentRepository
import com.melvonix.android.iqtrivia.data.repositories.RealTimeRepository
import com.melvonix.android.iqtrivia.data.repositories.ShoppingRepository
import com.melvonix.android.iqtrivia.data.repositories.UserRepository
import com.melvonix.android.iqtrivia.data.repositories.VipoinRepository
import com.melvonix.android.iqtrivia.data.repositories.VodRepository
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import dagger.Module
import dagger.Provides

/**
 * Including ApiModule means any component that installs this module also gets ApiModule's bindings
 * without listing it separately.
 */
@Module(includes = [ApiModule::class])
class DataRepositoryModule {
    /*
    * Interface and Implementation for AppErrorHandler
    * */
    @ApplicationScope
    @Provides
    fun provideIAppErrorHandler(handler: AppErrorHandler): IAppErrorHandler = handler

    /*
    * Interface and Implementation for DataManager
    * */
    @ApplicationScope
    @Provides
    fun provideDataManager(manager: DataManager): IDataManager = manager

    /*
    * Interface and Implementation for BaseUrlService
    * */
    @ApplicationScope
    internal @Provides
    /**
     * Scope applies to the interface binding only. Unless BaseUrlService itself carries a scope,
     * injecting the concrete class directly yields an instance separate from the one shared
     * through IBaseUrlService, and the same holds for every provider in this module.
     */
    fun provideBaseUrlService(baseUrlService: BaseUrlService): IBaseUrlService = baseUrlService

    /*
    * Interface and Implementation for all Repositories
    * */
    @ApplicationScope
    internal @Provides
    /**
     * Dagger keys bindings on the return type, so adding a second method that returns
     * IUserRepository, or any interface already bound here, fails at compile time as a duplicate
     * binding.
     */
    fun provideIUserRepository(userRepository: UserRepository): IUserRepository = userRepository

    @ApplicationScope
    internal @Provides
    fun provideIGameRepository(gameRepository: GameRepository): IGameRepository = gameRepository

    @ApplicationScope
    internal @Provides
    fun provideVodRepository(vodRepository: VodRepository): IVodRepository = vodRepository

    @ApplicationScope
    internal @Provides
    fun provideShoppingRepository(shoppingRepository: ShoppingRepository): IShoppingRepository = shoppingRepository

    @ApplicationScope
    internal @Provides
    fun provideIPaymentRepository(paymentRepository: PaymentRepository): IPaymentRepository = paymentRepository

    @ApplicationScope
    internal @Provides
    fun provideVipoinRepository(vipoinRepository: VipoinRepository): IVipoinRepository = vipoinRepository

    @ApplicationScope
    internal @Provides
    fun provideIAppRepository(appRepository: AppRepository):IAppRepository = appRepository

    @ApplicationScope
    internal @Provides
    /**
     * The real-time repository is reachable through this module only as ISocketServiceHelper; no
     * repository interface is bound to it here.
     */
    fun provideSocketHelper(realTimeRepository: RealTimeRepository):ISocketServiceHelper = realTimeRepository

}
