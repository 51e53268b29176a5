package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.LiveHeartRateCollector
import com.galvemex.health.component.service.live.manager.LiveDataStorageManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.runBlocking

/**
 * The latest live values of one kind, shared by every subscription to it. [T] is the kind handed
 * out, [R] the kind read from the devices.
 */
internal interface SharedLiveResultManager<T : HealthValue<T>, R : HealthValue<R>> {
    fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>>

    /** Reads at least every [timeout] seconds from now on. */
    fun updateTimeout(timeout: Double)

    fun cancel()
}

/**
 * Reads the devices every timeout seconds on its own timer and keeps the last result in the live
 * data storage, from which the subscriptions take it; before the first read ends, they read at once.
 */
internal open class SingleTypeSharedResultManager<T : HealthValue<T>>(
    initTimeout: Double,
    private val liveDataStorageManager: LiveDataStorageManager,
    private val onFetchLive: suspend () -> Map<DeviceInfo, Result<LiveValueInternal<T>>>,
) : SharedLiveResultManager<T, T> {

    private val timer = Timer("timer_shared_result")
    private var timerTask: TimerTask? = null

    init {
        updateTimeout(initTimeout)
    }

    override fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>> =
        liveDataStorageManager.get<T>(this) ?: fetchNow()

    @Synchronized
    override fun updateTimeout(timeout: Double) {
        timerTask?.cancel()
        val periodMillis = (timeout * 1000).toLong()
        timerTask = object : TimerTask() {
            override fun run() {
                fetchNow()
            }
        }.also { if (periodMillis > 0) timer.schedule(it, 0, periodMillis) else timer.schedule(it, 0) }
    }

    override fun cancel() {
        timer.cancel()
        liveDataStorageManager.remove(this)
    }

    private fun fetchNow(): Map<DeviceInfo, Result<LiveValueInternal<T>>> =
        runBlocking { onFetchLive() }.also { liveDataStorageManager.put(this, it) }
}

/**
 * Hands out the values of another shared result, turned into another kind.
 */
internal abstract class MappingSharedResultManager<T : HealthValue<T>, R : HealthValue<R>>(
    private val backingManager: SingleTypeSharedResultManager<R>,
) : SharedLiveResultManager<T, R> {

    abstract fun mapResult(receivedResult: Map<DeviceInfo, Result<LiveValueInternal<R>>>): Map<DeviceInfo, Result<LiveValueInternal<T>>>

    override fun fetchResult() = mapResult(backingManager.fetchResult())

    override fun updateTimeout(timeout: Double) = backingManager.updateTimeout(timeout)

    override fun cancel() = backingManager.cancel()
}

/**
 * Hands out what the live heart rate collector received last; the collector itself is started
 * and stopped by the subscription manager.
 */
internal class HeartRateSharedResultManager(
    private val collector: LiveHeartRateCollector,
) : SharedLiveResultManager<HeartRate, HeartRate> {
    override fun fetchResult() = collector.sharedResult

    override fun updateTimeout(timeout: Double) = Unit

    override fun cancel() = Unit
}
