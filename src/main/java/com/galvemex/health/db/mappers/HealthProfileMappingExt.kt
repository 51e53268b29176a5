/*
 * Turns a stored HealthProfileEntity row into a DatedHealthProfile that keeps the row's createdAt.
 * A HealthProfile is built only when weight, height, gender and dateOfBirth are all set. A missing
 * field, or any exception thrown by create, yields a null profile instead.
 */
package com.galvemex.health.db.mappers

import com.galvemex.health.db.entity.HealthProfileEntity
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import java.time.LocalDate

internal fun HealthProfileEntity.mapToDateProfile(): DatedHealthProfile {
    val profile = if (isProfileActive()) {
        HealthProfile.createOrNull(weight!!, height!!, gender!!, dateOfBirth!!)
    } else {
        null
    }
    return DatedHealthProfile(
        profile = profile,
        createdAt = createdAt,
    )
}

private fun HealthProfileEntity.isProfileActive(): Boolean =
    dateOfBirth != null && weight != null && height != null && gender != null

private fun HealthProfile.Companion.createOrNull(
    weight: Double,
    height: Double,
    gender: Gender,
    dateOfBirth: LocalDate,
    now: LocalDate = LocalDate.now(),
): HealthProfile? = runCatching {
    // now defaults to today's date, so the result can depend on the day the mapping runs.
    create(weight, height, gender, dateOfBirth, now)
}.getOrNull()
