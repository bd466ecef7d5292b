package unnamed;

import com.syvarex.android.di.UserProfileBuildersModule_ContributeCodeVerifyFragment;
import dagger.Module;

/**
 * Fragments injected inside the profile screen.
 */
@Module(includes = {
        UserProfileBuildersModule_ContributeCodeVerifyFragment.class
})
public abstract class UserProfileBuildersModule {
}
