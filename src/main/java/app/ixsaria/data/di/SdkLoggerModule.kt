/*
 * Wraps the app-wide AppLogger in a single SdkLogger, the logging facility that MobileFacadeModule
 * hands to the backend FacadeFactory.
 */
package app.ixsaria.data.di

import app.ixsaria.data.BuildConfig
import app.ixsaria.data.logger.SdkLogger
import app.ixsaria.domain.logger.AppLogger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object SdkLoggerModule {

    @Provides
    @Singleton
    // Named as the Dagger factory beside this file calls it.
    @JvmName("provideSdkLogger\$data_ixsariaRestofworldProductionRelease")
    internal fun provideSdkLogger(logger: AppLogger): SdkLogger {
        // The same production flag that leaves out logcat in AppLoggerModule is passed to
        // SdkLogger alongside the wrapped logger.
        val isProductionRelease = BuildConfig.IS_PRODUCTION_RELEASE
        return SdkLogger(
            logger,
            isProductionRelease,
        )
    }
}
