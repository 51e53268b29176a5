/*
 * Declares the heart rate logging operations: reading the rolling log status, reading heart rate
 * and temperature table slices at a pointer, and starting, stopping and observing the live heart
 * rate stream.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTable
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTemperatureTable
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import kotlinx.coroutines.flow.Flow

internal interface HeartRateLoggingService {
    suspend fun readSeqNumbers(): RollingLogStatus

    suspend fun readHeartRateLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTable>

    suspend fun readTemperatureLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTemperatureTable>

    fun getSAMHeartRateFlow(): Flow<DeviceLiveValue.HeartRate>

    /**
     * Start and stop return a Result instead of suspending, so callers must check it for failure.
     */
    fun startHeartRateLiveValueProducing(timeout: Int): kotlin.Result<Unit>

    fun stopHeartRateLiveValueProducing(): kotlin.Result<Unit>
}
