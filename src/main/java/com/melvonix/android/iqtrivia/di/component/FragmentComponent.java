/*
 * Declares the injector for screens: each inject method takes one object and fills its @Inject
 * members from FragmentModule bindings and from whatever ApplicationComponent exposes. A host
 * builds one component instance from an ApplicationComponent and a FragmentModule, then calls the
 * inject overload that matches the target's declared type. Bindings marked with FragmentScope are
 * kept per component instance. They are shared by everything injected through that same instance,
 * but not across instances.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.di.module.FragmentModule;
import com.melvonix.android.iqtrivia.di.scopes.FragmentScope;
import com.melvonix.android.iqtrivia.ui.about.AboutListFragment;
import com.melvonix.android.iqtrivia.ui.auth.ActivateAccountFragment;
import com.melvonix.android.iqtrivia.ui.auth.AuthMenuFragment;
import com.melvonix.android.iqtrivia.ui.auth.LoginFragment;
import com.melvonix.android.iqtrivia.ui.auth.ReferralCodeFragment;
import com.melvonix.android.iqtrivia.ui.auth.SetupAccountFragment;
import com.melvonix.android.iqtrivia.ui.auth.SignUpFragment;
import com.melvonix.android.iqtrivia.ui.avatar.AvatarsListFragment;
import com.melvonix.android.iqtrivia.ui.balance.BalanceCashOutFormFragment;
import com.melvonix.android.iqtrivia.ui.balance.BalanceListFragment;
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment;
import com.melvonix.android.iqtrivia.ui.comment.CommentsListFragment;
import com.melvonix.android.iqtrivia.ui.extralife.ExtraLifeDetailFragment;
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationFragment;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationFragment;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndFragment;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeFragment;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailFragment;
import com.melvonix.android.iqtrivia.ui.leaderboard.LeaderboardFragment;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingFragment;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemFragment;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutFragment;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductFragment;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsFragment;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersFragment;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailFragment;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosFragment;
import com.melvonix.android.iqtrivia.ui.userprofile.ChangePasswordFragment;
import com.melvonix.android.iqtrivia.ui.userprofile.UserProfileDetailFragment;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointFragment;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkFragment;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeFragment;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosFragment;

import dagger.Component;

/**
 * Only bindings that ApplicationComponent exposes through its own methods can be reached here; its
 * other bindings stay invisible. Adding a screen means adding one inject overload for its concrete
 * class, because members injection is resolved from the parameter's static type.
 */
@FragmentScope
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Each overload like this one is called with the target object itself, and it must run before
     * that object reads its injected fields; reading them earlier yields null.
     */
    void inject(AboutListFragment aboutListFragment);

    void inject(ActivateAccountFragment activateAccountFragment);

    void inject(AuthMenuFragment authMenuFragment);

    void inject(LoginFragment loginFragment);

    void inject(ReferralCodeFragment referralCodeFragment);

    void inject(SetupAccountFragment setupAccountFragment);

    void inject(SignUpFragment signUpFragment);

    void inject(AvatarsListFragment avatarsListFragment);

    void inject(BalanceCashOutFormFragment balanceCashOutFormFragment);

    void inject(BalanceListFragment balanceListFragment);

    void inject(BaseMvpFragment baseMvpFragment);

    void inject(CommentsListFragment commentsListFragment);

    void inject(ExtraLifeDetailFragment extraLifeDetailFragment);

    /**
     * This takes an activity rather than a fragment, yet it resolves against the same
     * FragmentModule and ApplicationComponent bindings and the same scope as the fragments listed
     * here.
     */
    void inject(LiveGameActivity liveGameActivity);

    void inject(CongratulationFragment congratulationFragment);

    void inject(EliminationFragment eliminationFragment);

    void inject(GameEndFragment gameEndFragment);

    void inject(GameLoungeFragment gameLoungeFragment);

    void inject(QuestionDetailFragment questionDetailFragment);

    void inject(LeaderboardFragment leaderboardFragment);

    void inject(ShoppingFragment shoppingFragment);

    void inject(AddCartItemFragment addCartItemFragment);

    void inject(CheckoutFragment checkoutFragment);

    void inject(GameProductFragment gameProductFragment);

    void inject(BottomSheetProductsFragment bottomSheetProductsFragment);

    void inject(OrdersFragment ordersFragment);

    void inject(ProductDetailFragment productDetailFragment);

    void inject(TutorialVideosFragment tutorialVideosFragment);

    void inject(ChangePasswordFragment changePasswordFragment);

    void inject(UserProfileDetailFragment userProfileDetailFragment);

    void inject(ExchangePointFragment exchangePointFragment);

    void inject(FriendNetworkFragment friendNetworkFragment);

    void inject(PointsReferralCodeFragment pointsReferralCodeFragment);

    /**
     * Like every overload here, this returns nothing and changes the passed object in place.
     */
    void inject(VodVideosFragment vodVideosFragment);
}
