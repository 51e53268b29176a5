/*
 * Dagger assisted factory for SamInitializationOperation: callers pass the per-connection values,
 * and Dagger injects the payload creator, response composer and request creator factory.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.ConnectionLogger
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier

import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamInitializationOperationFactory {
    fun create(
        hpMaxPdus: HpMaxPdus,
        requirements: ConnectionRequirements,
        samNotifier: SamNotifier,
        samCacheStateHandler: SamCacheStateHandler,
        connectionLogger: ConnectionLogger,
    ): SamInitializationOperation
}
