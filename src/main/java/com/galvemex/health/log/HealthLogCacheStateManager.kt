package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.storage.repository.HealthLogCacheStateRepository
import com.galvemex.health.utils.datetime.Interval

/**
 * Records the time ranges for which health values were written, and tells which parts of a
 * requested range they cover.
 */
internal class HealthLogCacheStateManager(private val repository: HealthLogCacheStateRepository) {

    suspend fun addHealthLogCacheState(state: HealthLogCacheState) = repository.addHealthLogCacheState(state)

    /**
     * The written ranges that overlap [interval], joined where they touch or overlap, so that a
     * range covered in several writes counts as covered.
     */
    suspend fun checkHealthLogCacheState(type: MetricType, interval: Interval): HealthLogMetadata {
        val merged = repository.getHealthLogCacheStates(type, interval)
            .map { it.interval }
            .sortedBy { it.start }
            .fold(mutableListOf<Interval>()) { acc, next ->
                val last = acc.lastOrNull()
                if (last != null && !next.start.isAfter(last.end)) {
                    acc[acc.lastIndex] = Interval.of(last.start, maxOf(last.end, next.end))
                } else {
                    acc += next
                }
                acc
            }
        return HealthLogMetadata(type, DateInterval(interval), merged.map { DateInterval(it) })
    }
}
