/*
 * Persists a health profile snapshot as a Room row whose profile columns are all nullable, so a
 * row can hold only its id and creation time. The companion's create overloads turn a possibly
 * null HealthProfile into an entity, and the two-argument form fills in a fixed id.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import java.time.Instant
import java.time.LocalDate

@Entity(tableName = HealthProfileEntity.TABLE_NAME)
internal data class HealthProfileEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DATE_OF_BIRTH)
    val dateOfBirth: LocalDate?,

    @ColumnInfo(name = COLUMN_WEIGHT)
    val weight: Double?,

    @ColumnInfo(name = COLUMN_HEIGHT)
    val height: Double?,

    @ColumnInfo(name = COLUMN_GENDER)
    val gender: Gender?,

    @ColumnInfo(name = COLUMN_CREATED_AT)
    val createdAt: Instant
) {
    // Entry without any profile data
    @Ignore
    constructor(id: Long, createdAt: Instant) : this(id, null, null, null, null, createdAt)

    companion object {
        private const val DEFAULT_ID = 0L

        const val TABLE_NAME = "health_profile"

        const val COLUMN_ID = "id"
        const val COLUMN_DATE_OF_BIRTH = "date_of_birth"
        const val COLUMN_WEIGHT = "weight"
        const val COLUMN_HEIGHT = "height"
        const val COLUMN_GENDER = "gender"
        const val COLUMN_CREATED_AT = "created_at"

        fun create(healthProfile: HealthProfile?, createdAt: Instant): HealthProfileEntity =
            create(DEFAULT_ID, healthProfile, createdAt)

        // A null profile goes through the ignored constructor, so create(5, null, t) gives id 5
        // and createdAt t, with date of birth, weight, height and gender all null.
        fun create(id: Long, healthProfile: HealthProfile?, createdAt: Instant): HealthProfileEntity =
            if (healthProfile != null) {
                HealthProfileEntity(
                    id,
                    healthProfile.dateOfBirthInternal,
                    healthProfile.weight,
                    healthProfile.height,
                    healthProfile.gender,
                    createdAt
                )
            } else {
                HealthProfileEntity(id, createdAt)
            }
    }
}
