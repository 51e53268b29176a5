/*
 * Caches a user's health profile as a row of cache_health_profiles, keyed by a generated id and
 * tagged with the device data set it belongs to. create copies a HealthProfile into a new row.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import java.time.LocalDate

/**
 * Entity for caching HealthProfiles
 */
@Entity(tableName = CacheHealthProfileEntity.TABLE_NAME)
internal data class CacheHealthProfileEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_DATA_SET_ID)
    val deviceDataSetId: Long,

    @ColumnInfo(name = COLUMN_WEIGHT)
    val weight: Double,

    @ColumnInfo(name = COLUMN_HEIGHT)
    val height: Double,

    @ColumnInfo(name = COLUMN_GENDER)
    val gender: Gender,

    @ColumnInfo(name = COLUMN_DATE_OF_BIRTH)
    val dateOfBirth: LocalDate) {

    companion object {

        const val TABLE_NAME = "cache_health_profiles"

        /**
         * This column name is public so callers outside the class can refer to it.
         */
        const val COLUMN_DEVICE_DATA_SET_ID = "device_data_set_id"

        private const val COLUMN_ID = "cached_health_profile_id"

        private const val COLUMN_WEIGHT = "weight"
        private const val COLUMN_HEIGHT = "height"
        private const val COLUMN_GENDER = "gender"
        private const val COLUMN_DATE_OF_BIRTH = "date_of_birth"

        private const val DEFAULT_ID = 0L

        /**
         * dateOfBirth is taken from dateOfBirthInternal. Room has no built-in column type for
         * LocalDate, so storing it relies on the Converters registered on HealthDatabase.
         * DEFAULT_ID 0 lets SQLite assign the id on insert.
         */
        fun create(
            dataSetId: Long,
            healthProfile: HealthProfile
        ) = CacheHealthProfileEntity(
            id = DEFAULT_ID,
            deviceDataSetId = dataSetId,
            weight = healthProfile.weight,
            height = healthProfile.height,
            gender = healthProfile.gender,
            dateOfBirth = healthProfile.dateOfBirthInternal
        )
    }
}
