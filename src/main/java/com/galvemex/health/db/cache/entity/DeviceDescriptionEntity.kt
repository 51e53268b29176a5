/*
 * Records a hearing device as seen during one data set fetch: its context UUID, serial number,
 * side, whether it is the phone ear, and its product key and version. Each row belongs to a
 * DeviceDataSetEntity through device_data_set_id with cascading delete. The index on that column
 * is not unique, so a data set can have several devices, and lookups and cascade deletes by parent
 * id stay indexed. Rows are built from a CacheDevice model through create.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Side
import com.galvemex.health.model.cache.CacheDevice
import java.util.UUID

/**
 * A [cache_device_descriptions] entity describes the hearing device during a data set fetch.
 */
@Entity(
    tableName = DeviceDescriptionEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = DeviceDataSetEntity::class,
            childColumns = [DeviceDescriptionEntity.COLUMN_DEVICE_DATA_SET_ID],
            parentColumns = [DeviceDataSetEntity.COLUMN_ID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(
            value = [DeviceDescriptionEntity.COLUMN_DEVICE_DATA_SET_ID]
        )
    ],
)
data class DeviceDescriptionEntity(
    @PrimaryKey(
        true
    )
    @ColumnInfo(
        name = COLUMN_ID
    )
    val id: Long,

    @ColumnInfo(
        name = COLUMN_DEVICE_DATA_SET_ID
    )
    val deviceDataSetId: Long,

    @ColumnInfo(
        name = COLUMN_CONTEXT_ID
    )
    val contextId: UUID,

    @ColumnInfo(
        name = COLUMN_SERIAL_NUMBER
    )
    val serialNumber: String,

    @ColumnInfo(
        name = COLUMN_SIDE
    )
    val side: Side,

    @ColumnInfo(
        name = COLUMN_IS_PHONE_EAR
    )
    val isPhoneEar: Boolean,

    @ColumnInfo(
        name = COLUMN_PRODUCT_KEY
    )
    val productKey: String,

    @ColumnInfo(
        name = COLUMN_PRODUCT_VERSION
    )
    val productVersion: String
) {
    companion object {
        const val TABLE_NAME = "cache_device_descriptions"

        // Columns
        private const val COLUMN_ID = "cached_device_description_id"
        private const val COLUMN_CONTEXT_ID = "context_id"
        private const val COLUMN_SERIAL_NUMBER = "serial_number"
        private const val COLUMN_SIDE = "side"
        private const val COLUMN_IS_PHONE_EAR = "is_phone_ear"
        private const val COLUMN_PRODUCT_KEY = "product_key"
        private const val COLUMN_PRODUCT_VERSION = "product_version"

        const val COLUMN_DEVICE_DATA_SET_ID = "device_data_set_id"
        private const val DEFAULT_ID = 0L

        /**
         * dataSetId is the generated id of a stored DeviceDataSetEntity, which exists only after
         * that parent is inserted. The parent row must therefore be written first, or an unknown
         * id fails the foreign key. The other fields are copied from the CacheDevice unchanged.
         */
        fun create(
            dataSetId: Long,
            cacheDevice: CacheDevice,
        ): DeviceDescriptionEntity {
            return DeviceDescriptionEntity(
                id = DEFAULT_ID,
                deviceDataSetId = dataSetId,
                contextId = cacheDevice.contextId,
                serialNumber = cacheDevice.serialNumber,
                side = cacheDevice.side,
                isPhoneEar = cacheDevice.isPhoneEar,
                productKey = cacheDevice.productKey,
                productVersion = cacheDevice.productVersion
            )
        }
    }
}
