package unnamed;

import dagger.Module;

/**
 * Binds what ViewModelModule lacks.
 */
@Module
public abstract class BindingModule {
}
