/*
 * Reads the activity log from the monitoring API in batches of up to
 * MAX_NUMBER_OF_DATASETS_TO_READ, sends each good batch to the uploader, and then writes back the
 * new last-read sequence numbers. start() issues the first read. didReadActivityLog uploads the
 * batch and issues the write. didWriteLastSeqNo reads the next batch only while there is no error,
 * the readout is not complete and the readout is still started. The three flags are shared across
 * these callbacks. callPending keeps a second read from going out while a call is in flight.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import android.util.Log
import com.galvemex.remotesupport.common.dto.ActivityLog
import com.galvemex.remotesupport.common.dto.LastReadSequenceNumbers
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.monitoring.Monitoring
import com.galvemex.remotesupport.model.monitoring.ReadActivityLog
import com.galvemex.remotesupport.model.monitoring.WriteLastReadSeqNo

/**
 * Batch size passed to each readActivityLog call on the monitoring API.
 */
private const val MAX_NUMBER_OF_DATASETS_TO_READ: Int = 20

/**
 * An implementation of [ReadActivityLog] and [WriteLastReadSeqNo] protocols mainly for the purpose
 * to fulfill the ActivityLog use case during Remote Control procedure.
 */
internal class ActivityReadout: ReadActivityLog,
    WriteLastReadSeqNo {

    /**
     * Set when a monitoring call is issued and cleared in its callback; while it is set,
     * readActivityLog does nothing.
     */
    private var callPending = false
    /**
     * True from start() until stop(), or until a read finds Factory.monitoring null.
     */
    private var readoutStarted = false
    /**
     * Holds the completion state of the last good batch and ends the loop after the next write
     * callback.
     */
    private var isComplete = false

    /**
     * Start reading ActivityLog from Monitoring API
     */
    fun start() {
        // Repeated start() calls are ignored while started, so after an error ends the loop,
        // stop() must be called before start() can read again.
        if (!readoutStarted) {
            Log.d(TAG, "start")
            readoutStarted = true
            readActivityLog()
        }
    }

    /**
     * Stop reading ActivityLog from Monitoring API
     */
    fun stop() {
        // A call already in flight is not cancelled; its callback still uploads and writes, but no
        // further read follows.
        if (readoutStarted) {
            Log.d(TAG, "stop")
            readoutStarted = false
        }
    }

    private fun readActivityLog() {
        if (!callPending) {
            Log.d(TAG, "readActivityLog")
            val monitoring = Factory.monitoring
            if (monitoring != null) {
                monitoring.readActivityLog(MAX_NUMBER_OF_DATASETS_TO_READ,
                    this)
                callPending = true
            } else {
                // With no monitoring available, the started flag is reset so a later start() can
                // try again.
                readoutStarted = false
            }
        }
    }

    /**
     * On an error result only callPending is cleared, so the loop ends with no write and
     * readoutStarted left true.
     */
    override fun didReadActivityLog(results: Map<String, ActivityLog>) {
        Log.d(TAG, "didReadActivityLog hasError=${hasError(results)}")
        callPending = false
        if(!hasError(results)) {
            // True only when every entry reports isCompleted.
            isComplete = isCompleted(results)
            Log.d(TAG, "didReadActivityLog isComplete=$isComplete")

            // This uploader comes from a different Factory than the monitoring object.
            val uploader = com.galvemex.distancesupport.model.factory.Factory.instance.uploader
            uploader.sendActivityLogs(results.mapValues { it.value.activityLog })

            // The write callback is what continues the loop, so skipping this call stops the
            // readout.
            writeLastReadSeqNo(results)
        }
    }

    /**
     * Builds one LastReadSequenceNumbers entry per result key from that log's new charging-period
     * and interval-logging sequence numbers.
     */
    private fun writeLastReadSeqNo(results: Map<String, ActivityLog>) {
        val seqNos = HashMap<String, LastReadSequenceNumbers>()
        results.forEach { (key, activityLog) ->
            seqNos[key] = LastReadSequenceNumbers(
                activityLog.newLastReadChargingPeriodSeqNo,
                activityLog.newLastReadIntervalLoggingSeqNo)
        }
        Log.d(TAG, "writeLastReadSeqNos "+printMap(seqNos))
        Factory.monitoring?.writeLastReadSeqNo(seqNos, this)
        callPending = true
    }

    override fun didWriteLastSeqNo(hasError: Boolean) {

        Log.d(TAG, "didWriteLastSeqNo hasError=$hasError")
        callPending = false
        if (stayInActivityReadOutLoop(hasError)) {
            readActivityLog()
        }
    }

    // An empty result set is treated as an error.
    private fun hasError(results: Map<String, ActivityLog>): Boolean {
        return results.isEmpty() || results.values.any { it.hasError }
    }

    private fun isCompleted(results: Map<String, ActivityLog>): Boolean {
        return results.values.all { it.isCompleted }
    }

    /**
     * For example, no error, not complete and still started gives true and another read, while the
     * same case after stop() gives false.
     */
    private fun stayInActivityReadOutLoop(hasError: Boolean): Boolean {
        return !hasError && !isComplete && readoutStarted
    }

    /**
     * For one entry this gives "{ Key=k newLastReadChargingPeriodSeqNo=1
     * newLastReadIntervalLoggingSeqNo=2 }".
     */
    private fun printMap(map: Map<String, LastReadSequenceNumbers>): String{
        var returnValue = "{"
        map.forEach{(key, value)->
            returnValue+=" Key=$key"
            returnValue+=" newLastReadChargingPeriodSeqNo=${value.newLastReadChargingPeriodSeqNo}"
            returnValue+=" newLastReadIntervalLoggingSeqNo=${value.newLastReadIntervalLoggingSeqNo}"
        }
        returnValue+=" }"
        return returnValue
    }

    companion object {
        private val TAG = ActivityReadout::class.java.simpleName
    }
}
