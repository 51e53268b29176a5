/*
 * Creates the single AppLogCollector, choosing its loggers by build: logcat plus the file logger
 * outside production releases, the file logger alone in production.
 */
package app.ixsaria.data.di

import app.ixsaria.data.BuildConfig
import app.ixsaria.data.logger.AppLogCollector
import app.ixsaria.data.logger.LogcatLogger
import app.ixsaria.data.logger.Logger

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
internal object AppLoggerModule {

    @Provides
    @Singleton
    // Named as the Dagger factory beside this file calls it.
    @JvmName("provideAppLogger\$data_ixsariaRestofworldProductionRelease")
    internal fun provideAppLogger(@Named("fileLogger") fileLogger: Logger): AppLogCollector {
        val isProductionRelease = BuildConfig.IS_PRODUCTION_RELEASE
        val loggers = mutableListOf<Logger>().apply {
            // Logcat is skipped in production builds; the file logger is added in every build and
            // always ends up last.
            if (!isProductionRelease) {
                add(LogcatLogger)
            }
            add(fileLogger)
        }

        // The production flag is passed on as well, together with the string ixsaria.
        return AppLogCollector(isProductionRelease, loggers, "ixsaria")
    }
}
