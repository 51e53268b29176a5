/*
 * Delegates every read to HealthProfileDao and turns each entity into a DatedHealthProfile with
 * mapToDateProfile. The current profile can be read through a blocking variant and a suspending
 * one.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.HealthProfileDao
import com.galvemex.health.db.entity.HealthProfileEntity
import com.galvemex.health.db.mappers.mapToDateProfile
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/**
 * Every change of the profile is a new row stamped with its time; the newest row is the current
 * profile.
 */
internal class HealthProfileRepositoryImpl(private val healthProfileDao: HealthProfileDao) : HealthProfileRepository {

    override fun getCurrentHealthProfile(): DatedHealthProfile? = healthProfileDao.getCurrent()?.mapToDateProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        healthProfileDao.getCurrentSuspend()?.mapToDateProfile()

    /**
     * Null when the DAO has no row for that instant.
     */
    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? =
        healthProfileDao.getOn(instant)?.mapToDateProfile()

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> =
        healthProfileDao.getWithin(interval.start, interval.end).map { it.mapToDateProfile() }

    override suspend fun isNotNullHealthProfileAvailable(): Boolean = healthProfileDao.isNotNullProfileAvailable()

    override fun getAllProfileHistory(): List<DatedHealthProfile> = healthProfileDao.getAll().map { it.mapToDateProfile() }

    override suspend fun saveHealthProfile(profile: HealthProfile) {
        // Dates the profile with Instant.now(), so each save adds a row dated at the moment of the
        // call.
        healthProfileDao.insertSuspend(HealthProfileEntity.create(profile, Instant.now()))
    }

    override suspend fun saveHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        // Uses each map key as that row's creation time, so a history keeps its own instants
        // rather than the save time. All rows go in as one list insert.
        healthProfileDao.insertSuspend(history.map { (createdAt, profile) -> HealthProfileEntity.create(profile, createdAt) })
    }

    /**
     * Removes every profile row through the DAO.
     */
    override suspend fun clearProfileHistory() {
        healthProfileDao.deleteAll()
    }
}
