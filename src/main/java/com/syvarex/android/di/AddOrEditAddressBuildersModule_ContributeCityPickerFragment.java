/*
 * Registers CityPickerFragment with dagger-android. It declares an injector subcomponent and puts
 * that subcomponent's factory into the class-keyed map used to look up injectors.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CityPickerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddOrEditAddressBuildersModule_ContributeCityPickerFragment.CityPickerFragmentSubcomponent.class)
public abstract class AddOrEditAddressBuildersModule_ContributeCityPickerFragment {

    /**
     * The empty parentheses list no modules, so this subcomponent takes every binding it needs
     * from its parent component.
     */
    @Subcomponent()
    public interface CityPickerFragmentSubcomponent extends AndroidInjector<CityPickerFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CityPickerFragment> { }

    }

    @Binds
    @IntoMap
    @ClassKey(CityPickerFragment.class)
    public abstract AndroidInjector.Factory<?> bindCityPickerFragmentInjectorFactory(CityPickerFragmentSubcomponent.Factory builder);

    private AddOrEditAddressBuildersModule_ContributeCityPickerFragment() {}

}
