package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric

import java.util.UUID

/**
 * Holds the component UUID of a live value together with its metric.
 *
 * @suppress
 */
internal data class LiveValueMetaData(
    val compUuid: UUID,
    val metric: HealthLiveValuesMetric
)
