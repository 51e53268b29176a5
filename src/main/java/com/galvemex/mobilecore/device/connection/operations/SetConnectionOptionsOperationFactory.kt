/*
 * A Dagger assisted factory that builds the operation from per-call requirements and a logger,
 * with its other dependencies from the graph.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.ConnectionLogger
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SetConnectionOptionsOperationFactory {
    fun create(connectionRequirements: ConnectionRequirements, logger: ConnectionLogger): SetConnectionOptionsOperation
}
