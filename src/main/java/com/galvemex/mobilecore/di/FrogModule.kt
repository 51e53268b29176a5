/*
 * Supplies the initial receive credit count and a resettable timeout used while waiting for
 * transmit credits.
 */
package com.galvemex.mobilecore.di

import com.galvemex.mobilecore.common.FrogTimeout
import com.galvemex.mobilecore.utils.ResettableTimeout
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class FrogModule {

    @Provides
    @Named(INITIAL_RX_CREDITS_NAME)
    fun initialCredits(): Int = INITIAL_RX_CREDITS

    /**
     * Unscoped, so each injection point gets its own timeout instance rather than a shared one.
     */
    @Provides
    fun getTxCreditsResettableTimeout(): ResettableTimeout =
        ResettableTimeout(FrogTimeout.WAIT_FOR_CREDITS.inWholeMilliseconds)


    companion object {
        const val INITIAL_RX_CREDITS_NAME = "InitialCredits"

        val INITIAL_RX_CREDITS = 65535
    }
}
