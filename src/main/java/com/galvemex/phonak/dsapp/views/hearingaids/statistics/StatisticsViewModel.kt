/*
 * Reads wearing time once on creation, turns each device's record into average hours per day,
 * averages those, and exposes that and the last reset date as strings that show placeholders until
 * data arrives; the read is cancelled when the model is cleared.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.statistics

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvemex.remotesupport.common.dto.MonitoringWearingTime
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.monitoring.Monitoring
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class StatisticsViewModel : ViewModel() {

    private val averageWearingTime = MutableLiveData<Double>()
    private val lastResetDate = MutableLiveData<Date>()

    val wearingTimeString: LiveData<String> =
        MediatorLiveData<String>().apply {
            value = "_._"
            addSource(averageWearingTime) { value = String.format("%.1f", it) }
        }
    val lastResetDateString: LiveData<String> =
        MediatorLiveData<String>().apply {
            value = "__.__.____"
            // A null date leaves the placeholder in place.
            addSource(lastResetDate) { if (it != null) value = SimpleDateFormat.getDateInstance().format(it) }
        }

    init {
        // With no monitoring instance no read starts and the placeholders stay; the callback uses
        // setValue, so it must run on the main thread.
        Factory.monitoring?.readWearingTime {
            if (it.isNotEmpty()) {
                averageWearingTime.value = it.getAverageWearingTime(Date())
                // Only the last entry in map iteration order supplies the reset date.
                lastResetDate.value = it.values.last().lastResetDate
            } else {
                Log.e(TAG, "Failed to read wearing time")
            }
        }
    }

    override fun onCleared() {
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.READ_WEARING_TIME)
        super.onCleared()
    }

    private fun Map<String, MonitoringWearingTime>.getAverageWearingTime(capturedOn: Date) =
        map { (_, x) -> x.getAverageWearingTimeForDevice(capturedOn) }.average()

    // Average hours worn per day since the last reset, rounded up to one decimal.
    private fun MonitoringWearingTime.getAverageWearingTimeForDevice(capturedOn: Date): Double {
        // Seconds worn are capped at the elapsed time and the ratio at 1, and a day is added to
        // the divisor: with 172800 s elapsed and 50000 s worn, 24 × 50000 / 259200 ≈ 4.63, rounded
        // up to 4.7.
        lastResetDate?.also { resetDate ->
            if (resetDate.after(capturedOn)) return@getAverageWearingTimeForDevice 0.0
            val deltaSeconds = TimeUnit.MILLISECONDS.toSeconds(capturedOn.time - resetDate.time).toDouble()
            return (HOURS_PER_DAY *
                    (secondsSinceLastReset.toDouble().coerceAtMost(deltaSeconds) / (deltaSeconds + SECONDS_PER_DAY))
                        .coerceAtMost(1.0))
                .toBigDecimal(MathContext.DECIMAL64)
                .setScale(1, RoundingMode.UP)
                .toDouble()
        }
        // A record without a reset date counts as 0.0, which still pulls down the average over
        // devices.
        return 0.0
    }

    companion object {
        private const val HOURS_PER_DAY = 24
        private const val SECONDS_PER_DAY = 24 * 60 * 60
        private val TAG = StatisticsViewModel::class.java.simpleName
    }
}
