/*
 * Creates an LDSFactory over MemoryDevice, Info and Logger, then drives
 * SteeringOverrideFeatureImpl for one left device. Reads go through deviceIoInstance and are
 * handed back with setResult; writes go through the feature's set callback. MemoryDevice keeps the
 * device's objects in a map from raw object id to bytes. Info reports both steering override
 * objects as supported, and the first test expects the feature to be AVAILABLE. setUp seeds the
 * stored override and connects the device; disconnecting that only device ends availability and
 * cancels the feature's scope.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetSteeringOverrideActionDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.LDSFactory
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.MainBrand
import com.galvemex.logandevicesupport.device.PrivateLabel
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.SteeringOverride
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.StringResultOrError
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Reads and writes the steering override through the device I/O of a factory whose device is a
 * small in-memory object store.
 */
class SteeringOverrideFeatureTest {

    /** Holds the device's objects by raw id; a write stores the written object under its id. */
    private class MemoryDevice : LoganDeviceCommunicator {
        /**
         * Maps raw object id to serialized bytes; setUp seeds the map and writes replace entries.
         */
        val objects = mutableMapOf<Int, List<Byte>>()
        /**
         * When this is set, every write fails with this error and stores nothing.
         */
        var writeFailure: LDSError? = null

        /**
         * Requests for ids not in the map are dropped rather than answered with an error, and no
         * error is passed.
         */
        override suspend fun readSamObjects(device: LDSDevice, samObjects: List<SamReadObjectRequest>) =
            ReadSamObjectResult(samObjects.mapNotNull { request ->
                objects[request.objectId]?.let { SamObjectResponse(request.objectId, request.objectContext, it) }
            }, null)

        override suspend fun writeSamObjects(device: LDSDevice, samObjects: List<SamWriteObjectRequest>): WriteSamObjectResult {
            writeFailure?.let { return WriteSamObjectResult(it) }
            // Each written object is stored under its own id, so the set action lands under
            // SET_STEERING_OVERRIDE_ACTION.
            samObjects.forEach { objects[it.deviceObjects.id.value] = it.serialized() }
            return WriteSamObjectResult(null)
        }

        /**
         * Observers are ignored, so the device never pushes notifications.
         */
        override fun registerObserver(device: LDSDevice, ids: Set<Int>, observer: ObjectNotificationObserver) {}

        override fun unregisterObserver(device: LDSDevice, observer: ObjectNotificationObserver) {}
    }

    /** The product supports reading the steering override and its set action. */
    private object Info : InfoAccessPoint {
        /**
         * Only the supported-objects query gets the list of both objects; every other key gets an
         * empty Info element, and no error is returned.
         */
        override fun getInfoItemString(productKey: String, productVersion: String, itemKey: String, baseProductVersion: String?) =
            StringResultOrError(
                if (itemKey == "InfoType=HiSupportedObjectsMobile") {
                    "<Objects><SupportedObject Name=\"SteeringOverride\"/><SupportedObject Name=\"SetSteeringOverrideAction\"/></Objects>"
                } else {
                    "<Info/>"
                },
                null
            )

        override fun getProductVersions(productKey: String) = arrayListOf<String>()
    }

    private object Logger : PrivacyLogger {
        override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {}
    }

    private val device = LDSDevice(
        "left", ProductId("P1", "1.0"), null, "label", "SN-L", 0, 1, Side.LEFT, PrivateLabel.No, MainBrand.Phonak
    )
    private val memoryDevice = MemoryDevice()
    private lateinit var feature: SteeringOverrideFeatureImpl

    @Before
    fun setUp() {
        // The factory is only constructed, not kept; the reads below go through deviceIoInstance
        // rather than this object.
        object : LDSFactory(memoryDevice, Info, Logger) {}
        // The value is seeded before the feature exists, so the first read in a test finds it
        // stored.
        memoryDevice.objects[DeviceObjectId.STEERING_OVERRIDE.value] = listOf<Byte>(0x01) // comfort boost
        feature = SteeringOverrideFeatureImpl(setOf(device))
        feature.onDeviceConnected(device)
    }

    /**
     * Bridges the callback. The latch waits up to 5 s and fails the test if the callback never
     * runs, and its countDown and await order the write of result before the read.
     */
    private fun set(value: SteeringOverride): LDSResult<Unit> {
        val done = CountDownLatch(1)
        var result: LDSResult<Unit>? = null
        feature.set(value) {
            result = it
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun readsAndWritesTheSteeringOverrideOfTheDevice() {
        assertEquals(FeatureState.AVAILABLE, feature.featureStates.value)
        val read = runBlocking { deviceIoInstance.read(device, feature.createReadObjectRequest(device)) }
        feature.setResult(device, feature.parseObjectResponse(read))
        // The single stored byte parses to COMFORT, and setResult puts it in the cached value.
        assertEquals(SteeringOverride.COMFORT, feature.steeringOverride.value)

        assertEquals(LDSResult.Success(Unit), set(SteeringOverride.CLARITY))
        // A successful set updates the cached value without a fresh read.
        assertEquals(SteeringOverride.CLARITY, feature.steeringOverride.value)
        val written = DeviceObjectId.SET_STEERING_OVERRIDE_ACTION.deserialize(
            memoryDevice.objects.getValue(DeviceObjectId.SET_STEERING_OVERRIDE_ACTION.value).toTypedArray()
        ) as SetSteeringOverrideActionDeviceObject
        // The name is fully qualified because the feature's SteeringOverride and the generated one
        // share a name; CLARITY is written as CLARITY_BOOST in the action.
        assertEquals(com.galvemex.communicationtypes.generated.SteeringOverride.CLARITY_BOOST, written.content.steeringOverride)
    }

    @Test
    fun theLastDisconnectCancelsTheFeaturesScope() {
        // The scope is captured before the disconnect, because the assertion is about that scope
        // object.
        val scope = feature.scope!!
        feature.onDeviceDisconnected(device)
        assertFalse(scope.isActive)
    }

    @Test
    fun aFailedWriteIsReportedAndKeepsTheCachedValue() {
        memoryDevice.writeFailure = LDSError.GeneralError("Sam write error")

        assertEquals(LDSResult.Failure<Unit>(LDSError.GeneralError("Sam write error")), set(SteeringOverride.CLARITY))
        // No read was made in this test, so the cached value is still NONE and the failed write
        // leaves it there.
        assertEquals(SteeringOverride.NONE, feature.steeringOverride.value)

        feature.onDeviceDisconnected(device)
        // writeFailure is still set, yet the result is the availability error, not the write
        // error.
        assertEquals(
            LDSResult.Failure<Unit>(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)),
            set(SteeringOverride.COMFORT)
        )
    }
}
