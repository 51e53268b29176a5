/*
 * Works out which parts of a date range still lack synced records for a metric. invoke asks the
 * health metrics repository for the sync data of startDate..endDate and passes any failure
 * straight through. Otherwise the sync status decides the result. COMPLETE yields no intervals.
 * NONE and PARTIAL sort the synced intervals by start, merge overlapping ones, and return the gaps
 * between them within the requested range.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.records.RecordsSyncData
import app.ixsaria.domain.models.health.records.RecordsSyncStatus
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import kotlin.ranges.ClosedRange
import java.util.Date
import javax.inject.Inject

/**
 * Retrieves the date intervals (start and end dates) indicating the periods that were not synced yet
 */
class GetNotSyncedRecordsDateIntervalsUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<GetNotSyncedRecordsDateIntervalsUseCase.Params, UseCaseResult<List<ClosedRange<Date>>, HiFailReason>> {

    override suspend operator fun invoke(params: Params): UseCaseResult<List<ClosedRange<Date>>, HiFailReason> {
        return when (val healthRecordsSyncDataResult = getHealthRecordsSyncData(params)) {
            is UseCaseResult.Fail -> healthRecordsSyncDataResult

            is UseCaseResult.HasData -> getNotSyncedRecordsDateIntervals(
                healthRecordsSyncDataResult.data,
                params.startDate..params.endDate
            ).toSuccessResult
        }
    }

    suspend operator fun invoke(
        fitnessMetricKind: FitnessMetricKind,
        startDate: Date,
        endDate: Date
    ): UseCaseResult<List<ClosedRange<Date>>, HiFailReason> = invoke(Params(fitnessMetricKind, startDate, endDate))

    private suspend fun getHealthRecordsSyncData(params: Params): UseCaseResult<RecordsSyncData, HiFailReason> {
        return healthMetricsRepository.getHealthRecordsSyncData(
            params.fitnessMetricKind,
            params.startDate,
            params.endDate
        )
    }

    private fun getNotSyncedRecordsDateIntervals(
        recordsSyncData: RecordsSyncData,
        recordDateInterval: ClosedRange<Date>
    ): List<ClosedRange<Date>> {
        return when (recordsSyncData.recordsSyncStatus) {
            // Sorting must come first, because mergeSortedByStartDateRanges only compares each
            // interval with the one currently being built.
            RecordsSyncStatus.NONE, RecordsSyncStatus.PARTIAL -> extractNotSyncedDateIntervalsList(
                mergeSortedByStartDateRanges(
                    recordsSyncData.syncedRecordsDateIntervalsList.sortedBy {
                        it.start
                    }
                ),
                recordDateInterval
            )

            // A complete sync returns an empty list without looking at the synced intervals.
            RecordsSyncStatus.COMPLETE -> emptyList()
        }
    }

    private fun extractNotSyncedDateIntervalsList(
        intervals: List<ClosedRange<Date>>,
        recordDateInterval: ClosedRange<Date>
    ): List<ClosedRange<Date>> {
        return mutableListOf<ClosedRange<Date>>()
            .also { notSyncedRecordsDateIntervals ->
                var intervalStartDate: Date

                var intervalEnd: Date
                // intervalStart is a cursor marking where the last synced interval ended, and it
                // begins at the requested start date.
                var intervalStart: Date = recordDateInterval.start

                intervals.forEach {
                    intervalStartDate = it.start
                    // A gap is added only when a synced interval starts strictly after the cursor,
                    // and each gap shares its endpoints with the neighbouring synced intervals.
                    // For a request of Jan 1..Jan 31 with merged intervals Jan 5..Jan 15 and Jan
                    // 20..Jan 25, the gaps are Jan 1..Jan 5, Jan 15..Jan 20 and Jan 25..Jan 31.
                    if (intervalStartDate > intervalStart) notSyncedRecordsDateIntervals.add(intervalStart..intervalStartDate)
                    intervalStart = it.endInclusive
                }

                intervalEnd = recordDateInterval.endInclusive
                // This adds the trailing gap. With no synced intervals it is the whole requested
                // range, and nothing is added once the cursor has reached or passed the end.
                if (intervalStart < intervalEnd) notSyncedRecordsDateIntervals.add(intervalStart..intervalEnd)
            }
    }

    /**
     * Expects input sorted by start.
     */
    private fun mergeSortedByStartDateRanges(intervals: List<ClosedRange<Date>>): List<ClosedRange<Date>> {
        return intervals
            .run {
                val n = size
                if (n <= 1) return@run this // Exit if 1 or less items

                // Initialize the first interval
                val mergedIntervals = emptyList<ClosedRange<Date>>().toMutableList()
                var interval = first()

                // Iterate over the rest of the intervals
                for (i in 1 until n) {
                    val next = this[i]

                    with(interval) {
                        // Check if current interval overlaps with the next
                        if (next.start > endInclusive) {
                            mergedIntervals.add(interval)
                            interval = next
                        } else {
                            // Combine the intervals
                            interval = start..maxOf(next.endInclusive, endInclusive)
                        }
                    }
                }

                // The interval still being extended when the loop ends has not been stored yet, so
                // it is appended here.
                mergedIntervals.add(interval)
                return@run mergedIntervals
            }
    }

    private val List<ClosedRange<Date>>.toSuccessResult: UseCaseResult.Success<List<ClosedRange<Date>>>
        get() = UseCaseResult.Success(this)

    class Params(val fitnessMetricKind: FitnessMetricKind, val startDate: Date, val endDate: Date)
}
