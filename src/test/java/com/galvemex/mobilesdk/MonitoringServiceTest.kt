package com.galvemex.mobilesdk

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's monitoring service (the `nativemonitoring` battery feature as the SDK joins it) against
 * the stand-in pair: the battery level of each hearing aid is read, and follows the hearing aids'
 * own clock through their notifications. It runs in its own JVM (pom.xml), with its own SDK session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MonitoringServiceTest {
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val session = SdkTestSession()
    private val sdk = session.sdk

    @After
    fun tearDown() {
        session.dispose()
    }

    @Test
    fun batteryLevelsFollowTheHearingAidsThroughTheirNotifications() {
        val devices = session.pairedDevices()
        val battery = sdk.getMonitoringService(devices)!!.also { it.start() }.batteryStateFeature
        val levels = { devices.associateWith { device ->
            AsyncResult.Success<Int, SMError>(pair.first { it.serialNumber == device.serialNumber }.store.value(DeviceObjectId.BATTERY_STATE_OF_CHARGE)[0].toInt())
        } }
        waitFor("battery levels read") { battery.values.value == levels() }
        waitFor("battery level subscribed") { pair.all { DeviceObjectId.BATTERY_STATE_OF_CHARGE.value in it.store.notificationTable() } }

        // A minute worn drains each battery by one percent, which only a notification tells the SDK.
        val before = levels()
        pair.forEach { it.tick() }
        waitFor("battery levels changed") { levels().all { (device, level) -> level.result < before.getValue(device).result } }
        waitFor("new battery levels shown") { battery.values.value == levels() }
    }
}
