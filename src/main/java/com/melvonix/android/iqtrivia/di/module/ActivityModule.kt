/*
 * Dagger module that serves activity-level dependencies from the one Activity passed to its
 * constructor. The Activity and an ActivityContext-qualified Context both resolve to that
 * instance. Each presenter provider takes a concrete presenter that Dagger builds elsewhere and
 * returns it typed as its screen's contract interface, so consumers depend only on the contract.
 */
package com.melvonix.android.iqtrivia.di.module

import android.app.Activity
import android.content.Context

import com.melvonix.android.iqtrivia.di.qualifiers.ActivityContext
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderContracts
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderPresenter
import com.melvonix.android.iqtrivia.ui.main.MainContracts
import com.melvonix.android.iqtrivia.ui.main.MainPresenter
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressContracts
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressPresenter
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsContracts
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsPresenter
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailContracts
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailPresenter
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsContracts
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsPresenter
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsContracts
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsPresenter
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerContracts
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerPresenter

import dagger.Module
import dagger.Provides

/**
 * Because it takes a constructor argument, Dagger cannot create this module itself, so an instance
 * must be handed to the component that uses it.
 */
@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    internal fun provideActivity(): Activity = activity

    /**
     * The qualifier keeps this binding apart from other Context bindings such as the
     * ApplicationContext one, so an injection site gets the activity only if it carries the same
     * qualifier.
     */
    @ActivityContext
    @Provides
    internal fun provideContext(): Context = activity

    // Presenter for Other and Shared
    @Provides
    internal fun provideVodPlayerPresenter(presenter: VodPlayerPresenter):
            VodPlayerContracts.Presenter<VodPlayerContracts.View> = presenter

    // Presenter for Main Module

    @Provides
    internal fun provideFragmentHolderPresenter(presenter: FragmentHolderPresenter):
            FragmentHolderContracts.Presenter<FragmentHolderContracts.View> = presenter

    /**
     * Dagger matches generic types exactly, so a consumer must ask for
     * MainContracts.Presenter<MainContracts.View>, and any other type argument finds no binding.
     */
    @Provides
    internal fun provideMainPresenter(presenter: MainPresenter):
            MainContracts.Presenter<MainContracts.View> = presenter

    // Presenter for Shopping Module

    @Provides
    internal fun provideAddEditAddressPresenter(presenter: AddEditAddressPresenter):
            AddEditAddressContracts.Presenter<AddEditAddressContracts.View> = presenter

    @Provides
    internal fun provideAddProductDetailsPresenter(presenter: AddProductDetailsPresenter):
            AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View> = presenter

    /**
     * Only the received argument is returned, so Dagger must be able to construct
     * OrderDetailPresenter on its own.
     */
    @Provides
    internal fun provideOrderDetailPresenter(presenter: OrderDetailPresenter):
            OrderDetailContracts.Presenter<OrderDetailContracts.View> = presenter

    // Presenter for VIP Points Module

    @Provides
    internal fun providePointsLinkPresenter(presenter: LinkFacebookPointsPresenter):
            LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View> = presenter

    /**
     * With no scope annotation here, this method adds no caching beyond whatever PointsPresenter's
     * own binding has.
     */
    @Provides
    internal fun providePointsPresenter(presenter: PointsPresenter):
            PointsContracts.Presenter<PointsContracts.View> = presenter

}
