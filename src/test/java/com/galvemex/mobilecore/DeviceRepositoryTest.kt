/*
 * Checks that DeviceRepository keys devices by the descriptor's serial number. Asking again for
 * serial 1001 with a new handle returns the very same object, which now carries handle-2 both on
 * itself and on its connection manager. Serial 1002 yields a separate object. A minimal controller
 * builds the repository, and each controller member the test does not expect to be used throws
 * when read.
 */
package com.galvemex.mobilecore

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceRepositoryTest {

    private class Controller : MobileCoreController() {
        override val logService: LogService = LogServiceImpl()
        override val analyticsLoggerImpl = AnalyticsLoggerImpl()
        override val transactionalityBugService = TransactionalityBugService(RuntimeEnvironment.getApplication())
        override val handler = Handler(Looper.getMainLooper())
        override val pairedDevices = ArrayList<DeviceImpl>()
        override var discoveredDeviceListener: DeviceDiscoveryService.DiscoveredDeviceListener? = null
        /**
         * This is declared after logService, so that field is already set when the repository is
         * constructed with it; Kotlin initialises properties in declaration order.
         */
        override var deviceRepository = DeviceRepository(this, logService)
        /**
         * Reading any of these getters throws UnsupportedOperationException, so a repository path
         * that touches them fails the test instead of passing silently.
         */
        override val bluetoothAdapterService get() = throw UnsupportedOperationException()
        override val deviceDiscoveryService get() = throw UnsupportedOperationException()
        override val pairingService get() = throw UnsupportedOperationException()
        override val deviceSerializer get() = throw UnsupportedOperationException()
        override val analyticsLoggerService get() = throw UnsupportedOperationException()
        override val mcBridge get() = throw UnsupportedOperationException()
        override val deviceDiscoveryServiceImpl get() = throw UnsupportedOperationException()
        override val pairingServiceImpl get() = throw UnsupportedOperationException()
        override fun addPairedDevice(device: DeviceImpl) {}
        override fun cleanUp() {}
    }

    /**
     * Only the serial number varies between calls and every other descriptor field is fixed, so
     * the two requests for 1001 differ only in their handle.
     */
    private fun descriptor(serialNumber: String) = DeviceDescriptorImpl(
        serialNumber, DeviceMainBrand.from(0), DevicePrivateLabel.from(0), "label", 0, "product", null,
        DeviceUpdateState.values().first(), HDSide.Left, null, null, 1, 0,
        DeviceFittingType.values().first(), DeviceDistributor.values().first(),
        DeviceHearingSystemType.values().first(), DeviceCrosIdentification.values().first()
    )

    @Test
    fun aDevicePairedAgainIsTheSameObjectWithTheNewHandle() {
        val repository = Controller().deviceRepository
        val first = repository.getDevice("handle-1", "left", descriptor("1001"))
        val again = repository.getDevice("handle-2", "left", descriptor("1001"))
        val other = repository.getDevice("handle-3", "right", descriptor("1002"))

        assertSame(first, again)
        assertEquals("handle-2", again.pairedDeviceHandle)
        assertEquals("handle-2", again.connectionManager.pairedDeviceHandle)
        assertNotSame(first, other)
        repository.cleanUp()
    }
}
