/*
 * Drives GattDevice.connect() under Robolectric until the shadow device has a GATT callback
 * registered, then injects a disconnection with a chosen status and awaits the result. The
 * injected clock decides the outcome. The same general connection error comes back as a
 * GattActionError when 1 s has passed since the attempt began, and as a GattTimeoutError after 31
 * s. Each run builds its own coroutine scope and takes a library instance, and both are cancelled
 * or disposed in finally.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilecore.loggers.LogMessage
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilecore.loggers.MessageSeverity
import com.galvemex.mobilecore.loggers.PrivacyLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A failed connectGatt is reported by the stack as a connection state change with an error status;
 * GattDevice maps it to the error type its callers handle.
 */
@RunWith(RobolectricTestRunner::class)
class GattDeviceConnectErrorTest {

    /** Answers [start] when the attempt begins and [end] when the failure arrives. */
    private class AttemptClock(private val start: Long, private val end: Long) : Clock {
        private var calls = 0
        /**
         * The first currentTimeMillis call returns start and every later call returns end, so the
         * elapsed time GattDevice sees depends on its first clock read being the one for the
         * attempt's start.
         */
        override fun currentTimeMillis(): Long = if (calls++ == 0) start else end
        override fun nanoTime(): Long = 0
    }

    private val noInfo = object : InfoAccessPoint {
        override fun getInfoItemString(product: InfoAccessProduct, baseProduct: InfoAccessProduct, itemKey: String) =
            Result.failure<String>(NoSuchElementException(itemKey))
        override fun getProductVersions(productKey: String) = Result.success(emptyList<String>())
    }

    private val noLogs = object : PrivacyLogger {
        override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
    }

    private fun connectFailingWith(address: String, status: Int, clock: Clock): Result<Unit> = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val lib = MobileCoreLib.getInstance(context, noInfo, Logging(noLogs, MutableStateFlow(emptyList())))
        // SupervisorJob keeps a failing child from cancelling the scope, and Dispatchers.Default
        // runs connect off the thread that runBlocking blocks.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val device = context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(address)
            val logger = BluetoothLogger("test", object : Logger {
                override fun log(level: MessageSeverity, messageBlock: () -> String?) = Unit
            })
            val gattDevice = GattDevice(scope, device, context, lib, null, logger, clock, object : WatchGattCallbackFactory {
                override fun create(scope: CoroutineScope, logger: BluetoothLogger) = WatchGattCallback(scope, logger)
            })
            // connect runs in the background so this coroutine can wait for the callback and then
            // inject the failure.
            val connecting = scope.async { gattDevice.connect() }
            withTimeout(5_000) {
                // Polls every 10 ms until connectGatt has registered a callback on the shadow
                // device, because a state change injected earlier would reach no callback. It
                // gives up after 5 s with a TimeoutCancellationException.
                while (shadowOf(device).bluetoothGatts.none { shadowOf(it).gattCallback != null }) delay(10)
            }
            shadowOf(device).simulateGattConnectionChange(status, BluetoothProfile.STATE_DISCONNECTED)
            withTimeout(5_000) { connecting.await() }
        } finally {
            scope.cancel()
            lib.dispose()
        }
    }

    @Test
    fun generalErrorIsAConnectionTimeoutOnlyOnceTheConnectTimeoutHasPassed() {
        val general = GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value

        val early = connectFailingWith("00:11:22:33:44:55", general, AttemptClock(start = 0, end = 1_000)).exceptionOrNull()
        assertEquals(GattActionError(general), early)

        // At 31 000 ms elapsed the same status becomes a timeout, so the connect timeout lies
        // between 1 s and 31 s. A different address gives this run its own remote device.
        val late = connectFailingWith("00:11:22:33:44:56", general, AttemptClock(start = 0, end = 31_000)).exceptionOrNull()
        assertTrue(late is GattTimeoutError)
    }
}
