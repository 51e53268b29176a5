package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.model.Side

/**
 * The variations a device was seen in: its side and whether it was the phone-side device.
 */
@Dao
internal abstract class DeviceVariationDao : BaseDao<DeviceVariationEntity> {

    @Query("SELECT id FROM device_variation WHERE serial_number = :device AND side = :side AND is_phone_ear = :isPhoneEar")
    abstract suspend fun getDeviceId(device: String, side: Side, isPhoneEar: Boolean): Long?

    @Query("SELECT id FROM device_variation WHERE serial_number = :device AND side = :side AND is_phone_ear = :isPhoneEar")
    abstract suspend fun getDeviceVariantIdSuspend(device: String, side: Side, isPhoneEar: Boolean): Long?

    @Query("SELECT * FROM device_variation WHERE is_phone_ear = 1")
    abstract suspend fun getPhoneEarDevices(): List<DeviceVariationEntity>

    /**
     * The phone-side state of the variation stored last for the device.
     */
    @Query("SELECT is_phone_ear FROM device_variation WHERE serial_number = :device ORDER BY id DESC LIMIT 1")
    abstract suspend fun getPhoneEarState(device: String): Boolean?
}
