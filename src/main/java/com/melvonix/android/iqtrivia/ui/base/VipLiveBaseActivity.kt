/*
 * Base activity that owns a Dagger activity component and one RxJava subscription container. The
 * component is built lazily from the application's component the first time activityComponent is
 * read. Subclasses pass their Rx work to addToSubscription so it is all disposed together in
 * onDestroy. Every activity also gets the locale-adjusted context returned by LocaleManager.
 */
package com.melvonix.android.iqtrivia.ui.base

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle

import com.melvonix.android.framework.BaseActivity
import com.melvonix.android.iqtrivia.VipLiveApp
import com.melvonix.android.iqtrivia.di.component.ActivityComponent
import com.melvonix.android.iqtrivia.di.component.DaggerActivityComponent
import com.melvonix.android.iqtrivia.di.module.ActivityModule
import com.melvonix.android.iqtrivia.utils.LocaleManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class VipLiveBaseActivity : BaseActivity() {

    /**
     * After onDestroy disposes this container, any Disposable added to it is disposed at once.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private var mActivityComponent: ActivityComponent? = null

    val activityComponent: ActivityComponent?
        get() {

            if (mActivityComponent == null)
                createComponent()

            return mActivityComponent
        }

    /**
     * Each call builds a fresh component and replaces the cached one, and it throws
     * ClassCastException if the application is not a VipLiveApp.
     */
    fun createComponent() {
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent((application as VipLiveApp).component)
                .build()
    }


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // The getter builds the component when it is absent, so the value is non-null here.
        activityComponent!!.inject(this)
    }

    override fun onDestroy() {
        mCompositeDisposable.clear()
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    fun addToSubscription(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }
}
