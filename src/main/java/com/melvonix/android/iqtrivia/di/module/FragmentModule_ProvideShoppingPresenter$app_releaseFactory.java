/*
 * Supplies the shopping contract presenter by feeding a ShoppingPresenter from the stored provider
 * through the module's provide method. The null check on the result turns a null from the module
 * into an immediate, labelled exception.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.ShoppingContracts;
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideShoppingPresenter$app_releaseFactory implements Factory<ShoppingContracts.Presenter<ShoppingContracts.View>> {
  private final FragmentModule module;

  private final Provider<ShoppingPresenter> shoppingPresenterProvider;

  public FragmentModule_ProvideShoppingPresenter$app_releaseFactory(FragmentModule module, Provider<ShoppingPresenter> shoppingPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert shoppingPresenterProvider != null;
    this.shoppingPresenterProvider = shoppingPresenterProvider;
  }

  @Override
  public ShoppingContracts.Presenter<ShoppingContracts.View> get() {  
    // The provider is queried first; the module call then receives that presenter, so a failure
    // inside the provider happens before the module is touched.
    return Preconditions.checkNotNull(module.provideShoppingPresenter$app_release(shoppingPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingContracts.Presenter<ShoppingContracts.View>> create(FragmentModule module, Provider<ShoppingPresenter> shoppingPresenterProvider) {  
    return new FragmentModule_ProvideShoppingPresenter$app_releaseFactory(module, shoppingPresenterProvider);
  }
}
