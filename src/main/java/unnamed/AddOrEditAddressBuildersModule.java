package unnamed;

import com.syvarex.android.di.AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment;
import com.syvarex.android.di.AddOrEditAddressBuildersModule_ContributeAddressMapFragment;
import com.syvarex.android.di.AddOrEditAddressBuildersModule_ContributeCityPickerFragment;
import dagger.Module;

/**
 * Fragments injected inside the add/edit address screen.
 */
@Module(includes = {
        AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment.class,
        AddOrEditAddressBuildersModule_ContributeAddressMapFragment.class,
        AddOrEditAddressBuildersModule_ContributeCityPickerFragment.class
})
public abstract class AddOrEditAddressBuildersModule {
}
