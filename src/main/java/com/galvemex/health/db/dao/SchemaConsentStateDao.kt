package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.galvemex.health.db.entity.SchemaConsentState

/**
 * Consent state and logged sequence number of each data-lake schema per device.
 */
@Dao
internal abstract class SchemaConsentStateDao : BaseDao<SchemaConsentState> {

    @Query("SELECT * FROM schema_consent_state WHERE device_serial_number = :device")
    abstract suspend fun getAllForDevice(device: String): List<SchemaConsentState>

    /**
     * The sequence number below which the schema's entries of the device are not logged; 0 when
     * the schema has no state yet.
     */
    @Query(
        "SELECT COALESCE((SELECT sequence_number FROM schema_consent_state " +
            "WHERE device_serial_number = :device AND schema_id = :schemaId), 0)"
    )
    abstract suspend fun getSequenceNumber(device: String, schemaId: String): Int

    @Update
    abstract suspend fun update(states: List<SchemaConsentState>): Int
}
