/*
 * Tests RemoteControlImpl for a left and right device pair against Core, an in-test object that
 * implements the remote control, preset kit and tuning services. Core answers each request at once
 * through the observers it was handed. Initialization runs in order: registerMainObserversAsync
 * stores the observers and completes, initializeRemoteControlComponentAsync reports both sides
 * READY through them, and the preset queries reply through the stored PresetKitObserver. The impl
 * is given a Handler on the main looper, so each step is followed by idling that looper before
 * asserting. Tests also push events straight through Core's stored observers.
 */
package com.galvemex.remotecontrol.implementation

import android.os.Handler
import android.os.Looper
import com.galvemex.remotecontrol.AddPredefinedPresetsCallback
import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.AnalyticLoggingObserver
import com.galvemex.remotecontrol.BatteryStateObserver
import com.galvemex.remotecontrol.BinauralDeviceModelState
import com.galvemex.remotecontrol.BinauralError
import com.galvemex.remotecontrol.BinauralOptionalDeviceInfo
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice
import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.DeviceModelState
import com.galvemex.remotecontrol.DeviceModelStateBox
import com.galvemex.remotecontrol.DeviceModelStateObserver
import com.galvemex.remotecontrol.DevicePrivateLabel
import com.galvemex.remotecontrol.ErrorObserver
import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.LogMessage
import com.galvemex.remotecontrol.MessagePrivacy
import com.galvemex.remotecontrol.ModifierLevels
import com.galvemex.remotecontrol.ModifierTemplateSelection
import com.galvemex.remotecontrol.ModifierValues
import com.galvemex.remotecontrol.Modifiers
import com.galvemex.remotecontrol.PreemptiveCallCompletedCallback
import com.galvemex.remotecontrol.PredefinedPresetRequest
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.PresetKitObserver
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.ProgramInstanceKey
import com.galvemex.remotecontrol.ProgramType
import com.galvemex.remotecontrol.RemoteControlError
import com.galvemex.remotecontrol.RemoteControlErrorCode
import com.galvemex.remotecontrol.RemoteControlService
import com.galvemex.remotecontrol.SupportedFeatures
import com.galvemex.remotecontrol.TuningObserver
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.WarningObserver
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactoryImpl
import com.galvemex.remotecontrol.implementation.migration.MigrationHandler
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceMainBrand
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteControlImplTest {

    /** The remote control core as the model sees it: it keeps two presets and reports back. */
    private class Core : RemoteControlService, PresetKitService, TuningService {
        /**
         * These are set by the register calls; reading one before initialization throws
         * UninitializedPropertyAccessException.
         */
        lateinit var modelStateObserver: DeviceModelStateObserver
        lateinit var errorObserver: ErrorObserver
        lateinit var presetKitObserver: PresetKitObserver
        /**
         * Preset 1 has volume 0 and VC volumes of 3 left and 4 right; preset 2 has volume 2 and VC
         * volumes of 7 left and 8 right.
         */
        val presets = listOf(preset(1, ProgramType.SPEECH_IN_QUIET, 0.0, 3.0, 4.0), preset(2, ProgramType.MUSIC, 2.0, 7.0, 8.0))
        /**
         * Starts at preset 1 and is what getActivePresetAsync reports.
         */
        var active = presets[0]
        /**
         * Stays null until setAndActivateModifierValuesAsync records its arguments, and only the
         * last call is kept.
         */
        var appliedValues: Triple<Int, ModifierValues?, ModifierValues?>? = null

        override fun registerMainObserversAsync(
            deviceModelStateObserver: DeviceModelStateObserver, errorObserver: ErrorObserver, warningObserver: WarningObserver,
            batteryStateObserver: BatteryStateObserver, callCompletedCallback: CallCompletedCallback
        ) {
            modelStateObserver = deviceModelStateObserver
            this.errorObserver = errorObserver
            // Completes synchronously, inside the register call itself.
            callCompletedCallback.completed()
        }

        override fun initializeRemoteControlComponentAsync(
            remoteControlDeviceInformation: BinauralOptionalPairedDevice,
            localizationCallback: PresetPurposeLocalizationCallback?,
            isBinaural: Boolean
        ) {
            // Both sides start READY, and the same DeviceInfo is given for each side.
            val ready = DeviceModelStateBox(DeviceModelState.READY)
            val info = DeviceInfo(DevicePrivateLabel.NO, ArrayList(), true, true, SupportedFeatures(true, false, false, true, false), 4, 2)
            // Reports through modelStateObserver, so this works only after
            // registerMainObserversAsync has stored it.
            modelStateObserver.onDeviceModelStateChanged(BinauralDeviceModelState(ready, ready), BinauralOptionalDeviceInfo(info, info))
        }

        override fun registerObserverAsync(observer: PresetKitObserver) {
            presetKitObserver = observer
        }

        /**
         * Hands over a copy of the two presets, with ids 1 and 2 as the second list.
         */
        override fun getPresetListAsync() = presetKitObserver.presetListChanged(ArrayList(presets), arrayListOf(1, 2))
        override fun getActivePresetAsync() = presetKitObserver.activePresetChanged(active)
        override fun getCustomPresetInToggleAsync() = presetKitObserver.customPresetInToggleChanged(null)
        override fun getToggleSequenceOrderingAsync() = presetKitObserver.toggleSequenceOrderingChanged(arrayListOf(1, 2))
        override fun getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync() =
            presetKitObserver.listOfDeletablePresetsOnExceedingBaseProgramLimitAvailable(ArrayList())
        override fun getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync() =
            presetKitObserver.listOfDeletablePresetsOnExceedingCustomPresetLimitAvailable(ArrayList())

        /**
         * first throws NoSuchElementException for any id other than 1 or 2. The new active preset
         * is reported before the callback completes.
         */
        override fun activatePresetAsync(presetId: Int, silent: Boolean, callback: PreemptiveCallCompletedCallback) {
            active = presets.first { it.id == presetId }
            presetKitObserver.activePresetChanged(active)
            callback.completed()
        }

        /**
         * Only records the values; no observer hears of them, so the test reads appliedValues
         * directly.
         */
        override fun setAndActivateModifierValuesAsync(presetId: Int, leftValues: ModifierValues?, rightValues: ModifierValues?) {
            appliedValues = Triple(presetId, leftValues, rightValues)
        }

        override fun stopAdjustmentSessionAsync(reason: AdjustmentStoppedReason, callback: CallCompletedCallback?) {
            // A null callback is allowed and simply skipped.
            callback?.completed()
        }

        /**
         * This and the following overrides do nothing, and none of them calls its callback;
         * didEverAddPredefinedPresets is the only one that returns a value, which is false.
         */
        override fun unregisterMainObserversAsync(
            deviceModelStateObserver: DeviceModelStateObserver, errorObserver: ErrorObserver, warningObserver: WarningObserver,
            batteryStateObserver: BatteryStateObserver, callCompletedCallback: CallCompletedCallback
        ) = Unit
        override fun registerAnalyticLoggingObserverAsync(analyticLoggingObserver: AnalyticLoggingObserver) = Unit
        override fun unregisterAnalyticLoggingObserverAsync(analyticLoggingObserver: AnalyticLoggingObserver) = Unit
        override fun teardownRemoteControlComponentAsync() = Unit
        override fun unregisterObserverAsync(observer: PresetKitObserver, callback: CallCompletedCallback?) = Unit
        override fun renamePresetAsync(presetId: Int, name: String, callback: CallCompletedCallback) = Unit
        override fun removePresetAsync(presetId: Int, callback: CallCompletedCallback) = Unit
        override fun addCustomPresetBasedOnActivePresetAsync(basePresetId: Int, name: String, activate: Boolean, callback: CallCompletedCallback) = Unit
        override fun updateActiveCustomPresetFromActiveLevelsAsync(presetId: Int, name: String, callback: CallCompletedCallback) = Unit
        override fun processMultipleCustomPresetsAsync(
            customPresetsToDelete: ArrayList<Int>, customPresetsToAdd: ArrayList<String>, nameOfNewCustomPresetToActivate: String?,
            callback: CallCompletedCallback?
        ) = Unit
        override fun addPredefinedPresetsAsync(requests: ArrayList<PredefinedPresetRequest>, callback: AddPredefinedPresetsCallback) = Unit
        override fun didEverAddPredefinedPresets(): Boolean? = false
        override fun enterCustomPresetChange() = Unit
        override fun cancelCustomPresetChange() = Unit
        override fun startAdjustmentSessionAsync(observer: TuningObserver) = Unit
        override fun selectModifierTemplateAsync(selection: ModifierTemplateSelection) = Unit
    }

    /**
     * Only the side and serial vary between instances; isConnected is true for any handle.
     */
    private class Device(side: Side, serial: String) : RCDevice {
        override val deviceDescriptor = DeviceDescriptor(
            DeviceMainBrand.PHONAK, "P90", null, com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DevicePrivateLabel.NO,
            serial, null, 1, 1, 0, side, CrosSide.NO_CROS
        )

        override fun isConnected(clientHandle: Int) = true
        /**
         * Object, fitting blob and UAB access throw UnsupportedOperationException, so any test
         * that reaches them fails.
         */
        override fun readObjects(requests: MutableList<ReadObjectRequest>) = throw UnsupportedOperationException()
        override fun writeObjects(objectMessages: MutableList<ObjectMessage>) = throw UnsupportedOperationException()
        override fun registerObjectNotifierObserver(rcObserver: RCObjectObserverAdapter, objectIds: MutableList<Int>) = Unit
        override fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter) = Unit
        override fun readFittingBlob() = throw UnsupportedOperationException()
        override fun readFittingBlobHeader() = throw UnsupportedOperationException()
        override fun readUab(size: Int) = throw UnsupportedOperationException()
        override fun readUabHeader() = throw UnsupportedOperationException()
        override fun writeUab(data: ByteArray, size: Int) = throw UnsupportedOperationException()
    }

    /**
     * One Core serves every service role, so state set through one interface is visible through
     * the others.
     */
    private val core = Core()
    /**
     * Both loggers discard everything they receive.
     */
    private val logger = object : PrivacyAppLoggerAccess {
        override fun logMessage(
            severity: com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity,
            source: String,
            vararg messages: com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
        ) = Unit
    }
    private val analytics = object : AnalyticsLoggerAccess {
        override fun logEvent(event: String, params: HashMap<String, String>) = Unit
        override fun logPayload(payload: String) = Unit
    }
    /**
     * The Robolectric application serves as the context for the data store and the migration
     * handler.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * core fills both service parameters and both PresetFactoryImpl parameters.
     */
    private val remoteControl = RemoteControlImpl(
        core, core, PresetFactoryImpl(core, core), { Handler(Looper.getMainLooper()) }, logger,
        DataStoreImpl(context), MigrationHandler(context, AnalyticsLoggerImpl(analytics), logger)
    )

    private fun initializeBinauralPair() {
        // The left device gets handle 1 and the right device gets handle 2, paired as
        // SideRelated.Individual.
        remoteControl.initialize(SideRelated.Individual(Device(Side.LEFT, "L-1") to 1, Device(Side.RIGHT, "R-1") to 2), null)
        // Idling lets the work the impl queued on the main looper run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun selectingAPresetShowsItsLevelsOnBothSidesAndLevelChangesGoToTheCore() {
        initializeBinauralPair()
        // READY on each side comes from the state Core reported during initialization.
        assertEquals(SideRelated.Individual(RemoteControlModelState.READY, RemoteControlModelState.READY), remoteControl.modelState)
        val presetKit = remoteControl.presetKit!!.value
        // The id is 1 because Core.active starts at presets[0].
        assertEquals(1, presetKit.active!!.id)

        // The switch to id 2 is expected only after the looper has been idled.
        presetKit.presets.first { it.id == 2 }.activate()
        shadowOf(Looper.getMainLooper()).idle()

        // Read again after idling, because active now refers to a different preset.
        val active = presetKit.active!!
        assertEquals(2, active.id)
        // Preset 2's VC volume is 7 on the left and 8 on the right, while its shared volume of 2
        // reads as a single value.
        assertEquals(7.0, active.vcVolume!!.level.lvalue!!.value, 0.0)
        assertEquals(8.0, active.vcVolume!!.level.rvalue!!.value, 0.0)
        assertEquals(2.0, active.volume!!.level.value!!.value, 0.0)

        // applyChanges sends the edited levels; the recorded call is read without idling, so it
        // must arrive synchronously.
        active.vcVolume!!.level.lvalue!!.value = 9.0
        active.vcVolume!!.level.rvalue!!.value = 1.0
        active.applyChanges()

        // The Triple destructures into the preset id and each side's values.
        val (presetId, left, right) = core.appliedValues!!
        assertEquals(2, presetId)
        assertEquals(9.0, left!!.data[Modifiers.VC_VOLUME])
        assertEquals(1.0, right!!.data[Modifiers.VC_VOLUME])
        // The untouched volume of 2 goes to both sides along with the new VC volumes of 9 and 1.
        assertEquals(2.0, left.data[Modifiers.VOLUME])
        assertEquals(2.0, right.data[Modifiers.VOLUME])
    }

    @Test
    fun anActivePresetThatTheCoreNoLongerReportsIsCleared() {
        initializeBinauralPair()
        val presetKit = remoteControl.presetKit!!.value
        val previous = presetKit.active!!

        // Sends a null active preset through the stored observer, while Core.active itself still
        // holds preset 1.
        core.presetKitObserver.activePresetChanged(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(presetKit.active)
        // The preset object that was active before now reports itself inactive.
        assertFalse(previous.isActive)
    }

    @Test
    fun aDeviceErrorOfTheCoreIsReportedForItsSide() {
        initializeBinauralPair()

        // The code marks the hearing device as not connected and carries a public log message.
        val error = RemoteControlError(RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED, arrayListOf(LogMessage("lost", MessagePrivacy.PUBLIC)))
        // The error sits in the first position with the other two null; the test expects it on the
        // left side and nothing on the right.
        core.errorObserver.deviceErrorChanged(BinauralError(error, null, null))
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws ClassCastException unless the error is reported per side.
        val lastError = remoteControl.lastError as SideRelated.Individual
        assertEquals(
            com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED,
            lastError.lvalue!!.code
        )
        assertNull(lastError.rvalue)
    }

    private companion object {
        /**
         * Builds the VOLUME and VC_VOLUME levels; the last Level argument is the value the tests
         * read back, for example volume 2.0 for preset 2.
         */
        fun levels(volume: Double, vcVolume: Double) = ModifierLevels(
            hashMapOf(
                Modifiers.VOLUME to Level(-6.0, 6.0, 12, 0.0, volume),
                Modifiers.VC_VOLUME to Level(0.0, 10.0, 10, 5.0, vcVolume)
            )
        )

        /**
         * Both sides share the volume and each takes its own VC volume, so preset(2, MUSIC, 2.0,
         * 7.0, 8.0) yields a left VC volume of 7, a right VC volume of 8 and a volume of 2 on both
         * sides.
         */
        fun preset(id: Int, programType: ProgramType, volume: Double, leftVcVolume: Double, rightVcVolume: Double) = Preset(
            id, id, PresetType.FITTED_PRESET, null, null, ProgramInstanceKey(programType, 0), null, null,
            levels(volume, leftVcVolume), levels(volume, rightVcVolume), true, false, false, PresetDeleteStatus.NOT_DELETABLE, ArrayList()
        )
    }
}
