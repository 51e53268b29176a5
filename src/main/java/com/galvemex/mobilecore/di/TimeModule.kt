/*
 * Binds Clock to SystemClock, creating a new instance for each injection because the provider is
 * unscoped.
 */
package com.galvemex.mobilecore.di

import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.common.SystemClock
import dagger.Module
import dagger.Provides

@Module
internal class TimeModule {
    @Provides
    fun getSystemClock(): Clock = SystemClock()
}
