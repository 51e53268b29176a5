/*
 * Builds the wearing-time monitoring message. Each device's wearing-time payload is passed with
 * its device to WearingTimePayload.addHiIdentificationToWearingTimePayload, and null results are
 * dropped. The rest go into a WearingTime/Hi Event stamped with the current zoned time, which is
 * wrapped with default Context and Identification. createFinalWearingTimePayload serializes that
 * envelope to JSON, while the ReturnsObject variant returns it unserialized.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.utilities.getCurrentDateTimeWithZone
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class EMonitoringPayload(
    @SerialName("Event")
    val event: Event<WearingTimePayload>,
    @SerialName("Context")
    val context: Context,
    @SerialName("Identification")
    val identification: Identification,
) {
    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        fun createJson(payload: EMonitoringPayload?): String? {
            val json = Json {
                // Null-valued properties are left out of the JSON instead of being written as
                // null.
                explicitNulls = false
            }
            // A null payload gives a null string, with no serialization attempted.
            return payload?.let {
                json.encodeToString(it)
            }
        }

        /**
         * The declared result is nullable, but the payload passed to createJson is never null, so
         * it returns a string here.
         */
        fun createFinalWearingTimePayload(payloadMap: Map<LDSDevice, WearingTimePayload>): String? {
            // Add HI Identification to payload from map
            val wearingTimePayloadsList: List<WearingTimePayload> =
                payloadMap.mapValues { WearingTimePayload.addHiIdentificationToWearingTimePayload(it.key, it.value) }
                    .values
                    .filterNotNull()

            // An empty map, or one where every entry yields null, still produces an event, just
            // with an empty payload list.
            val event =
                Event(
                    payload = wearingTimePayloadsList,
                    action = Action.WearingTime,
                    category = Category.Hi,
                    triggeredOn = getCurrentDateTimeWithZone()
                )

            val payload =
                EMonitoringPayload(
                    event = event,
                    context = Context.createDefault(),
                    identification = Identification.createDefault()
                )
            return createJson(payload)
        }

        /**
         * triggeredOn is read at call time, so each call gets its own timestamp, even for the same
         * map.
         */
        fun createFinalWearingTimePayloadReturnsObject(payloadMap: Map<LDSDevice, WearingTimePayload>): EMonitoringPayload {
            // Add HI Identification to payload from map
            val wearingTimePayloadsList: List<WearingTimePayload> =
                payloadMap.mapValues { WearingTimePayload.addHiIdentificationToWearingTimePayload(it.key, it.value) }
                    .values
                    .filterNotNull()

            val event =
                Event(
                    payload = wearingTimePayloadsList,
                    action = Action.WearingTime,
                    category = Category.Hi,
                    triggeredOn = getCurrentDateTimeWithZone()
                )

            val payload =
                EMonitoringPayload(
                    event = event,
                    context = Context.createDefault(),
                    identification = Identification.createDefault()
                )
            return payload
        }

    }
}
