/*
 * Defines the Room table row that ties one schema id to a cached device data set, recorded while
 * that data set is fetched. Each row points at its parent through data_set_id, so deleting the
 * parent data set removes its consent rows by cascade. The index on that column is not unique, so
 * one data set can hold several schema ids.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A [data_set_consent] entity describes data set consents during a data set fetch.
 */
@Entity(
    tableName = DataSetConsentEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = DeviceDataSetEntity::class,
            childColumns = [DataSetConsentEntity.COLUMN_DATA_SET_ID],
            parentColumns = [DeviceDataSetEntity.COLUMN_ID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = [DataSetConsentEntity.COLUMN_DATA_SET_ID])]
)
data class DataSetConsentEntity(
    @PrimaryKey(
        true
    )
    @ColumnInfo(
        name = COLUMN_ID
    )
    val id: Long,

    @ColumnInfo(
        name = COLUMN_DATA_SET_ID
    )
    val dataSetId: Long,

    @ColumnInfo(
        name = COLUMN_SCHEMA_ID
    )
    val schemaId: String
) {
    companion object{
        const val TABLE_NAME = "data_set_consent"

        // Columns
        const val COLUMN_ID = "id"
        const val COLUMN_DATA_SET_ID = "data_set_id"
        const val COLUMN_SCHEMA_ID = "schema_id"

        fun create(dataSetId: Long, schemaId: String): DataSetConsentEntity {
            return DataSetConsentEntity(
                id = 0,
                dataSetId = dataSetId,
                schemaId = schemaId
            )
        }
    }
}
