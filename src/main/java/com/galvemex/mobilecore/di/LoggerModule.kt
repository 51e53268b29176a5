/*
 * Binds PairingLogger by wrapping the graph's Logger; because the binding is unscoped, each
 * injection gets a new instance.
 */
package com.galvemex.mobilecore.di

import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger
import com.galvemex.mobilecore.loggers.Logger
import dagger.Module
import dagger.Provides

@Module
internal class LoggerModule {

    @Provides
    fun providePairingLogger(logger: Logger): PairingLogger = PairingLogger(logger)
}
