/*
 * Fills four fields of an existing LaunchActivity: the data manager, the base-URL service, a Gson
 * instance and the dialog helper. The constructor stores one provider per field, and create only
 * wraps the constructor. injectMembers pulls a value from each provider in the order the fields
 * are written. No presenter is injected here; the activity receives its collaborators directly.
 */
package com.melvonix.android.iqtrivia.ui.launch;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.utils.DialogHelper;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  private final Provider<IBaseUrlService> baseUrlServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public LaunchActivity_MembersInjector(
      Provider<IDataManager> dataManagerProvider,
      Provider<IBaseUrlService> baseUrlServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    // Each assert guards one provider, but only when assertions are enabled. A null provider
    // otherwise fails at its first get().
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert baseUrlServiceProvider != null;
    this.baseUrlServiceProvider = baseUrlServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<IDataManager> dataManagerProvider,
      Provider<IBaseUrlService> baseUrlServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new LaunchActivity_MembersInjector(
        dataManagerProvider, baseUrlServiceProvider, gsonProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // The null check happens before any provider is called, so a null activity triggers no
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws partway through, the fields already assigned stay set and the later
    // ones keep their previous values.
    instance.dataManager = dataManagerProvider.get();
    instance.baseUrlService = baseUrlServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
