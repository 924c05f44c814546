/*
 * Defines the per-activity Dagger graph: ActivityModule bindings plus whatever
 * ApplicationComponent exposes through its provision methods, living for one ActivityScope
 * component instance. An activity obtains this component and calls the inject overload matching
 * its class to fill its injected fields.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.di.module.ActivityModule;
import com.melvonix.android.iqtrivia.di.scopes.ActivityScope;
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity;
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity;
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseActivity;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity;
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity;
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity;
import com.melvonix.android.iqtrivia.ui.main.MainActivity;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressActivity;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsActivity;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailActivity;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsActivity;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity;

import dagger.Component;

/**
 * ActivityScope bindings are cached per component instance, so a new component per activity gets
 * its own copies while application-scoped objects stay shared.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger members injection follows the parameter's declared type, so this fills only fields on
     * BaseMvpActivity and its superclasses; subclasses adding injected fields need their own
     * overload, like those below.
     */
    void inject(BaseMvpActivity baseMvpActivity);

    void inject(IQTriviaBaseActivity baseActivity);

    void inject(VipLiveBaseActivity baseActivity);

    void inject(LaunchActivity launchActivity);

    void inject(MainActivity mainActivity);

    void inject(FragmentHolderActivity holderActivity);

    void inject(LiveGameActivity liveGameActivity);

    void inject(LinkFacebookPointsActivity linkFacebookPointsActivity);

    void inject(PointsActivity pointsActivity);

    void inject(VodPlayerActivity vodPlayerActivity);

    void inject(AddProductDetailsActivity addProductDetailsActivity);

    void inject(AddEditAddressActivity addEditAddressActivity);

    void inject(OrderDetailActivity orderDetailActivity);

}
