/*
 * Adds two view models to a Dagger multibound map, each under the class named in its
 * @ViewModelKey, building them by direct constructor calls from dependencies Dagger resolves
 * elsewhere in the graph.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.syvarex.android.di.ViewModelKey;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;
import com.syvarex.android.viewmodel.MainSearchViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * Provides what AppModule lacks: the view models the screens ask for whose classes have no
 * injectable constructor.
 */
@Module
public class ProvisionModule {

    /**
     * Unscoped, so every request through this provider builds a new instance; whether a screen
     * reuses one depends on what reads the map.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseAddressBarObservingViewModel.class)
    public ViewModel provideBaseAddressBarObservingViewModel(ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper) {
        return new BaseAddressBarObservingViewModel(observableAddressBarState, inboxHelper);
    }

    @Provides
    @IntoMap
    @ViewModelKey(MainSearchViewModel.class)
    public ViewModel provideMainSearchViewModel(VendorRepository vendorRepository, ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper) {
        return new MainSearchViewModel(vendorRepository, observableAddressBarState, inboxHelper);
    }
}
