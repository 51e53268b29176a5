/*
 * Exposes SdkConsentProviderManager, built from the preferences repository and an injected
 * coroutine scope, as the singleton ConsentProvider the SDK requires; Dagger keys the binding on
 * ConsentProvider, not the method name.
 */
package app.ixsaria.android.di

import app.ixsaria.android.componentmanager.SdkConsentProviderManager
import app.ixsaria.domain.repositories.PreferencesRepository
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
object SdkConsentProviderRepositoryModule {

    @Provides
    @Singleton
    fun provideSdkConsentProviderRepository(
        preferencesRepository: PreferencesRepository,
        scope: CoroutineScope
    ): ConsentProvider {
        return SdkConsentProviderManager(preferencesRepository, scope)
    }
}
