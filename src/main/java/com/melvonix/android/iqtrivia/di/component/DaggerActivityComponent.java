/*
 * Wires the app's activities to their dependencies by building one chain of providers per activity
 * and handing each activity to a matching members injector. A Builder collects an ActivityModule
 * and an ApplicationComponent, and construction runs initialize once, which fixes every provider
 * and injector for the component's lifetime. App-level objects (data manager, base-URL service,
 * Gson) are pulled from the ApplicationComponent on each request. Each presenter-backed activity
 * gets a chain: a concrete presenter factory fed with the data manager, an ActivityModule method
 * that exposes it as the contract's Presenter type, and an activity injector that also receives a
 * dialog helper. Each inject method simply runs the injector built for that activity type.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.di.module.ActivityModule;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvideAddEditAddressPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvideAddProductDetailsPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvideFragmentHolderPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvideMainPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvideOrderDetailPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvidePointsLinkPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvidePointsPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ActivityModule_ProvideVodPlayerPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity;
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity;
import com.melvonix.android.iqtrivia.ui.base.IQTriviaBaseActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseActivity;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderContracts;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderPresenter;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity;
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity;
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.main.MainActivity;
import com.melvonix.android.iqtrivia.ui.main.MainActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.main.MainContracts;
import com.melvonix.android.iqtrivia.ui.main.MainPresenter;
import com.melvonix.android.iqtrivia.ui.main.MainPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressActivity;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressContracts;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsActivity;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsContracts;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailActivity;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailContracts;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsActivity;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsPresenter;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsPresenter;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerContracts;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerPresenter;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerPresenter_Factory;
import com.melvonix.android.iqtrivia.utils.DialogHelper_Factory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent, and its private constructor means the only way to get one is
 * Builder.build, which refuses to proceed until both required inputs are set.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Bridge to the ApplicationComponent's data manager. Every presenter factory and the IQTrivia
   * base, launch and live-game injectors hold this one provider, so it has to exist before any of
   * them are built.
   */
  private Provider<IDataManager> getDataManagerProvider;

  private MembersInjector<BaseMvpActivity> baseMvpActivityMembersInjector;

  private MembersInjector<IQTriviaBaseActivity> iQTriviaBaseActivityMembersInjector;

  private MembersInjector<FragmentHolderActivity> fragmentHolderActivityMembersInjector;

  private Provider<FragmentHolderPresenter> fragmentHolderPresenterProvider;

  /**
   * Presenter provider typed by the FragmentHolder contract rather than the concrete class. It
   * comes from ActivityModule wrapping fragmentHolderPresenterProvider, and the other
   * contract-typed provider fields below follow the same scheme for their own screens.
   */
  private Provider<FragmentHolderContracts.Presenter<FragmentHolderContracts.View>> provideFragmentHolderPresenter$app_releaseProvider;

  private MembersInjector<LiveGameActivity> liveGameActivityMembersInjector;

  /**
   * Used only by the launch activity injector, as is getGsonProvider below.
   */
  private Provider<IBaseUrlService> getBaseUrlServiceProvider;

  private Provider<Gson> getGsonProvider;

  private MembersInjector<LaunchActivity> launchActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<MainContracts.Presenter<MainContracts.View>> provideMainPresenter$app_releaseProvider;

  private MembersInjector<AddEditAddressActivity> addEditAddressActivityMembersInjector;

  private Provider<AddEditAddressPresenter> addEditAddressPresenterProvider;

  private Provider<AddEditAddressContracts.Presenter<AddEditAddressContracts.View>> provideAddEditAddressPresenter$app_releaseProvider;

  private MembersInjector<AddProductDetailsActivity> addProductDetailsActivityMembersInjector;

  private Provider<AddProductDetailsPresenter> addProductDetailsPresenterProvider;

  private Provider<AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>> provideAddProductDetailsPresenter$app_releaseProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private Provider<OrderDetailContracts.Presenter<OrderDetailContracts.View>> provideOrderDetailPresenter$app_releaseProvider;

  private MembersInjector<LinkFacebookPointsActivity> linkFacebookPointsActivityMembersInjector;

  private Provider<LinkFacebookPointsPresenter> linkFacebookPointsPresenterProvider;

  private Provider<LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>> providePointsLinkPresenter$app_releaseProvider;

  private MembersInjector<PointsActivity> pointsActivityMembersInjector;

  private Provider<PointsPresenter> pointsPresenterProvider;

  private Provider<PointsContracts.Presenter<PointsContracts.View>> providePointsPresenter$app_releaseProvider;

  private MembersInjector<VodPlayerActivity> vodPlayerActivityMembersInjector;

  private Provider<VodPlayerPresenter> vodPlayerPresenterProvider;

  private Provider<VodPlayerContracts.Presenter<VodPlayerContracts.View>> provideVodPlayerPresenter$app_releaseProvider;

  /**
   * The assert only fires when assertions are enabled. In practice build has already rejected a
   * builder with missing fields before this runs.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers: set activityModule and applicationComponent on the returned Builder,
   * then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The base MVP injector needs only a dialog helper, no presenter or data manager.
    this.baseMvpActivityMembersInjector =
        BaseMvpActivity_MembersInjector.create(DialogHelper_Factory.create());
    // Anonymous provider that copies builder.applicationComponent into its own final field when
    // constructed. Reassigning the builder's field later has no effect on this component.
    this.getDataManagerProvider = new Provider<IDataManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;


      @Override
      public IDataManager get() {
        // Asks the ApplicationComponent again on every get call rather than keeping the result. If
        // that component returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of passing null into a presenter.
        return Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The no-op members injector means the presenter gets no field injection of its own; it
    // receives only the data manager provider through its factory.
    this.pointsPresenterProvider =
        PointsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    // ActivityModule decides how the concrete PointsPresenter is offered as
    // PointsContracts.Presenter. Activities depend on that contract type, not on the class.
    this.providePointsPresenter$app_releaseProvider =
        ActivityModule_ProvidePointsPresenter$app_releaseFactory.create(
            builder.activityModule, pointsPresenterProvider);
    // The activity injector takes the dialog helper factory and the contract-typed presenter
    // provider. The same three steps (presenter factory, module wrapper, activity injector) repeat
    // for each screen below.
    this.pointsActivityMembersInjector =
        PointsActivity_MembersInjector.create(
            DialogHelper_Factory.create(), providePointsPresenter$app_releaseProvider);

    this.linkFacebookPointsPresenterProvider =
        LinkFacebookPointsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    // The module method backing this field is the points-link one, yet the provider it wraps is
    // LinkFacebookPointsPresenter's.
    this.providePointsLinkPresenter$app_releaseProvider =
        ActivityModule_ProvidePointsLinkPresenter$app_releaseFactory.create(
            builder.activityModule, linkFacebookPointsPresenterProvider);
    this.linkFacebookPointsActivityMembersInjector =
        LinkFacebookPointsActivity_MembersInjector.create(
            DialogHelper_Factory.create(), providePointsLinkPresenter$app_releaseProvider);

    // Same chain for the fragment holder screen. Its presenter also depends only on the data
    // manager.
    this.fragmentHolderPresenterProvider =
        FragmentHolderPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.provideFragmentHolderPresenter$app_releaseProvider =
        ActivityModule_ProvideFragmentHolderPresenter$app_releaseFactory.create(
            builder.activityModule, fragmentHolderPresenterProvider);
    this.fragmentHolderActivityMembersInjector =
        FragmentHolderActivity_MembersInjector.create(
            DialogHelper_Factory.create(), provideFragmentHolderPresenter$app_releaseProvider);

    this.addEditAddressPresenterProvider =
        AddEditAddressPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.provideAddEditAddressPresenter$app_releaseProvider =
        ActivityModule_ProvideAddEditAddressPresenter$app_releaseFactory.create(
            builder.activityModule, addEditAddressPresenterProvider);
    this.addEditAddressActivityMembersInjector =
        AddEditAddressActivity_MembersInjector.create(
            DialogHelper_Factory.create(), provideAddEditAddressPresenter$app_releaseProvider);

    this.addProductDetailsPresenterProvider =
        AddProductDetailsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.provideAddProductDetailsPresenter$app_releaseProvider =
        ActivityModule_ProvideAddProductDetailsPresenter$app_releaseFactory.create(
            builder.activityModule, addProductDetailsPresenterProvider);
    this.addProductDetailsActivityMembersInjector =
        AddProductDetailsActivity_MembersInjector.create(
            DialogHelper_Factory.create(), provideAddProductDetailsPresenter$app_releaseProvider);

    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.provideOrderDetailPresenter$app_releaseProvider =
        ActivityModule_ProvideOrderDetailPresenter$app_releaseFactory.create(
            builder.activityModule, orderDetailPresenterProvider);
    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(
            DialogHelper_Factory.create(), provideOrderDetailPresenter$app_releaseProvider);

    // The main screen's chain is built the same way, so adding a dependency to MainPresenter means
    // changing its factory and this call together.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.provideMainPresenter$app_releaseProvider =
        ActivityModule_ProvideMainPresenter$app_releaseFactory.create(
            builder.activityModule, mainPresenterProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            DialogHelper_Factory.create(), provideMainPresenter$app_releaseProvider);

    // Video player chain, the last presenter-backed screen wired here.
    this.vodPlayerPresenterProvider =
        VodPlayerPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.provideVodPlayerPresenter$app_releaseProvider =
        ActivityModule_ProvideVodPlayerPresenter$app_releaseFactory.create(
            builder.activityModule, vodPlayerPresenterProvider);
    this.vodPlayerActivityMembersInjector =
        VodPlayerActivity_MembersInjector.create(
            DialogHelper_Factory.create(), provideVodPlayerPresenter$app_releaseProvider);

    // The IQTrivia base activity injector receives only the data manager provider, with no
    // presenter or dialog helper.
    this.iQTriviaBaseActivityMembersInjector =
        IQTriviaBaseActivity_MembersInjector.create(getDataManagerProvider);

    // Same pattern as the data manager bridge: reads the ApplicationComponent on each get and
    // rejects a null result.
    this.getBaseUrlServiceProvider = new Provider<IBaseUrlService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;


      @Override
      public IBaseUrlService get() {
        return Preconditions.checkNotNull(
            applicationComponent.getBaseUrlService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Gson is fetched from the ApplicationComponent in the same way, with the same null check.
    this.getGsonProvider = new Provider<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;


      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.getGson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Needs the data manager, base-URL service and Gson providers plus a dialog helper. It must
    // stay after the two assignments above, or it would receive null providers.
    this.launchActivityMembersInjector = LaunchActivity_MembersInjector.create(getDataManagerProvider, getBaseUrlServiceProvider, getGsonProvider, DialogHelper_Factory.create());

    // Live game activity injection depends only on the data manager provider.
    this.liveGameActivityMembersInjector =
        LiveGameActivity_MembersInjector.create(getDataManagerProvider);
  }

  @Override
  public void inject(BaseMvpActivity baseMvpActivity) {
    baseMvpActivityMembersInjector.injectMembers(baseMvpActivity);
  }

  @Override
  public void inject(IQTriviaBaseActivity iQTriviaBaseActivity) {
    iQTriviaBaseActivityMembersInjector.injectMembers(iQTriviaBaseActivity);
  }

  @Override
  public void inject(VipLiveBaseActivity vipLiveBaseActivity) {
    MembersInjectors.<VipLiveBaseActivity>noOp().injectMembers(vipLiveBaseActivity);
  }

  @Override
  public void inject(FragmentHolderActivity fragmentHolderActivity) {
    fragmentHolderActivityMembersInjector.injectMembers(fragmentHolderActivity);
  }

  @Override
  public void inject(LiveGameActivity liveGameActivity) {
    liveGameActivityMembersInjector.injectMembers(liveGameActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    launchActivityMembersInjector.injectMembers(launchActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(AddEditAddressActivity addEditAddressActivity) {
    addEditAddressActivityMembersInjector.injectMembers(addEditAddressActivity);
  }

  @Override
  public void inject(AddProductDetailsActivity addProductDetailsActivity) {
    addProductDetailsActivityMembersInjector.injectMembers(addProductDetailsActivity);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  @Override
  public void inject(LinkFacebookPointsActivity linkFacebookPointsActivity) {
    linkFacebookPointsActivityMembersInjector.injectMembers(linkFacebookPointsActivity);
  }

  @Override
  public void inject(PointsActivity pointsActivity) {
    pointsActivityMembersInjector.injectMembers(pointsActivity);
  }

  @Override
  public void inject(VodPlayerActivity vodPlayerActivity) {
    vodPlayerActivityMembersInjector.injectMembers(vodPlayerActivity);
  }

  /**
   * Collects the two required inputs. It holds no defaults, so both must be given explicitly
   * before build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the module first, then the application component. For example,
     * builder().activityModule(m).build() throws IllegalStateException naming
     * ApplicationComponent, while a builder with nothing set names ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
                ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
                ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null right away with a NullPointerException, so build's null check only catches a
      // setter that was never called. Calling this twice keeps the second module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same immediate null rejection. The stored component is what every app-level provider in
      // initialize reads from.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
