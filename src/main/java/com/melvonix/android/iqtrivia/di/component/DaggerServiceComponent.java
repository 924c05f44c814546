/*
 * Builds a small object graph for the messaging service on top of an already-built
 * ApplicationComponent. Two thin Provider adapters forward getDataManager and getGson to that
 * parent component, and a members injector uses them to fill an IQTriviaMessagingService instance.
 * Nothing is cached here: each get() asks the parent, which already returns its own shared
 * instances.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.di.module.ServiceModule;
import com.melvonix.android.iqtrivia.ui.common.service.IQTriviaMessagingService;
import com.melvonix.android.iqtrivia.ui.common.service.IQTriviaMessagingService_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<IDataManager> getDataManagerProvider;

  private Provider<Gson> getGsonProvider;

  private MembersInjector<IQTriviaMessagingService> iQTriviaMessagingServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two adapter providers must exist before the members injector is created, because the
   * injector receives them as arguments.
   */
  private void initialize(final Builder builder) {
    this.getDataManagerProvider =
        new com_melvonix_android_iqtrivia_di_component_ApplicationComponent_getDataManager(
            builder.applicationComponent);
    this.getGsonProvider =
        new com_melvonix_android_iqtrivia_di_component_ApplicationComponent_getGson(
            builder.applicationComponent);
    this.iQTriviaMessagingServiceMembersInjector =
        IQTriviaMessagingService_MembersInjector.create(getDataManagerProvider, getGsonProvider);
  }

  @Override
  public void inject(IQTriviaMessagingService mqttService) {
    iQTriviaMessagingServiceMembersInjector.injectMembers(mqttService);
  }

  // Exposes the parent component's Gson as a provider
  private static class com_melvonix_android_iqtrivia_di_component_ApplicationComponent_getGson
      implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_melvonix_android_iqtrivia_di_component_ApplicationComponent_getGson(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      // Throws NullPointerException with this message if the parent component ever returns null.
      return Preconditions.checkNotNull(
          applicationComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Exposes the parent component's data manager as a provider
  private static class com_melvonix_android_iqtrivia_di_component_ApplicationComponent_getDataManager
      implements Provider<IDataManager> {
    private final ApplicationComponent applicationComponent;

    com_melvonix_android_iqtrivia_di_component_ApplicationComponent_getDataManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IDataManager get() {
      // Applies the same null guard as the Gson adapter, to the parent's data manager.
      return Preconditions.checkNotNull(
          applicationComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A null component is rejected here, so build() only has to check whether one was ever set.
     */
    public Builder applicationComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails with IllegalStateException if applicationComponent was never called, because both
     * adapters depend on it.
     */
    public ServiceComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    @Deprecated
    public Builder serviceModule(ServiceModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }
  }
}
