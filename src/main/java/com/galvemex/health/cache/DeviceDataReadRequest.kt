/*
 * Bundles one device data read: fetch groups, fitting date and maximum request size.
 */
package com.galvemex.health.cache

import java.time.Instant

internal data class DeviceDataReadRequest(
    val requestData: List<FetchGroup>,
    val fittingDate: Instant,
    val maxRequestSize: Int
)
