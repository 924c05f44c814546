/*
 * Supplies the objects a per-fragment Dagger component needs: the fragment it was built with, that
 * fragment's host Activity, and one presenter binding per screen. Each presenter method takes the
 * concrete presenter, which Dagger constructs from its own bindings, and returns it unchanged. The
 * return type is the screen's Contracts.Presenter parameterised with that screen's Contracts.View,
 * and a view must request exactly that type. Dagger matches the full type including the type
 * argument, so a raw Presenter, or one with another View type, finds no binding here. Method names
 * play no part: provideCartItemsPresenter, for example, binds the orders presenter.
 */
package com.melvonix.android.iqtrivia.di.module

import android.app.Activity
import android.support.v4.app.Fragment
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationContracts
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationPresenter
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationContracts
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationPresenter
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndContracts
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndPresenter
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeContracts
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungePresenter
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailContracts
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailPresenter
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingContracts
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingPresenter
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemContracts
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemPresenter
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutContracts
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutPresenter
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductContracts
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductPresenter
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsContracts
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsPresenter
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersContracts
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersPresenter
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailContracts
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailPresenter
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosContracts
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosPresenter
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointContracts
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointPresenter
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkContracts
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkPresenter
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeContracts
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodePresenter
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosContracts
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosPresenter
import dagger.Module
import dagger.Provides

/**
 * One module instance wraps exactly one fragment, so a new FragmentModule is needed for each
 * fragment whose component is built. None of the provider methods here carries a scope annotation,
 * so Dagger calls them again on every injection, and whether the same presenter object comes back
 * depends only on how that presenter class is bound elsewhere. Because every screen's presenter
 * lives in this one module, a component built for one fragment can also resolve the presenter of
 * any other screen listed here. Adding a second method that returns an already-bound presenter
 * type fails compilation as a duplicate binding.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    /**
     * Bound only as the support-library Fragment base type, so injecting a concrete fragment
     * subclass does not resolve through this method.
     */
    @Provides
    internal fun provideFragment(): Fragment = fragment

    /**
     * Reads fragment.activity at the moment of injection, not later, so injecting before the
     * fragment is attached or after it is detached yields null. The Kotlin nullable return type
     * marks this binding as nullable for Dagger, so every place that injects Activity must also
     * accept null, for example by declaring it as Activity?.
     */
    @Provides
    internal fun provideActivity(): Activity? = this.fragment.activity

    // points referral code
    @Provides
    internal fun providePointsReferralCodePresenter(pointsReferralCodeFragment: PointsReferralCodePresenter): PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>  = pointsReferralCodeFragment

    // exchange point fragment
    @Provides
    internal fun provideExchangePointPresenter(exchangePointPresenter: ExchangePointPresenter): ExchangePointContracts.Presenter<ExchangePointContracts.View>  = exchangePointPresenter

    // friend network fragment
    @Provides
    internal fun provideFriendNetworkPresenter(friendNetworkFragment: FriendNetworkPresenter): FriendNetworkContracts.Presenter<FriendNetworkContracts.View>  = friendNetworkFragment

    // vod videos fragment
    @Provides
    internal fun provideVodVideosPresenter(vodVideosPresenter: VodVideosPresenter): VodVideosContracts.Presenter<VodVideosContracts.View>  = vodVideosPresenter

    // tutorial videos fragment
    @Provides
    internal fun provideTutorialVideosPresenter(tutorialVideosPresenter: TutorialVideosPresenter): TutorialVideosContracts.Presenter<TutorialVideosContracts.View>  = tutorialVideosPresenter

    // shopping fragment
    @Provides
    internal fun provideShoppingPresenter(shoppingPresenter: ShoppingPresenter): ShoppingContracts.Presenter<ShoppingContracts.View>  = shoppingPresenter

    // orders fragment
    @Provides
    internal fun provideCartItemsPresenter(ordersPresenter: OrdersPresenter): OrdersContracts.Presenter<OrdersContracts.View>  = ordersPresenter

    // products fragment
    @Provides
    internal fun provideGameProductsPresenter(bottomSheetProductsPresenter: BottomSheetProductsPresenter): BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>  = bottomSheetProductsPresenter

    // product detail fragment
    @Provides
    internal fun provideProductDetailPresenter(productDetailPresenter: ProductDetailPresenter): ProductDetailContracts.Presenter<ProductDetailContracts.View>  = productDetailPresenter

    // game product fragment
    @Provides
    internal fun provideGameProductPresenter(gameProductPresenter: GameProductPresenter): GameProductContracts.Presenter<GameProductContracts.View>  = gameProductPresenter

    // add cart item fragment
    @Provides
    internal fun provideAddCartItemPresenter(addCartItemPresenter: AddCartItemPresenter): AddCartItemContracts.Presenter<AddCartItemContracts.View>  = addCartItemPresenter

    // checkout fragment
    @Provides
    internal fun provideCheckoutPresenter(checkoutPresenter: CheckoutPresenter): CheckoutContracts.Presenter<CheckoutContracts.View>  = checkoutPresenter

    // game lounge
    @Provides
    internal fun provideGameLoungePresenter(gameLoungePresenter: GameLoungePresenter): GameLoungeContracts.Presenter<GameLoungeContracts.View> = gameLoungePresenter

    // question detail
    @Provides
    internal fun provideQuestionDetailPresenter(questionDetailPresenter: QuestionDetailPresenter) : QuestionDetailContracts.Presenter<QuestionDetailContracts.View> = questionDetailPresenter

    // elimination dialog
    @Provides
    internal fun provideEliminationPresenter(eliminationPresenter: EliminationPresenter) : EliminationContracts.Presenter<EliminationContracts.View> = eliminationPresenter

    // game end
    @Provides
    internal fun provideGameEndPresenter(gameEndPresenter: GameEndPresenter) : GameEndContracts.Presenter<GameEndContracts.View> = gameEndPresenter

    // congratulation
    @Provides
    internal fun provideCongratulationPresenter(congratulationPresenter: CongratulationPresenter) : CongratulationContracts.Presenter<CongratulationContracts.View> = congratulationPresenter
}
