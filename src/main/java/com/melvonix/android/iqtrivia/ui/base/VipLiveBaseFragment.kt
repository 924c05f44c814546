/*
 * Base fragment that lazily builds a Dagger fragment component from its host activity's
 * application component and collects RxJava subscriptions. Disposables added through
 * addToSubscription are disposed each time the fragment stops. Because the container is cleared,
 * not disposed, it stays usable for subscriptions made after the fragment starts again.
 */
package com.melvonix.android.iqtrivia.ui.base

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.VipLiveApp
import com.melvonix.android.iqtrivia.di.component.DaggerFragmentComponent
import com.melvonix.android.iqtrivia.di.component.FragmentComponent
import com.melvonix.android.iqtrivia.di.module.FragmentModule

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class VipLiveBaseFragment : BaseFragment() {

    private var mCompositeDisposable = CompositeDisposable()

    private var mFragmentComponent: FragmentComponent? = null

    val fragmentComponent: FragmentComponent?
        get() {
            // Reading fragmentComponent before the fragment is attached throws, since
            // createComponent dereferences activity with !!.
            if (mFragmentComponent == null)
                createComponent()
            return mFragmentComponent
        }

    private fun createComponent() {
        mFragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(FragmentModule(this))
                .applicationComponent((activity!!.application as VipLiveApp).component)
                .build()
    }

    fun addToSubscription(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    override fun onStop() {
        // Clearing disposes the current subscriptions but leaves the container open for new ones.
        mCompositeDisposable.clear()
        super.onStop()
    }
}
