/*
 * Injects the messaging service's @Inject members from ServiceModule and from the bindings
 * ApplicationComponent exposes; ServiceScope bindings are kept per component instance.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.di.module.ServiceModule;
import com.melvonix.android.iqtrivia.di.scopes.ServiceScope;
import com.melvonix.android.iqtrivia.ui.common.service.IQTriviaMessagingService;

import dagger.Component;

@ServiceScope
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

    void inject(IQTriviaMessagingService iqTriviaMessagingService);
}
