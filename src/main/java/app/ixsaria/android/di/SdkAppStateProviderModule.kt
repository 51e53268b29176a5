/*
 * Supplies the SDK's AppStateProvider with one app-wide SdkAppStateProvider. It receives use cases
 * for whether connectivity data collection is enabled, foreground state, connection type, process
 * id and pairing id, plus a coroutine scope and dispatcher. As a singleton, every consumer of
 * AppStateProvider gets the same instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.providers.SdkAppStateProvider
import app.ixsaria.domain.usecases.appstate.SetAppProcessIdUseCase
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.connection.GetDevicePairingIdUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.logging.IsConnectivityDataCollectionEnabledUseCase
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
object SdkAppStateProviderModule {
    @Provides
    @Singleton
    fun provideSdkAppStateProvider(
        isConnectivityDataCollectionEnabledUseCase: IsConnectivityDataCollectionEnabledUseCase,
        getIsAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase,
        getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
        setAppProcessIdUseCase: SetAppProcessIdUseCase,
        getDevicePairingIdUseCase: GetDevicePairingIdUseCase,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
    ): AppStateProvider {
        // Arguments are positional: scope and dispatcher go right after the first use case, as the
        // constructor expects, not last as this method lists them.
        return SdkAppStateProvider(
            isConnectivityDataCollectionEnabledUseCase,
            scope,
            dispatcher,
            getIsAppInForegroundFlowUseCase,
            getHiConnectionTypeUseCase,
            setAppProcessIdUseCase,
            getDevicePairingIdUseCase,
        )
    }
}
