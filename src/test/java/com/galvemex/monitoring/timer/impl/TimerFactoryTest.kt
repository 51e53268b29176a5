/*
 * Checks that TimerFactory's timers deliver onTick through the Handler they were built with,
 * repeating until stopped or firing once. CountingObserver records the tick count, a latch for the
 * expected ticks and the threads it ran on. awaitEnd reaches by reflection into the timer's inner
 * platform timer and its coroutine Job, joins it, then posts an empty task behind any queued ticks
 * so all of them have run.
 */
package com.galvemex.monitoring.timer.impl

import android.os.Handler
import android.os.HandlerThread
import com.galvemex.monitoring.MOTimerObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerFactoryTest {
    private val thread = HandlerThread("timer-test").apply { start() }
    private val factory = TimerFactory(Handler(thread.looper))

    @After
    fun tearDown() {
        thread.quitSafely()
    }

    private class CountingObserver(expected: Int) : MOTimerObserver() {
        val ticks = AtomicInteger()
        val latch = CountDownLatch(expected)
        /**
         * A plain set guarded by synchronized, since ticks arrive on the handler thread while the
         * test reads the set afterwards.
         */
        val threads = mutableSetOf<Thread>()

        override fun onTick() {
            synchronized(threads) { threads.add(Thread.currentThread()) }
            ticks.incrementAndGet()
            latch.countDown()
        }
    }

    /** Waits until [timer]'s coroutine has ended (it then posts no more ticks) and the ticks it posted have run. */
    private fun awaitEnd(timer: Timer) {
        // Ties the helper to the private field names innerTimer and job; renaming either makes it
        // fail with NoSuchFieldException.
        val platformTimer = Timer::class.java.getDeclaredField("innerTimer").apply { isAccessible = true }.get(timer)
        val job = platformTimer.javaClass.getDeclaredField("job").apply { isAccessible = true }.get(platformTimer) as Job
        runBlocking { withTimeout(5_000) { job.join() } }
        // The handler runs tasks in posting order, so once this empty task completes every tick
        // posted before it has run.
        FutureTask {}.also { Handler(thread.looper).post(it) }.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun repeatingTimerTicksOnTheHandlerThreadUntilStopped() {
        val observer = CountingObserver(3)
        val timer = factory.createTimer(0.02, true, observer)

        assertTrue(observer.latch.await(5, TimeUnit.SECONDS))
        timer.stop()
        awaitEnd(timer)
        val afterStop = observer.ticks.get()
        // A second await after reading the count: an unchanged count shows no tick was posted once
        // the coroutine had ended.
        awaitEnd(timer)

        assertEquals(afterStop, observer.ticks.get())
        assertEquals(setOf<Thread>(thread), observer.threads)
    }

    @Test
    fun oneShotTimerTicksOnce() {
        val observer = CountingObserver(1)
        val timer = factory.createTimer(0.02, false, observer)

        assertTrue(observer.latch.await(5, TimeUnit.SECONDS))
        awaitEnd(timer)

        assertEquals(1, observer.ticks.get())
    }
}
