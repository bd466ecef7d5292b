/*
 * Root singleton-scoped component assembled from the listed modules. The builder binds the
 * Application instance, and build() returns the component that injects MyApplication's members.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.MyApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import unnamed.BindingModule;
import unnamed.InjectionModule;
import unnamed.ProvisionModule;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        BindingModule.class,
        InjectionModule.class,
        ProvisionModule.class
})
public interface AppComponent {

    void inject(MyApplication app);

    @Component.Builder
    interface Builder {

        /**
         * Binds Application as an instance so that any binding can request it. It must be set
         * before build(), or build() fails.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();

    }

}
