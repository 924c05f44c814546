/*
 * Base of the app's presenters: holds the attached view, the data manager with its repositories
 * and the application context, and the presenter's Rx subscriptions, which are disposed when the
 * view is destroyed (the container stays usable for later subscriptions).
 */
package com.melvonix.android.iqtrivia.ui.base

import android.content.Context
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseMvpPresenter<V : BaseView>(protected val dataManager: IDataManager) : BasePresenter<V> {

    /**
     * clear() disposes the current subscriptions but keeps accepting new ones; dispose() would
     * refuse them.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only stored here: callers set it through setViewPaused, and subclasses read it through
     * isViewPaused.
     */
    private var viewPaused = false

    /**
     * Set by onAttachView. It is not cleared in onDestroyView, and using it before attach, as
     * handleApiError does, throws UninitializedPropertyAccessException.
     */
    protected lateinit var view: V

    /**
     * Each getter asks dataManager again on every access; none of them caches.
     */
    protected val appContext: Context get() = dataManager.applicationContext
    protected val userManager: IUserRepository get() = dataManager.userRepository
    protected val gameManager: IGameRepository get() = dataManager.gameRepository
    protected val vipoinManager: IVipoinRepository get() = dataManager.vipoinRepository
    protected val appSettings: IAppRepository get() = dataManager.appRepository
    protected val shoppingRepository: IShoppingRepository get() = dataManager.shoppingRepository
    protected val vodRepository: IVodRepository get() = dataManager.vodRepository

    override fun addToSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun isViewPaused(): Boolean = viewPaused

    override fun onAttachView(view: V) {
        this.view = view
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
    }

    /**
     * Does nothing here; subclasses override it when they need to.
     */
    override fun onResume() {
    }

    override fun setViewPaused(paused: Boolean) {
        viewPaused = paused
    }

    protected fun handleApiError(error: Throwable, messageStyle: Int) {
        // Turns the error into a message through appErrorHandler, and passes messageStyle through
        // unchanged.
        view.showError(dataManager.appErrorHandler.getErrorMessage(error), messageStyle)
    }
}
