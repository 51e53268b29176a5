/*
 * Builds one event-log readout with a single entry, wraps it in a trigger batch, and encodes it
 * with the serializer's shared kotlinx JSON instance. The test then checks the JSON shape and the
 * round trip. The batch must hold each table list under a key equal to the schema id string. Every
 * nested model must write capitalized field names. Decoding the text must give back an object
 * equal to the original, so each field the models carry has to survive encoding.
 */
package com.galvemex.datalake

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014EventLogTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.datalake.client.models.TriggerBatchMdrPmsMobileMobileBackgroundHiReadout
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class EventLogBatchJsonTest {

    /**
     * Reuses the Json configuration of the client's Serializer, so naming, enum and date handling
     * are the ones the client itself applies.
     */
    private val json = Serializer.kotlinxSerializationJson

    @Test
    fun readoutBatchKeysEventLogBySchemaIdAndReadsBack() {
        val table = SchemasMobileSdkMonitoringEventLogTable011(
            hearingDeviceContextId = UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e"),
            eventLogTable = ComponentsHearingDeviceEventLogTable014(
                listOf(
                    ComponentsHearingDeviceEventLogTable014EventLogTableEntry(
                        eventLogSequenceNumber = 7,
                        eventLogTableEntryData = ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData(
                            timeSinceBoot = 1234,
                            eventType = ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._101,
                            eventCode = 42,
                        ),
                    ),
                ),
            ),
            readOutDateTime = OffsetDateTime.parse("2024-05-01T10:15:30+02:00"),
            schemaId = SchemasMobileSdkMonitoringEventLogTable011.SchemaId.MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period1,
        )
        // Only the event log list is given. The root-key assertion below then requires that the
        // batch's unset members are left out of the JSON entirely.
        val batch = TriggerBatchMdrPmsMobileMobileBackgroundHiReadout(mobileSdkMonitoringEventLogTable011 = listOf(table))

        val text = json.encodeToString(TriggerBatchMdrPmsMobileMobileBackgroundHiReadout.serializer(), batch)

        val root = json.parseToJsonElement(text).jsonObject
        assertEquals(setOf("MobileSdk/Monitoring/EventLogTable/0.1.1"), root.keys)
        val schema = root.getValue("MobileSdk/Monitoring/EventLogTable/0.1.1").jsonArray.single().jsonObject
        assertEquals(setOf("HearingDeviceContextId", "EventLogTable", "ReadOutDateTime", "SchemaId"), schema.keys)
        // The table's own SchemaId must equal the single root key, which ties the batch key to the
        // schema id value rather than to a fixed property name.
        assertEquals(root.keys.single(), schema.getValue("SchemaId").jsonPrimitive.content)
        assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e", schema.getValue("HearingDeviceContextId").jsonPrimitive.content)
        // The expected text keeps the +02:00 offset as given, so the readout time must be written
        // with its original offset and not converted to UTC.
        assertEquals("2024-05-01T10:15:30+02:00", schema.getValue("ReadOutDateTime").jsonPrimitive.content)
        val entry = schema.getValue("EventLogTable").jsonObject.getValue("EventLogTableEntries").jsonArray.single().jsonObject
        assertEquals(setOf("EventLogSequenceNumber", "EventLogTableEntryData"), entry.keys)
        val data = entry.getValue("EventLogTableEntryData").jsonObject
        assertEquals(setOf("TimeSinceBoot", "EventType", "EventCode"), data.keys)
        // The enum constant _101 must be written as the bare string "101", which
        // jsonPrimitive.content returns without quotes.
        assertEquals("101", data.getValue("EventType").jsonPrimitive.content)

        // Relies on the models' equals: a decoded batch that differs in any field, offset or enum
        // value fails here.
        assertEquals(batch, json.decodeFromString(TriggerBatchMdrPmsMobileMobileBackgroundHiReadout.serializer(), text))
    }
}
