/*
 * Holds the state behind a double-tap settings screen for a left and a right hearing aid: which
 * features each side supports, the values last read from each side, and the flow that writes
 * changes. Construction binds the class as a pairing observer and starts three reads through
 * Factory.monitoring. Their callbacks post serial-keyed results, which are converted to
 * Device.Position keys using the serials stored by initializePairing. Private MutableLiveData
 * fields hold the raw results and the in-progress flags, and chains of map and MediatorLiveData
 * derive every value the view observes from them. A write sends a per-side map; if only one side
 * fails, the class tries to restore the side that succeeded, then fires showWriteFailedSnackbar.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.LiveEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.addSources
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.fireEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.remotesupport.common.dto.DoubleTapControl
import com.galvemex.remotesupport.common.dto.DoubleTapControlAction
import com.galvemex.remotesupport.common.dto.Feature
import com.galvemex.remotesupport.common.dto.TapSensitivity
import com.galvemex.remotesupport.common.dto.TapSensitivityLevel
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.model.device.Device
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.monitoring.Monitoring
import com.galvemex.remotesupport.model.pairing.PairingObserver
import com.galvemex.remotesupport.model.scan.ScannedDevice

class TapControlViewModel : ViewModel(), PairingObserver {

    companion object {
        /**
         * Nullable because KClass.simpleName is nullable; it is used as the log tag.
         */
        val TAG: String? = TapControlViewModel::class.simpleName
        /**
         * Number of sides, LEFT and RIGHT, that a read must contain before the two sides can be
         * compared for a mismatch.
         */
        const val BINAURAL_HI_GROUP_SIZE = 2
        const val ENABLED_ALPHA = 1.0f
        const val DISABLED_ALPHA = 0.45f
    }

    // Pairing variables
    private var devices: LiveData<MutableMap<Device.Position, String?>> = MutableLiveData(
        mutableMapOf(
            Device.Position.LEFT to null,
            Device.Position.RIGHT to null
        )
    )

    /**
     * Side currently being edited. It is null until setSelectedDevicePosition runs, and
     * persistAcceptEndCallStreaming clears it again. The setters fall back to LEFT when it is
     * null, and the write-failure handling treats null as no single side selected.
     */
    private val selectedDevicePosition = MutableLiveData<Device.Position>(null)

    /**
     * A null selection and a LEFT selection both pick the left title; only RIGHT picks the right
     * one.
     */
    val toolbarTitleCustomActions: LiveData<Int> = selectedDevicePosition.map {
        if (it == Device.Position.RIGHT)
            R.string.ha_doubletap_custom_right
        else
            R.string.ha_doubletap_custom_left
    }

    val toolbarTitleTapSensitivity: LiveData<Int> = selectedDevicePosition.map {
        if (it == Device.Position.RIGHT)
            R.string.ha_doubletap_sensitivity_right
        else
            R.string.ha_doubletap_sensitivity_left
    }

    // Data variables
    private val writeInProgress = MutableLiveData(false)

    /**
     * Per-side support for DOUBLE_TAP_CONTROL, replaced as a whole map by readAvailableFeatures.
     * Both sides start false, so the section stays hidden until the features are read.
     */
    private val areCustomActionsAvailable = MutableLiveData(
        mutableMapOf(
            Device.Position.LEFT to false,
            Device.Position.RIGHT to false)
    )
    /**
     * Values last known to be on the devices, keyed by side. It is null until the first read
     * returns. A side missing from the map was either not reported or its serial matched no paired
     * device.
     */
    private val customActionsLastRead = MutableLiveData<Map<Device.Position, DoubleTapControl>>()
    val mismatchDetected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(customActionsLastRead) {
            // True only when both sides were read, neither reported an error, and their
            // accept-stream-and-end-call flags differ. For example, LEFT true and RIGHT false
            // gives true, while a single-side map or any side with hasError gives false.
            value = it.size == BINAURAL_HI_GROUP_SIZE
                    && it[Device.Position.LEFT]?.hasError == false
                    && it[Device.Position.RIGHT]?.hasError == false
                    && it[Device.Position.LEFT]?.acceptStreamAndEndCallEnabled != it[Device.Position.RIGHT]?.acceptStreamAndEndCallEnabled
        }
    }
    /**
     * Per-side support for TAP_SENSITIVITY, filled by readAvailableFeatures in the same way as
     * areCustomActionsAvailable.
     */
    private val tapSensitivityAvailable = MutableLiveData(
        mutableMapOf(
            Device.Position.LEFT to false,
            Device.Position.RIGHT to false
        )
    )
    /**
     * Same role as customActionsLastRead, for sensitivity levels.
     */
    private val tapSensitivityLastRead = MutableLiveData<Map<Device.Position, TapSensitivity>>()

    /**
     * Starts true so progress shows before any read returns. Once a result arrives, it is true
     * only if a read map is empty; a map that is still null compares as false here. The read
     * callbacks also post to it directly.
     */
    val readInProgress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
        addSources(customActionsLastRead, tapSensitivityLastRead) { customActions, tapSensitivities ->
            value = customActions?.isEmpty() == true || tapSensitivities?.isEmpty() == true
        }
    }

    val connectionError: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // An error counts only for a side whose feature is available, and only once reading has
        // finished. For example, RIGHT tap sensitivity with hasError true raises it only if
        // tapSensitivityAvailable has RIGHT true and readInProgress is false.
        addSources(
            readInProgress,
            customActionsLastRead,
            areCustomActionsAvailable,
            tapSensitivityLastRead,
            tapSensitivityAvailable
        ) { reading, customActions, customActionsAvailable, tapSensitivities, tapSensitivitiesAvailable ->
            value = reading == false
                    && ((customActionsAvailable?.get(Device.Position.LEFT) == true && customActions?.get(Device.Position.LEFT)?.hasError == true)
                    || (customActionsAvailable?.get(Device.Position.RIGHT) == true && customActions?.get(Device.Position.RIGHT)?.hasError == true)
                    || (tapSensitivitiesAvailable?.get(Device.Position.LEFT) == true && tapSensitivities?.get(Device.Position.LEFT)?.hasError == true)
                    || (tapSensitivitiesAvailable?.get(Device.Position.RIGHT) == true && tapSensitivities?.get(Device.Position.RIGHT)?.hasError == true))
        }
    }

    /**
     * True when at least one side supports tap sensitivity.
     */
    val isTapSensitivitySectionAvailable = tapSensitivityAvailable.map { availableMap ->
        availableMap.filter { it.value }.isNotEmpty()
    }
    /**
     * Every map assigned to tapSensitivityAvailable holds both keys, so this emits true or false
     * rather than null.
     */
    val isTapSensitivityAvailableForLeft = tapSensitivityAvailable.map { availableMap ->
        availableMap[Device.Position.LEFT]
    }
    val isTapSensitivityAvailableForRight = tapSensitivityAvailable.map { availableMap ->
        availableMap[Device.Position.RIGHT]
    }
    /**
     * These mediators are wired while the object is being built. Property initializers run top to
     * bottom, so they must stay declared after tapSensitivityLastRead and connectionError;
     * otherwise those fields would still be unset when addSources sees them.
     */
    val leftTapSensitivityConfiguration: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        updateTapSensitivityConfiguration(Device.Position.LEFT)
    }
    val rightTapSensitivityConfiguration: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        updateTapSensitivityConfiguration(Device.Position.RIGHT)
    }
    /**
     * Computed per side in updateTapSensitivityEnabled; a side that was never read stays disabled.
     */
    val isTapSensitivityEnabledForLeft: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        updateTapSensitivityEnabled(Device.Position.LEFT)
    }
    val isTapSensitivityEnabledForRight: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        updateTapSensitivityEnabled(Device.Position.RIGHT)
    }
    /**
     * True when at least one side supports custom double-tap actions.
     */
    val isCustomActionSectionAvailable = areCustomActionsAvailable.map { availableMap ->
        availableMap.filter { it.value }.isNotEmpty()
    }
    val isCustomActionAvailableForLeft = areCustomActionsAvailable.map { availableMap ->
        availableMap[Device.Position.LEFT]
    }
    val isCustomActionAvailableForRight = areCustomActionsAvailable.map { availableMap ->
        availableMap[Device.Position.RIGHT]
    }
    /**
     * Shows the resource for the side's action, or null on a connection error; it relies on the
     * same declaration order as the sensitivity mediators above.
     */
    val leftCustomConfiguration: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        updateCustomConfiguration(Device.Position.LEFT)
    }
    val rightCustomConfiguration: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        updateCustomConfiguration(Device.Position.RIGHT)
    }
    val isCustomActionEnabledForLeft: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        updateCustomActionEnabled(Device.Position.LEFT)
    }
    val isCustomActionEnabledForRight: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        updateCustomActionEnabled(Device.Position.RIGHT)
    }
    /**
     * The switch stays disabled while a read or write runs, while an available side reported an
     * error, or while the two sides disagree on the accept-stream-and-end-call flag.
     */
    val isToggleSwitchEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSources(
            writeInProgress,
            readInProgress,
            connectionError,
            mismatchDetected
        ) { writing, reading, hasConnectionError, hasMismatch ->
            value = !(writing == true
                    || reading == true
                    || hasConnectionError == true
                    || hasMismatch == true)
        }
    }
    /**
     * Fired after every failed write, including after a revert attempt. The ordinal and checkbox
     * mediators below also listen to it, so they re-emit the last-read value and the view drops
     * the choice that failed.
     */
    val showWriteFailedSnackbar = LiveEvent<Unit>()
    val selectedCustomConfigurationOrdinal: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSources(
            selectedDevicePosition,
            customActionsLastRead,
            showWriteFailedSnackbar
        ) { position, customActions, _ ->
            value = customActions?.get(position)?.action?.ordinal
                ?: -1
        }
    }
    /**
     * Same rule as selectedCustomConfigurationOrdinal, using the last-read sensitivity level.
     */
    val selectedTapSensitivityOrdinal: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSources(
            selectedDevicePosition,
            tapSensitivityLastRead,
            showWriteFailedSnackbar
        ) { position, tapSensitivities, _ ->
            value = tapSensitivities?.get(position)?.sensitivity?.ordinal
                ?: -1
        }
    }
    /**
     * A null flag counts as not in progress, so the indicator is hidden only when neither flag is
     * true.
     */
    var progressIndicatorHidden: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSources(
            readInProgress,
            writeInProgress
        ) { reading, writing ->
            value = reading != true && writing != true
        }
    }
    /**
     * Checked when a read exists and it is either empty or every side has the flag on. With LEFT
     * on and RIGHT off it is unchecked, which is the same case mismatchDetected reports. Before
     * the first read it is false.
     */
    var callSelectionSettingChecked: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSources(
            customActionsLastRead,
            showWriteFailedSnackbar
        ) { customActions, _ ->
            value = customActions != null
                    && (customActions.isEmpty()
                    || customActions.values.all { it.acceptStreamAndEndCallEnabled })
        }
    }

    // Functions and listeners

    init {
        // The observer is bound before the reads start. The read callbacks map serial numbers to
        // sides through devices, and only initializePairing puts real serials there, so a result
        // converted before that yields an empty side map.
        Factory.pairing?.bindObserver(this)

        // The three reads are independent requests; each callback posts only its own result.
        readAvailableFeatures()
        readDoubleTapControl()
        readTapSensitivity()
    }

    fun setSelectedDevicePosition(devicePosition: Device.Position) {
        // Posted, so the value of selectedDevicePosition changes only when the main thread handles
        // the post, not within the current call.
        selectedDevicePosition.forceMutable.postValue(devicePosition)
    }

    /**
     * Shows the resource for the side's level. It is null on a connection error or when the side
     * has no read value.
     */
    private fun MediatorLiveData<Int?>.updateTapSensitivityConfiguration(position: Device.Position) {
        addSources(
            tapSensitivityLastRead,
            connectionError
        ) { tapSensitivities, hasConnectionError ->
            value = if (hasConnectionError == true) {
                null
            } else {
                tapSensitivities?.get(position)?.getToStringResourceId()
            }
        }
    }

    /**
     * Checked in order: a write in progress or a connection error disables the control. Otherwise
     * it is enabled only if the side was read and hasError is false, so an unread side (null)
     * stays disabled.
     */
    private fun MediatorLiveData<Boolean>.updateTapSensitivityEnabled(position: Device.Position) {
        addSources(
            writeInProgress,
            tapSensitivityLastRead,
            connectionError
        ) { writing, tapSensitivities, hasConnectionError ->
            value = when {
                writing == true -> false
                hasConnectionError == true -> false
                else -> tapSensitivities?.get(position)?.hasError == false
            }
        }
    }

    /**
     * Shows the resource for the side's action, null on a connection error or when the side was
     * not read.
     */
    private fun MediatorLiveData<Int?>.updateCustomConfiguration(position: Device.Position) {
        addSources(
            customActionsLastRead,
            connectionError
        ) { customActions, hasConnectionError ->
            value = if (hasConnectionError == true) {
                null
            } else {
                customActions?.get(position)?.getToStringResourceId()
            }
        }
    }

    /**
     * Same ordering as updateTapSensitivityEnabled, applied to the last-read custom actions.
     */
    private fun MediatorLiveData<Boolean>.updateCustomActionEnabled(position: Device.Position) {
        addSources(
            writeInProgress,
            customActionsLastRead,
            connectionError
        ) { writing, customActions, hasConnectionError ->
            value = when {
                writing == true -> false
                hasConnectionError == true -> false
                else -> customActions?.get(position)?.hasError == false
            }
        }
    }

    /**
     * Cancels each of the five request types this class issues, then unbinds the observer that
     * init bound.
     */
    override fun onCleared() {
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.READ_DOUBLE_TAP_CONTROL)
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.WRITE_DOUBLE_TAP_CONTROL)
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.READ_TAP_SENSITIVITY)
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.WRITE_TAP_SENSITIVITY)
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.READ_AVAILABLE_FEATURES)
        Factory.pairing?.unbindObserver(this)
        super.onCleared()
    }

    fun setSensitivityLevel(tapSensitivityLevel: TapSensitivityLevel) {
        val devicePosition = selectedDevicePosition.value ?: Device.Position.LEFT
        // Copy holding every side last read. Only the selected side is changed, and only if it was
        // read, so the write also resends the other side's current value. If nothing was read, the
        // copy is empty.
        val tapSensitivityNewValues = tapSensitivityLastRead.getCopyMap()
        tapSensitivityNewValues[devicePosition]?.let {
            tapSensitivityNewValues[devicePosition] =
                it.copy(sensitivity = tapSensitivityLevel)
        }
        persistTapSensitivity(tapSensitivityNewValues)
    }

    fun setCustomActions(doubleTapControlAction: DoubleTapControlAction) {
        val devicePosition = selectedDevicePosition.value ?: Device.Position.LEFT
        // Same copy-and-replace approach as setSensitivityLevel, for the selected side's action.
        val customActionsNewValues = customActionsLastRead.getCopyMap()
        customActionsNewValues[devicePosition]?.let {
            customActionsNewValues[devicePosition] =
                it.copy(action = doubleTapControlAction)
        }
        persistDoubleTapControls(customActionsNewValues)
    }

    /**
     * Forces the flag on for both sides; once the write succeeds they match and mismatchDetected
     * becomes false.
     */
    fun resolveMismatch() {
        Log.i(TAG, "Mismatch resolve called on Accept/end call or streaming")
        persistAcceptEndCallStreaming(true)
    }

    fun persistAcceptEndCallStreaming(active: Boolean) {
            // Clears the selection because this change applies to both sides rather than one.
            selectedDevicePosition.postValue(null)
        // Skips the write when the checkbox already shows the requested state; for example, active
        // true with both sides already true sends nothing.
        if (callSelectionSettingChecked.value != active) {
            val customActionsNewValues = customActionsLastRead.getCopyMap()
            customActionsNewValues[Device.Position.LEFT]?.let {
                customActionsNewValues[Device.Position.LEFT] =
                    it.copy(acceptStreamAndEndCallEnabled = active)
            }
            customActionsNewValues[Device.Position.RIGHT]?.let {
                customActionsNewValues[Device.Position.RIGHT] =
                    it.copy(acceptStreamAndEndCallEnabled = active)
            }
            persistDoubleTapControls(customActionsNewValues)
        }
    }

    private fun readAvailableFeatures() {
        Factory.monitoring?.readAvailableFeatures { availableFeaturesMap ->
            val newTapSensitivityAvailable = mutableMapOf(
                Device.Position.LEFT to false,
                Device.Position.RIGHT to false
            )
            val newAreCustomActionsAvailable = mutableMapOf(
                Device.Position.LEFT to false,
                Device.Position.RIGHT to false
            )
            // Keys are serial numbers. Entries whose serial matches no paired side are skipped,
            // and sides not reported keep false.
            availableFeaturesMap.entries.forEach {
                val position = it.key.toDevicePosition() ?: return@forEach

                newTapSensitivityAvailable[position] =
                    it.value.availableFeatures.contains(Feature.TAP_SENSITIVITY)
                newAreCustomActionsAvailable[position] =
                    it.value.availableFeatures.contains(Feature.DOUBLE_TAP_CONTROL)
            }

            // Both maps are replaced whole, so a side missing from the report loses both features.
            tapSensitivityAvailable.postValue(newTapSensitivityAvailable)
            areCustomActionsAvailable.postValue(newAreCustomActionsAvailable)
        }
    }

    private fun readDoubleTapControl() {
        // Marks reading before the request; the callback posts the converted result and then
        // clears the flag.
        readInProgress.postValue(true)
        Factory.monitoring?.readDoubleTapControl { serialNumberMap ->
            customActionsLastRead.postValue(serialNumberMap.toHiSideMap())
            readInProgress.postValue(false)
        }
    }

    private fun readTapSensitivity() {
        readInProgress.postValue(true)
        Factory.monitoring?.readTapSensitivity { serialNumberMap ->
            // Convert serialNumber to device position
            tapSensitivityLastRead.postValue(serialNumberMap.toHiSideMap())
            readInProgress.postValue(false)
        }
    }

    /**
     * Returns the side opposite the one whose serial failed, provided devices has a key for that
     * side; an unknown serial yields null. For example, a failed RIGHT serial and a LEFT key in
     * devices give LEFT. containsKey passes even when the stored serial is null.
     */
    private fun getSuccessfulSide(serialNumberOfDisconnectedHi: String): Device.Position? {
        var successfulSide: Device.Position? = null
        when (serialNumberOfDisconnectedHi.toDevicePosition()) {
            Device.Position.LEFT -> {
                if (devices.value?.containsKey(Device.Position.RIGHT) == true) {
                    successfulSide = Device.Position.RIGHT
                }
            }
            Device.Position.RIGHT -> {
                if (devices.value?.containsKey(Device.Position.LEFT) == true) {
                    successfulSide = Device.Position.LEFT
                }
            }
            else -> { }
        }
        return successfulSide
    }

    /**
     * An empty error map makes the new values the last-read state. With one error, the other side
     * is looked up; if there is none, or a side is selected and it is not the one that succeeded,
     * only the snackbar fires and the last-read state stays as before. Example: LEFT selected and
     * RIGHT's serial fails, so the successful side LEFT equals the selection and LEFT is reverted.
     * Two or more errors give the snackbar only.
     */
    private fun persistDoubleTapControls(customActionsNewValues: Map<Device.Position, DoubleTapControl>) {
        writeInProgress.postValue(true)
        Factory.monitoring?.writeDoubleTapControl(customActionsNewValues.toSerialNumberMap()) { serialNumberMapErrors ->
            when {
                serialNumberMapErrors.isEmpty() -> {
                    customActionsLastRead.postValue(customActionsNewValues)
                    finishWrite()
                }
                serialNumberMapErrors.size == 1 -> {
                    val successfulSide = getSuccessfulSide(serialNumberMapErrors.keys.first())

                    if (successfulSide == null
                        || (selectedDevicePosition.value != null && selectedDevicePosition.value != successfulSide)) {
                        //no successful side or the selected device had the error, can't revert
                        finishWriteWithErrorMessage()
                    } else {
                        revertDoubleTapControlOnSuccessfulSide(successfulSide, customActionsNewValues)
                    }
                }
                else -> finishWriteWithErrorMessage()
            }
        }
    }

    /**
     * Same outcome handling as persistDoubleTapControls, applied to sensitivity levels.
     */
    private fun persistTapSensitivity(tapSensitivityNewValues: Map<Device.Position, TapSensitivity>) {
        writeInProgress.postValue(true)
        Factory.monitoring?.writeTapSensitivity(tapSensitivityNewValues.toSerialNumberMap()) { serialNumberMapErrors ->
            when {
                serialNumberMapErrors.isEmpty() -> {
                    tapSensitivityLastRead.postValue(tapSensitivityNewValues)
                    finishWrite()
                }
                serialNumberMapErrors.size == 1 -> {
                    val successfulSide = getSuccessfulSide(serialNumberMapErrors.keys.first())

                    if (successfulSide == null
                        || (selectedDevicePosition.value != null && selectedDevicePosition.value != successfulSide)) {
                        //no successful side or the selected device had the error, can't revert
                        finishWriteWithErrorMessage()
                    } else {
                        revertTapSensitivityOnSuccessfulSide(successfulSide, tapSensitivityNewValues)
                    }
                }
                else -> finishWriteWithErrorMessage()
            }
        }
    }

    /**
     * Every failure path ends here, so writeInProgress is cleared after a failure as well as after
     * a success.
     */
    private fun finishWriteWithErrorMessage() {
        showWriteFailedSnackbar.fireEvent()

        finishWrite()
    }

    private fun finishWrite() {
        writeInProgress.postValue(false)
    }

    private fun revertDoubleTapControlOnSuccessfulSide(
            selectedSide: Device.Position,
            customActionsNewValues: Map<Device.Position, DoubleTapControl>
    ) {
        Log.i(TAG, "Revert double tap control called on $selectedSide")
        // Writes back only the last-read value of the side that accepted the change. If that write
        // also fails, the side keeps the new value and the full new map is posted as last-read. In
        // both cases the snackbar fires and the write ends.
        val successBackup = customActionsLastRead.getMapOf(selectedSide)
        Factory.monitoring?.writeDoubleTapControl(successBackup.toSerialNumberMap()) { backupError ->
            if (backupError.isNotEmpty()) {
                customActionsLastRead.postValue(customActionsNewValues)
                Log.i(TAG, "Revert double tap failed on $selectedSide")
            }
            finishWriteWithErrorMessage()
        }
    }

    private fun revertTapSensitivityOnSuccessfulSide(
        selectedSide: Device.Position,
        tapSensitivityNewValues: Map<Device.Position, TapSensitivity>
    ) {
        Log.i(TAG, "Revert tap sensitivity called on $selectedSide")
        // Same revert as revertDoubleTapControlOnSuccessfulSide, applied to tap sensitivity.
        val successBackup = tapSensitivityLastRead.getMapOf(selectedSide)
        Factory.monitoring?.writeTapSensitivity(successBackup.toSerialNumberMap()) { backupError ->
            if (backupError.isNotEmpty()) {
                tapSensitivityLastRead.postValue(tapSensitivityNewValues)
                Log.i(TAG, "Revert tap sensitivity failed on $selectedSide")
            }
            finishWriteWithErrorMessage()
        }
    }

    override fun initializePairing(devices: MutableList<Device>?): Boolean {
        // Rebuilds the side-to-serial map from the pairing list. A later device with the same
        // position overwrites an earlier one, a side with no device is absent, and a null list
        // gives an empty map.
        val serialNumberMap = mutableMapOf<Device.Position, String?>()
        devices?.forEach { device ->
            serialNumberMap[device.position] = device.serialNumber
        }
        this.devices.forceMutable.postValue(serialNumberMap)
        return true
    }

    override fun didAddPairedDevice(device: Device?, rendezvousId: String?) { }

    override fun didRemovePairedDevice(device: Device?) { }

    override fun didFailPairScannedDevice(scannedDevice: ScannedDevice?, error: RemoteSupportError?) { }

    /**
     * Compares the serial with each stored serial in turn. A stored null never equals a string, so
     * unmatched serials give null.
     */
    private fun String.toDevicePosition(): Device.Position? {
        return when (this) {
            devices.value?.get(Device.Position.LEFT) -> Device.Position.LEFT
            devices.value?.get(Device.Position.RIGHT) -> Device.Position.RIGHT
            else -> null
        }
    }

    /**
     * Drops entries whose serial matches no side, so the result can hold zero, one or two entries.
     */
    private fun <T> Map<String, T>.toHiSideMap(): MutableMap<Device.Position, T> {
        val resultMap = mutableMapOf<Device.Position, T>()
        this.forEach {
            val position = it.key.toDevicePosition() ?: return@forEach
            resultMap[position] = it.value
        }
        return resultMap
    }

    private fun <T> Map<Device.Position, T>.toSerialNumberMap(): MutableMap<String, T> {
        val serialNumberMap = mutableMapOf<String, T>()
        // Visits every Position constant. A side without a serial, or without a value in this map,
        // is left out, so a one-side map produces a one-entry write.
        Device.Position.values().toList().forEach {
            val serialNumber = it.toSerialNumber() ?: return@forEach
            serialNumberMap[serialNumber] = this[it] ?: return@forEach
        }
        return serialNumberMap
    }

    /**
     * Shallow copy, so edits do not change the map the LiveData currently holds; a null value
     * gives an empty map.
     */
    private fun <T> MutableLiveData<Map<Device.Position, T>>.getCopyMap(): MutableMap<Device.Position, T> {
        val newValues = mutableMapOf<Device.Position, T>()
        this.value?.let { newValues.putAll(it) }
        return newValues
    }

    /**
     * Map holding only the given side's value, or an empty map if that side was never read.
     */
    private fun <T> MutableLiveData<Map<Device.Position, T>>.getMapOf(position: Device.Position): MutableMap<Device.Position, T> {
        val newValues = mutableMapOf<Device.Position, T>()
        this.value?.get(position)?.let { newValues[position] = it }
        return newValues
    }

    private fun Device.Position.toSerialNumber(): String? {
        return devices.value?.get(this)
    }

    private fun TapSensitivity.getToStringResourceId(): Int {
        // The when is exhaustive over the enum, so a new level needs a resource here or
        // compilation fails.
        return when (this.sensitivity) {
            TapSensitivityLevel.LOW -> R.string.ha_doubletap_sensitivity_strenght_light
            TapSensitivityLevel.MEDIUM -> R.string.ha_doubletap_sensitivity_strenght_medium
            TapSensitivityLevel.HIGH -> R.string.ha_doubletap_sensitivity_strenght_firm
        }
    }

    private fun DoubleTapControl.getToStringResourceId(): Int {
        // Exhaustive over DoubleTapControlAction in the same way; each action maps to one string
        // resource.
        return when (this.action) {
            DoubleTapControlAction.NONE -> R.string.ha_doubletap_off
            DoubleTapControlAction.VOICE_ASSISTANT -> R.string.ha_doubletap_voice_assistant
            DoubleTapControlAction.STREAM_PAUSE_RESUME -> R.string.ha_doubletap_pause_resume
        }
    }
}
