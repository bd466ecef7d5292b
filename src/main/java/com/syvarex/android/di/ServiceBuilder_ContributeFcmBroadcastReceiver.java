/*
 * Lets FcmBroadcastReceiver be member-injected through Dagger Android by declaring a receiver
 * subcomponent and mapping the receiver class to its factory.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.FcmBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilder_ContributeFcmBroadcastReceiver.FcmBroadcastReceiverSubcomponent.class)
public abstract class ServiceBuilder_ContributeFcmBroadcastReceiver {

    private ServiceBuilder_ContributeFcmBroadcastReceiver() {
    }

    @ClassKey(FcmBroadcastReceiver.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindFcmBroadcastReceiverInjector(FcmBroadcastReceiverSubcomponent.Factory factory);

    @Subcomponent
    public interface FcmBroadcastReceiverSubcomponent extends AndroidInjector<FcmBroadcastReceiver> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FcmBroadcastReceiver> {

        }
    }

}
