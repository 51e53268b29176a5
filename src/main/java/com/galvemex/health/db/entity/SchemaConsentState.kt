/*
 * Room entity for the schema_consent_state table: each row records, for a device serial number and
 * a schema id, a sequence number, whether consent is given and whether the sequence number should
 * be bumped. Rows are built through create and get their key from the database.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = SchemaConsentState.TABLE_NAME
)
/**
 * No unique index is declared, so several rows may share one device serial number and schema id.
 */
data class SchemaConsentState(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_DEVICE_SERIAL_NUMBER)
    val deviceSerialNumber: String,
    @ColumnInfo(name = COLUMN_SCHEMA_ID)
    val schemaId: String,
    @ColumnInfo(name = COLUMN_SEQUENCE_NUMBER)
    val sequenceNumber: Int,
    @ColumnInfo(name = COLUMN_IS_CONSENTED)
    val isConsented: Boolean,
    @ColumnInfo(name = COLUMN_SHOULD_BUMP_SEQUENCE_NUMBER)
    val shouldBumpSequenceNumber: Boolean
) {
    companion object {

        const val TABLE_NAME = "schema_consent_state"
        const val COLUMN_ID = "id"
        const val COLUMN_DEVICE_SERIAL_NUMBER = "device_serial_number"
        const val COLUMN_SCHEMA_ID = "schema_id"
        const val COLUMN_SEQUENCE_NUMBER = "sequence_number"
        const val COLUMN_IS_CONSENTED = "is_consented"
        const val COLUMN_SHOULD_BUMP_SEQUENCE_NUMBER = "should_bump_sequence_number"

        /**
         * Creates a [SchemaConsentState] object with all fields set.
         */
        fun create(
            deviceSerialNumber: String,
            schemaId: String,
            sequenceNumber: Int,
            isConsented: Boolean,
            shouldBumpSequenceNumber: Boolean
        ): SchemaConsentState {
            // An id of zero leaves the key unset, so Room's autoGenerate has SQLite assign the
            // next row id on insert.
            return SchemaConsentState(
                id = 0,
                deviceSerialNumber = deviceSerialNumber,
                schemaId = schemaId,
                sequenceNumber = sequenceNumber,
                isConsented = isConsented,
                shouldBumpSequenceNumber = shouldBumpSequenceNumber
            )
        }
    }
}
