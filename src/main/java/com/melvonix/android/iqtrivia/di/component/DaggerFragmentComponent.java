/*
 * Builds the fragment-level dependency graph from a FragmentModule and an ApplicationComponent,
 * then uses it to fill the injectable fields of screens. The constructor runs initialize once.
 * That step creates a data-manager provider that asks the application component on every get. For
 * each contracts-based screen it then chains a presenter factory into a FragmentModule
 * provide-method factory and on into that screen's members injector. The other screens get
 * injectors fed only by the data-manager provider, only by a DialogHelper factory, or by both.
 * Each inject overload hands its argument to the injector stored for that type, so an instance
 * must come from Builder.build with both inputs set.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.di.module.FragmentModule;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideAddCartItemPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideCartItemsPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideCheckoutPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideCongratulationPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideEliminationPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideExchangePointPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideFriendNetworkPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideGameEndPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideGameLoungePresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideGameProductPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideGameProductsPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvidePointsReferralCodePresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideProductDetailPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideQuestionDetailPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideShoppingPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideTutorialVideosPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.FragmentModule_ProvideVodVideosPresenter$app_releaseFactory;
import com.melvonix.android.iqtrivia.ui.about.AboutListFragment;
import com.melvonix.android.iqtrivia.ui.about.AboutListFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.auth.ActivateAccountFragment;
import com.melvonix.android.iqtrivia.ui.auth.ActivateAccountFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.auth.AuthMenuFragment;
import com.melvonix.android.iqtrivia.ui.auth.AuthMenuFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.auth.LoginFragment;
import com.melvonix.android.iqtrivia.ui.auth.LoginFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.auth.ReferralCodeFragment;
import com.melvonix.android.iqtrivia.ui.auth.ReferralCodeFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.auth.SetupAccountFragment;
import com.melvonix.android.iqtrivia.ui.auth.SetupAccountFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.auth.SignUpFragment;
import com.melvonix.android.iqtrivia.ui.auth.SignUpFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.avatar.AvatarsListFragment;
import com.melvonix.android.iqtrivia.ui.avatar.AvatarsListFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.balance.BalanceCashOutFormFragment;
import com.melvonix.android.iqtrivia.ui.balance.BalanceCashOutFormFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.balance.BalanceListFragment;
import com.melvonix.android.iqtrivia.ui.balance.BalanceListFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment;
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.comment.CommentsListFragment;
import com.melvonix.android.iqtrivia.ui.comment.CommentsListFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.extralife.ExtraLifeDetailFragment;
import com.melvonix.android.iqtrivia.ui.extralife.ExtraLifeDetailFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity;
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationContracts;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationFragment;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationPresenter;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationContracts;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationFragment;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationPresenter;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndContracts;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndFragment;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndPresenter;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeContracts;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeFragment;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungePresenter;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungePresenter_Factory;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailContracts;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailFragment;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailPresenter;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.leaderboard.LeaderboardFragment;
import com.melvonix.android.iqtrivia.ui.leaderboard.LeaderboardFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingContracts;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingFragment;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemContracts;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemFragment;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutContracts;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutFragment;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductContracts;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductFragment;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsContracts;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsFragment;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersContracts;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersFragment;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailContracts;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailFragment;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailPresenter;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosContracts;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosFragment;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosPresenter;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.userprofile.ChangePasswordFragment;
import com.melvonix.android.iqtrivia.ui.userprofile.ChangePasswordFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.userprofile.UserProfileDetailFragment;
import com.melvonix.android.iqtrivia.ui.userprofile.UserProfileDetailFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointFragment;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointPresenter;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkFragment;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkPresenter;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkPresenter_Factory;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeFragment;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodePresenter;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodePresenter_Factory;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosContracts;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosFragment;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosFragment_MembersInjector;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosPresenter;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosPresenter_Factory;
import com.melvonix.android.iqtrivia.utils.DialogHelper_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field below is assigned only inside initialize, which the constructor calls exactly once,
 * and none is reassigned later. Repeated inject calls on one component instance therefore reuse
 * the same injector and provider objects. Separate components built from the same Builder each get
 * their own set.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Injector for AboutListFragment. Like the other auth, avatar, comments, leaderboard and profile
   * injectors declared alongside it, it is built near the end of initialize from
   * getDataManagerProvider alone. No presenter or DialogHelper reaches these screens from this
   * component.
   */
  private MembersInjector<AboutListFragment> aboutListFragmentMembersInjector;

  private MembersInjector<ActivateAccountFragment> activateAccountFragmentMembersInjector;

  private MembersInjector<AuthMenuFragment> authMenuFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<ReferralCodeFragment> referralCodeFragmentMembersInjector;

  private MembersInjector<SetupAccountFragment> setupAccountFragmentMembersInjector;

  private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;

  private MembersInjector<AvatarsListFragment> avatarsListFragmentMembersInjector;

  /**
   * BalanceCashOutFormFragment's injector is the only one created from both the data-manager
   * provider and a DialogHelper factory. It is passed in that order: data manager first,
   * DialogHelper second.
   */
  private MembersInjector<BalanceCashOutFormFragment> balanceCashOutFormFragmentMembersInjector;

  /**
   * Shared input for every presenter factory and for every data-manager-only injector. It holds no
   * IDataManager itself. Each get call goes through to the application component, so the value is
   * looked up when a screen is injected, not when the component is built.
   */
  private Provider<IDataManager> getDataManagerProvider;

  private MembersInjector<BalanceListFragment> balanceListFragmentMembersInjector;

  /**
   * The BaseMvpFragment injector is built from the DialogHelper factory alone. A screen injected
   * through this field receives no presenter and no data manager from this component.
   */
  private MembersInjector<BaseMvpFragment> baseMvpFragmentMembersInjector;

  private MembersInjector<CommentsListFragment> commentsListFragmentMembersInjector;

  private MembersInjector<ExtraLifeDetailFragment> extraLifeDetailFragmentMembersInjector;

  /**
   * Held with the fragment injectors even though its type is an activity. It is built from
   * getDataManagerProvider only, like the list and auth screens.
   */
  private MembersInjector<LiveGameActivity> liveGameActivityMembersInjector;

  /**
   * Concrete presenter factory. It builds GameEndPresenter using getDataManagerProvider. The
   * fragment never reads this provider directly; the presenter reaches it only through the module
   * provider on the next field.
   */
  private Provider<GameEndPresenter> gameEndPresenterProvider;

  /**
   * Wraps the factory above in FragmentModule's provide method, so the fragment receives the
   * presenter typed as the GameEndContracts contract rather than the concrete class. The same
   * three-field pattern repeats for each contracts-based screen below: concrete presenter
   * provider, module provider, fragment injector.
   */
  private Provider<GameEndContracts.Presenter<GameEndContracts.View>>
      provideGameEndPresenter$app_releaseProvider;

  /**
   * Built from the module provider, not from gameEndPresenterProvider. Whatever the module method
   * returns, including any wrapping or substitution it does, is exactly what GameEndFragment gets.
   */
  private MembersInjector<GameEndFragment> gameEndFragmentMembersInjector;

  private Provider<CongratulationPresenter> congratulationPresenterProvider;

  private Provider<CongratulationContracts.Presenter<CongratulationContracts.View>>
      provideCongratulationPresenter$app_releaseProvider;

  private MembersInjector<CongratulationFragment> congratulationFragmentMembersInjector;

  /**
   * QuestionDetail chain. It follows the same presenter, module and injector order as GameEnd,
   * with QuestionDetailContracts as the contract type handed to the fragment.
   */
  private Provider<QuestionDetailPresenter> questionDetailPresenterProvider;

  private Provider<QuestionDetailContracts.Presenter<QuestionDetailContracts.View>>
      provideQuestionDetailPresenter$app_releaseProvider;

  private MembersInjector<QuestionDetailFragment> questionDetailFragmentMembersInjector;

  private Provider<EliminationPresenter> eliminationPresenterProvider;

  private Provider<EliminationContracts.Presenter<EliminationContracts.View>>
      provideEliminationPresenter$app_releaseProvider;

  private MembersInjector<EliminationFragment> eliminationFragmentMembersInjector;

  /**
   * The GameLounge presenter is reached the same way: its concrete factory feeds FragmentModule's
   * GameLounge provide method, and that provider feeds the fragment injector.
   */
  private Provider<GameLoungePresenter> gameLoungePresenterProvider;

  private Provider<GameLoungeContracts.Presenter<GameLoungeContracts.View>>
      provideGameLoungePresenter$app_releaseProvider;

  private MembersInjector<GameLoungeFragment> gameLoungeFragmentMembersInjector;

  /**
   * Leaderboard has no presenter chain in this component. Its injector takes only the data-manager
   * provider.
   */
  private MembersInjector<LeaderboardFragment> leaderboardFragmentMembersInjector;

  /**
   * Concrete factory for OrdersPresenter. It is consumed by the module provider stored under the
   * provideCartItemsPresenter name below, not by a field carrying the Orders name.
   */
  private Provider<OrdersPresenter> ordersPresenterProvider;

  /**
   * This field serves the Orders screen. The module method named provideCartItemsPresenter
   * receives ordersPresenterProvider and yields an OrdersContracts presenter, so when tracing
   * OrdersFragment, follow the Orders types rather than the field name.
   */
  private Provider<OrdersContracts.Presenter<OrdersContracts.View>>
      provideCartItemsPresenter$app_releaseProvider;

  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;

  private Provider<ProductDetailPresenter> productDetailPresenterProvider;

  private Provider<ProductDetailContracts.Presenter<ProductDetailContracts.View>>
      provideProductDetailPresenter$app_releaseProvider;

  private MembersInjector<ProductDetailFragment> productDetailFragmentMembersInjector;

  /**
   * GameProduct chain, which serves GameProductFragment. Do not confuse it with the
   * provideGameProductsPresenter field a few lines down, which serves the bottom-sheet screen.
   */
  private Provider<GameProductPresenter> gameProductPresenterProvider;

  private Provider<GameProductContracts.Presenter<GameProductContracts.View>>
      provideGameProductPresenter$app_releaseProvider;

  private MembersInjector<GameProductFragment> gameProductFragmentMembersInjector;

  private Provider<BottomSheetProductsPresenter> bottomSheetProductsPresenterProvider;

  /**
   * Module provider for the BottomSheetProducts screen. It wraps
   * bottomSheetProductsPresenterProvider through FragmentModule's provideGameProductsPresenter
   * method and hands BottomSheetProductsFragment a BottomSheetProductsContracts presenter.
   */
  private Provider<BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>>
      provideGameProductsPresenter$app_releaseProvider;

  private MembersInjector<BottomSheetProductsFragment> bottomSheetProductsFragmentMembersInjector;

  private Provider<AddCartItemPresenter> addCartItemPresenterProvider;

  private Provider<AddCartItemContracts.Presenter<AddCartItemContracts.View>>
      provideAddCartItemPresenter$app_releaseProvider;

  private MembersInjector<AddCartItemFragment> addCartItemFragmentMembersInjector;

  /**
   * Checkout chain. The concrete CheckoutPresenter factory feeds the module's checkout provide
   * method, which feeds CheckoutFragment's injector.
   */
  private Provider<CheckoutPresenter> checkoutPresenterProvider;

  private Provider<CheckoutContracts.Presenter<CheckoutContracts.View>>
      provideCheckoutPresenter$app_releaseProvider;

  private MembersInjector<CheckoutFragment> checkoutFragmentMembersInjector;

  private Provider<ShoppingPresenter> shoppingPresenterProvider;

  private Provider<ShoppingContracts.Presenter<ShoppingContracts.View>>
      provideShoppingPresenter$app_releaseProvider;

  private MembersInjector<ShoppingFragment> shoppingFragmentMembersInjector;

  private Provider<TutorialVideosPresenter> tutorialVideosPresenterProvider;

  private Provider<TutorialVideosContracts.Presenter<TutorialVideosContracts.View>>
      provideTutorialVideosPresenter$app_releaseProvider;

  private MembersInjector<TutorialVideosFragment> tutorialVideosFragmentMembersInjector;

  /**
   * ChangePassword and UserProfileDetail injectors take only the data-manager provider. They carry
   * no presenter fields in this component.
   */
  private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;

  private MembersInjector<UserProfileDetailFragment> userProfileDetailFragmentMembersInjector;

  /**
   * ExchangePoint chain. Like every points-area screen below it, it is wired presenter first,
   * module provider second and injector third.
   */
  private Provider<ExchangePointPresenter> exchangePointPresenterProvider;

  private Provider<ExchangePointContracts.Presenter<ExchangePointContracts.View>>
      provideExchangePointPresenter$app_releaseProvider;

  private MembersInjector<ExchangePointFragment> exchangePointFragmentMembersInjector;

  private Provider<FriendNetworkPresenter> friendNetworkPresenterProvider;

  private Provider<FriendNetworkContracts.Presenter<FriendNetworkContracts.View>>
      provideFriendNetworkPresenter$app_releaseProvider;

  private MembersInjector<FriendNetworkFragment> friendNetworkFragmentMembersInjector;

  private Provider<PointsReferralCodePresenter> pointsReferralCodePresenterProvider;

  private Provider<PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>>
      providePointsReferralCodePresenter$app_releaseProvider;

  /**
   * PointsReferralCodeFragment's injector. It receives the module-wrapped
   * PointsReferralCodeContracts presenter plus a DialogHelper factory.
   */
  private MembersInjector<PointsReferralCodeFragment> pointsReferralCodeFragmentMembersInjector;

  private Provider<VodVideosPresenter> vodVideosPresenterProvider;

  private Provider<VodVideosContracts.Presenter<VodVideosContracts.View>>
      provideVodVideosPresenter$app_releaseProvider;

  /**
   * Last of the presenter-backed injectors. VodVideosFragment gets a VodVideosContracts presenter
   * through the module's VodVideos provide method.
   */
  private MembersInjector<VodVideosFragment> vodVideosFragmentMembersInjector;

  /**
   * Private, so Builder.build is the only way in. The assert only runs when JVM assertions are
   * enabled, and build always passes its own non-null this. initialize then reads both builder
   * fields, which build has already checked are set.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with both inputs unset. Call fragmentModule and applicationComponent
   * on it in either order before build, or build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider and injector once, in dependency order. Each create call receives the
   * field's current value, so getDataManagerProvider must be assigned before any presenter
   * factory. Each presenter provider must come before its module factory, and each module factory
   * before its fragment injector. Moving an assignment above the field it reads would pass null
   * into that create call.
   */
  private void initialize(final Builder builder) {
    // Assigned first because it depends on nothing from the builder. DialogHelper_Factory.create
    // takes no arguments, so neither input reaches DialogHelper through this component.
    this.baseMvpFragmentMembersInjector =
        BaseMvpFragment_MembersInjector.create(DialogHelper_Factory.create());
    // Captures the builder's ApplicationComponent reference but does not query it yet.
    // getDataManager is called only later, when some presenter or screen is actually injected.
    this.getDataManagerProvider =
        new ApplicationComponentDataManagerProvider(builder.applicationComponent);
    // MembersInjectors.noOp() means nothing is field-injected into the presenter after
    // construction, so its one dependency here is what getDataManagerProvider supplies. Every
    // presenter factory below is created with this same pair of arguments.
    this.gameEndPresenterProvider =
        GameEndPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    // builder.fragmentModule supplies the module instance whose provide method turns the concrete
    // presenter into its contract type. Every module factory in initialize is handed this same
    // module instance.
    this.provideGameEndPresenter$app_releaseProvider =
        FragmentModule_ProvideGameEndPresenter$app_releaseFactory.create(
            builder.fragmentModule, gameEndPresenterProvider);
    // Trace for inject(GameEndFragment): the call goes to this injector, which pulls a
    // DialogHelper from its factory and a presenter from
    // provideGameEndPresenter$app_releaseProvider. That provider calls the module with
    // gameEndPresenterProvider, which calls getDataManagerProvider.get, which finally calls
    // applicationComponent.getDataManager().
    this.gameEndFragmentMembersInjector =
        GameEndFragment_MembersInjector.create(
            DialogHelper_Factory.create(), provideGameEndPresenter$app_releaseProvider);
    // Congratulation chain, built in the same three steps. The fragment injector below it takes
    // the module-wrapped provider, not congratulationPresenterProvider.
    this.congratulationPresenterProvider =
        CongratulationPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideCongratulationPresenter$app_releaseProvider =
        FragmentModule_ProvideCongratulationPresenter$app_releaseFactory.create(
            builder.fragmentModule, congratulationPresenterProvider);
    this.congratulationFragmentMembersInjector =
        CongratulationFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideCongratulationPresenter$app_releaseProvider);
    this.questionDetailPresenterProvider =
        QuestionDetailPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideQuestionDetailPresenter$app_releaseProvider =
        FragmentModule_ProvideQuestionDetailPresenter$app_releaseFactory.create(
            builder.fragmentModule, questionDetailPresenterProvider);
    this.questionDetailFragmentMembersInjector =
        QuestionDetailFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideQuestionDetailPresenter$app_releaseProvider);
    // The Elimination presenter comes from a package spelled eleimination; the types are used as
    // imported.
    this.eliminationPresenterProvider =
        EliminationPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideEliminationPresenter$app_releaseProvider =
        FragmentModule_ProvideEliminationPresenter$app_releaseFactory.create(
            builder.fragmentModule, eliminationPresenterProvider);
    this.eliminationFragmentMembersInjector =
        EliminationFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideEliminationPresenter$app_releaseProvider);
    this.gameLoungePresenterProvider =
        GameLoungePresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideGameLoungePresenter$app_releaseProvider =
        FragmentModule_ProvideGameLoungePresenter$app_releaseFactory.create(
            builder.fragmentModule, gameLoungePresenterProvider);
    this.gameLoungeFragmentMembersInjector =
        GameLoungeFragment_MembersInjector.create(
            DialogHelper_Factory.create(), provideGameLoungePresenter$app_releaseProvider);
    // Orders presenter factory. The next assignment feeds it into the module method named
    // provideCartItemsPresenter, and the fragment injector after that consumes the result.
    this.ordersPresenterProvider =
        OrdersPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    // Only ordersPresenterProvider must exist before this line; the module factory takes the
    // shared fragmentModule and that one provider.
    this.provideCartItemsPresenter$app_releaseProvider =
        FragmentModule_ProvideCartItemsPresenter$app_releaseFactory.create(
            builder.fragmentModule, ordersPresenterProvider);
    this.ordersFragmentMembersInjector =
        OrdersFragment_MembersInjector.create(
            DialogHelper_Factory.create(), provideCartItemsPresenter$app_releaseProvider);
    this.productDetailPresenterProvider =
        ProductDetailPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideProductDetailPresenter$app_releaseProvider =
        FragmentModule_ProvideProductDetailPresenter$app_releaseFactory.create(
            builder.fragmentModule, productDetailPresenterProvider);
    this.productDetailFragmentMembersInjector =
        ProductDetailFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideProductDetailPresenter$app_releaseProvider);
    this.gameProductPresenterProvider =
        GameProductPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideGameProductPresenter$app_releaseProvider =
        FragmentModule_ProvideGameProductPresenter$app_releaseFactory.create(
            builder.fragmentModule, gameProductPresenterProvider);
    this.gameProductFragmentMembersInjector =
        GameProductFragment_MembersInjector.create(
            DialogHelper_Factory.create(), provideGameProductPresenter$app_releaseProvider);
    // Presenter factory for the bottom-sheet product list. The next step routes it through
    // provideGameProductsPresenter rather than the GameProduct method used just above.
    this.bottomSheetProductsPresenterProvider =
        BottomSheetProductsPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideGameProductsPresenter$app_releaseProvider =
        FragmentModule_ProvideGameProductsPresenter$app_releaseFactory.create(
            builder.fragmentModule, bottomSheetProductsPresenterProvider);
    this.bottomSheetProductsFragmentMembersInjector =
        BottomSheetProductsFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideGameProductsPresenter$app_releaseProvider);
    // AddCartItem chain. Its fragment injector takes both the DialogHelper factory and the
    // AddCartItemContracts presenter provider.
    this.addCartItemPresenterProvider =
        AddCartItemPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideAddCartItemPresenter$app_releaseProvider =
        FragmentModule_ProvideAddCartItemPresenter$app_releaseFactory.create(
            builder.fragmentModule, addCartItemPresenterProvider);
    this.addCartItemFragmentMembersInjector =
        AddCartItemFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideAddCartItemPresenter$app_releaseProvider);
    this.checkoutPresenterProvider =
        CheckoutPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideCheckoutPresenter$app_releaseProvider =
        FragmentModule_ProvideCheckoutPresenter$app_releaseFactory.create(
            builder.fragmentModule, checkoutPresenterProvider);
    this.checkoutFragmentMembersInjector =
        CheckoutFragment_MembersInjector.create(
            DialogHelper_Factory.create(), provideCheckoutPresenter$app_releaseProvider);
    // Shopping chain. Its concrete factory feeds only
    // provideShoppingPresenter$app_releaseProvider, and that provider feeds only
    // shoppingFragmentMembersInjector.
    this.shoppingPresenterProvider =
        ShoppingPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideShoppingPresenter$app_releaseProvider =
        FragmentModule_ProvideShoppingPresenter$app_releaseFactory.create(
            builder.fragmentModule, shoppingPresenterProvider);
    this.shoppingFragmentMembersInjector =
        ShoppingFragment_MembersInjector.create(
            DialogHelper_Factory.create(), provideShoppingPresenter$app_releaseProvider);
    // TutorialVideos chain, wired identically. The fragment ends up holding a
    // TutorialVideosContracts presenter plus a DialogHelper.
    this.tutorialVideosPresenterProvider =
        TutorialVideosPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideTutorialVideosPresenter$app_releaseProvider =
        FragmentModule_ProvideTutorialVideosPresenter$app_releaseFactory.create(
            builder.fragmentModule, tutorialVideosPresenterProvider);
    this.tutorialVideosFragmentMembersInjector =
        TutorialVideosFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideTutorialVideosPresenter$app_releaseProvider);
    this.exchangePointPresenterProvider =
        ExchangePointPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideExchangePointPresenter$app_releaseProvider =
        FragmentModule_ProvideExchangePointPresenter$app_releaseFactory.create(
            builder.fragmentModule, exchangePointPresenterProvider);
    this.exchangePointFragmentMembersInjector =
        ExchangePointFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideExchangePointPresenter$app_releaseProvider);
    // FriendNetwork chain. The presenter is built from the shared data-manager provider and then
    // mapped by the module to FriendNetworkContracts.
    this.friendNetworkPresenterProvider =
        FriendNetworkPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideFriendNetworkPresenter$app_releaseProvider =
        FragmentModule_ProvideFriendNetworkPresenter$app_releaseFactory.create(
            builder.fragmentModule, friendNetworkPresenterProvider);
    this.friendNetworkFragmentMembersInjector =
        FriendNetworkFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideFriendNetworkPresenter$app_releaseProvider);
    this.pointsReferralCodePresenterProvider =
        PointsReferralCodePresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.providePointsReferralCodePresenter$app_releaseProvider =
        FragmentModule_ProvidePointsReferralCodePresenter$app_releaseFactory.create(
            builder.fragmentModule, pointsReferralCodePresenterProvider);
    this.pointsReferralCodeFragmentMembersInjector =
        PointsReferralCodeFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            providePointsReferralCodePresenter$app_releaseProvider);
    // Last presenter chain; every presenter provider that must precede a module factory has now
    // been assigned.
    this.vodVideosPresenterProvider =
        VodVideosPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.provideVodVideosPresenter$app_releaseProvider =
        FragmentModule_ProvideVodVideosPresenter$app_releaseFactory.create(
            builder.fragmentModule, vodVideosPresenterProvider);
    this.vodVideosFragmentMembersInjector =
        VodVideosFragment_MembersInjector.create(
            DialogHelper_Factory.create(),
            provideVodVideosPresenter$app_releaseProvider);
    // From here on, each injector reads only getDataManagerProvider, which is already set. None of
    // them depends on another, so their relative order here does not matter.
    this.extraLifeDetailFragmentMembersInjector =
        ExtraLifeDetailFragment_MembersInjector.create(getDataManagerProvider);
    this.balanceListFragmentMembersInjector =
        BalanceListFragment_MembersInjector.create(getDataManagerProvider);
    this.userProfileDetailFragmentMembersInjector =
        UserProfileDetailFragment_MembersInjector.create(getDataManagerProvider);
    // The activity injector is wired exactly like the data-manager-only fragments.
    this.liveGameActivityMembersInjector =
        LiveGameActivity_MembersInjector.create(getDataManagerProvider);
    this.leaderboardFragmentMembersInjector =
        LeaderboardFragment_MembersInjector.create(getDataManagerProvider);
    this.signUpFragmentMembersInjector =
        SignUpFragment_MembersInjector.create(getDataManagerProvider);
    this.setupAccountFragmentMembersInjector =
        SetupAccountFragment_MembersInjector.create(getDataManagerProvider);
    this.avatarsListFragmentMembersInjector =
        AvatarsListFragment_MembersInjector.create(getDataManagerProvider);
    this.changePasswordFragmentMembersInjector =
        ChangePasswordFragment_MembersInjector.create(getDataManagerProvider);
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(getDataManagerProvider);
    this.activateAccountFragmentMembersInjector =
        ActivateAccountFragment_MembersInjector.create(getDataManagerProvider);
    this.commentsListFragmentMembersInjector =
        CommentsListFragment_MembersInjector.create(getDataManagerProvider);
    this.authMenuFragmentMembersInjector =
        AuthMenuFragment_MembersInjector.create(getDataManagerProvider);
    this.referralCodeFragmentMembersInjector =
        ReferralCodeFragment_MembersInjector.create(getDataManagerProvider);
    this.aboutListFragmentMembersInjector =
        AboutListFragment_MembersInjector.create(getDataManagerProvider);
    // Takes two providers. The order, data manager first and DialogHelper second, matches this
    // create call; swapping the arguments would not match the parameter types.
    this.balanceCashOutFormFragmentMembersInjector =
        BalanceCashOutFormFragment_MembersInjector.create(
            getDataManagerProvider, DialogHelper_Factory.create());
  }

  /**
   * Each inject overload forwards its argument to the matching stored injector. Java picks the
   * overload by the argument's static type, so the variable type at the call site decides which
   * injector runs.
   */
  @Override
  public void inject(AboutListFragment aboutListFragment) {
    aboutListFragmentMembersInjector.injectMembers(aboutListFragment);
  }

  @Override
  public void inject(ActivateAccountFragment activateAccountFragment) {
    activateAccountFragmentMembersInjector.injectMembers(activateAccountFragment);
  }

  @Override
  public void inject(AuthMenuFragment authMenuFragment) {
    authMenuFragmentMembersInjector.injectMembers(authMenuFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(ReferralCodeFragment referralCodeFragment) {
    referralCodeFragmentMembersInjector.injectMembers(referralCodeFragment);
  }

  @Override
  public void inject(SetupAccountFragment setupAccountFragment) {
    setupAccountFragmentMembersInjector.injectMembers(setupAccountFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    signUpFragmentMembersInjector.injectMembers(signUpFragment);
  }

  @Override
  public void inject(AvatarsListFragment avatarsListFragment) {
    avatarsListFragmentMembersInjector.injectMembers(avatarsListFragment);
  }

  /**
   * Fills both the data-manager and DialogHelper members, since its injector was built with both
   * providers.
   */
  @Override
  public void inject(BalanceCashOutFormFragment balanceCashOutFormFragment) {
    balanceCashOutFormFragmentMembersInjector.injectMembers(balanceCashOutFormFragment);
  }

  @Override
  public void inject(BalanceListFragment balanceListFragment) {
    balanceListFragmentMembersInjector.injectMembers(balanceListFragment);
  }

  /**
   * Applies only the BaseMvpFragment injector, which supplies just a DialogHelper. A subclass
   * instance passed through a BaseMvpFragment-typed reference lands here and does not receive the
   * presenter its own overload would give it.
   */
  @Override
  public void inject(BaseMvpFragment baseMvpFragment) {
    baseMvpFragmentMembersInjector.injectMembers(baseMvpFragment);
  }

  @Override
  public void inject(CommentsListFragment commentsListFragment) {
    commentsListFragmentMembersInjector.injectMembers(commentsListFragment);
  }

  @Override
  public void inject(ExtraLifeDetailFragment extraLifeDetailFragment) {
    extraLifeDetailFragmentMembersInjector.injectMembers(extraLifeDetailFragment);
  }

  /**
   * Injects the activity with a data manager only. The application component is queried during
   * this call, not at build time.
   */
  @Override
  public void inject(LiveGameActivity liveGameActivity) {
    liveGameActivityMembersInjector.injectMembers(liveGameActivity);
  }

  @Override
  public void inject(CongratulationFragment congratulationFragment) {
    congratulationFragmentMembersInjector.injectMembers(congratulationFragment);
  }

  @Override
  public void inject(EliminationFragment eliminationFragment) {
    eliminationFragmentMembersInjector.injectMembers(eliminationFragment);
  }

  /**
   * The presenter this fragment receives is whatever FragmentModule's GameEnd provide method
   * returns for a GameEndPresenter built from the current data manager.
   */
  @Override
  public void inject(GameEndFragment gameEndFragment) {
    gameEndFragmentMembersInjector.injectMembers(gameEndFragment);
  }

  @Override
  public void inject(GameLoungeFragment gameLoungeFragment) {
    gameLoungeFragmentMembersInjector.injectMembers(gameLoungeFragment);
  }

  @Override
  public void inject(QuestionDetailFragment questionDetailFragment) {
    questionDetailFragmentMembersInjector.injectMembers(questionDetailFragment);
  }

  @Override
  public void inject(LeaderboardFragment leaderboardFragment) {
    leaderboardFragmentMembersInjector.injectMembers(leaderboardFragment);
  }

  @Override
  public void inject(ShoppingFragment shoppingFragment) {
    shoppingFragmentMembersInjector.injectMembers(shoppingFragment);
  }

  @Override
  public void inject(AddCartItemFragment addCartItemFragment) {
    addCartItemFragmentMembersInjector.injectMembers(addCartItemFragment);
  }

  @Override
  public void inject(CheckoutFragment checkoutFragment) {
    checkoutFragmentMembersInjector.injectMembers(checkoutFragment);
  }

  @Override
  public void inject(GameProductFragment gameProductFragment) {
    gameProductFragmentMembersInjector.injectMembers(gameProductFragment);
  }

  /**
   * Goes through the bottom-sheet chain, whose module method is named
   * provideGameProductsPresenter.
   */
  @Override
  public void inject(BottomSheetProductsFragment bottomSheetProductsFragment) {
    bottomSheetProductsFragmentMembersInjector.injectMembers(bottomSheetProductsFragment);
  }

  /**
   * Uses the injector whose presenter comes from the provideCartItemsPresenter module method fed
   * by the Orders factory.
   */
  @Override
  public void inject(OrdersFragment ordersFragment) {
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  @Override
  public void inject(ProductDetailFragment productDetailFragment) {
    productDetailFragmentMembersInjector.injectMembers(productDetailFragment);
  }

  @Override
  public void inject(TutorialVideosFragment tutorialVideosFragment) {
    tutorialVideosFragmentMembersInjector.injectMembers(tutorialVideosFragment);
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    changePasswordFragmentMembersInjector.injectMembers(changePasswordFragment);
  }

  @Override
  public void inject(UserProfileDetailFragment userProfileDetailFragment) {
    userProfileDetailFragmentMembersInjector.injectMembers(userProfileDetailFragment);
  }

  @Override
  public void inject(ExchangePointFragment exchangePointFragment) {
    exchangePointFragmentMembersInjector.injectMembers(exchangePointFragment);
  }

  @Override
  public void inject(FriendNetworkFragment friendNetworkFragment) {
    friendNetworkFragmentMembersInjector.injectMembers(friendNetworkFragment);
  }

  @Override
  public void inject(PointsReferralCodeFragment pointsReferralCodeFragment) {
    pointsReferralCodeFragmentMembersInjector.injectMembers(pointsReferralCodeFragment);
  }

  /**
   * Last overload, with the same shape as every other contracts-based screen: DialogHelper plus
   * the module-wrapped VodVideos presenter.
   */
  @Override
  public void inject(VodVideosFragment vodVideosFragment) {
    vodVideosFragmentMembersInjector.injectMembers(vodVideosFragment);
  }

  /**
   * Collects the two required inputs. The setters can be called in any order, a repeated call
   * replaces the earlier value, and build does not clear the fields, so one Builder can build
   * several independent components.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks fragmentModule before applicationComponent. If both are missing, the message is the
     * FragmentModule canonical name followed by " must be set", giving
     * com.melvonix.android.iqtrivia.di.module.FragmentModule must be set. The result is returned
     * as the FragmentComponent interface.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument. A null field can
     * therefore only mean the setter was never called, and build reports that case as
     * IllegalStateException.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same rule as fragmentModule. The stored reference is later captured by the data-manager
     * provider during initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts ApplicationComponent.getDataManager to the Provider interface the presenter factories
   * and injectors expect. It keeps only the component reference and no IDataManager value.
   */
  private static class ApplicationComponentDataManagerProvider implements Provider<IDataManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentDataManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Calls getDataManager again on every get, with no caching here, so whether screens share one
     * IDataManager depends entirely on the application component. A null result throws
     * NullPointerException with the message below instead of reaching a presenter or fragment.
     */
    @Override
    public IDataManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
