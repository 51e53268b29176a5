/*
 * Writes verbose log lines naming the API access kinds in use, each prefixed with the device
 * serial number's log form.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.v
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

class ApiAccessManagerLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger : Logger
) {
    private val TAG = "[${serialNumber.toLogMessage()}]ApiAccess:"


    /**
     * Reads the flow's current value when called and joins the kinds' names with commas.
     */
    internal fun logApisInUse(apisInUse: StateFlow<Set<KClass<out ApiAccess>>>) {
        logger.v {
            "$TAG APIs in use [${apisInUse.value.joinToString(", ") { it.name }}]"
        }
    }
}
