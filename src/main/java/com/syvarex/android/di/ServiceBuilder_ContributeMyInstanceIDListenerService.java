/*
 * Provides a Dagger Android subcomponent for MyInstanceIDListenerService and registers its factory
 * under the service class, so a dispatching injector can inject service instances.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.MyInstanceIDListenerService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilder_ContributeMyInstanceIDListenerService.MyInstanceIDListenerServiceSubcomponent.class)
public abstract class ServiceBuilder_ContributeMyInstanceIDListenerService {

    /**
     * The module is abstract and only declares bindings, so no instance of it is ever needed.
     */
    private ServiceBuilder_ContributeMyInstanceIDListenerService() {
    }

    @ClassKey(MyInstanceIDListenerService.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindMyInstanceIDListenerServiceInjector(MyInstanceIDListenerServiceSubcomponent.Factory factory);

    @Subcomponent
    public interface MyInstanceIDListenerServiceSubcomponent extends AndroidInjector<MyInstanceIDListenerService> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyInstanceIDListenerService> {

        }
    }

}
