/*
 * Backs the hearing-aid presets screen. It turns preset lists, connection state, device info,
 * errors and warnings from the remote-control layer into LiveData for the UI, and it runs preset
 * deletion and reconnection. When the view model is built, its init block registers a recurring
 * cascade on RemoteControlManager.instance and hands a ConnectionRecurring handler this instance.
 * The handle* methods take a RegistrationCascade whose target is a RemoteControl and post what
 * they read into the view model's LiveData. Many outputs are MediatorLiveData chains whose
 * combining logic lives in separate source classes that receive the mediator. Fields exposed as
 * read-only LiveData are written internally through forceMutable, and onCleared unregisters the
 * cascade.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.LiveEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.MemoryLiveData
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.addSource
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.addSources
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.common.firstOr
import com.galvemex.phonak.dsapp.views.remotecontrol.common.flatMap
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.PopupErrorMessage
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.toErrorCode
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus

open class PresetViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val TAG = PresetViewModel::class.simpleName
    }

    /**
     * Starts at -1, before any tab is chosen. The UI writes to it through getTabViewSelection, and
     * its mapped form, showFilteredList, is one of the inputs of the presets mediator.
     */
    private val tabViewSelection = MutableLiveData(-1)
    private val showFilteredList = tabViewSelection.map(OneValueMapper()::apply)

    internal val toggleSequenceOrdering = MutableLiveData<List<Int>>()
    val allPresets = MutableLiveData<List<Preset>>()
    /**
     * FilteredPresetsCombiner receives the mediator itself and is attached to the toggle ordering
     * and the full preset list. Neither input starts with a value, so the mediator gets no
     * callbacks until one of them is set.
     */
    private val filteredPresets = MediatorLiveData<List<Preset>>().also { mediatorLiveData ->
        val filteredPresetsSource = FilteredPresetsCombiner(mediatorLiveData)
        mediatorLiveData.addSources(toggleSequenceOrdering, allPresets, filteredPresetsSource)
    }
    /**
     * Each preset becomes a row item bound to this view model, so both item lists are rebuilt
     * whole on every upstream change.
     */
    private val allPresetItems = allPresets.map { it.map(::getAsGenericRecyclerItem) }
    private val filteredPresetItems = filteredPresets.map { it.map(::getAsGenericRecyclerItem) }
    /**
     * The list the screen shows. PresetsListSelector resolves it from the filter flag and both
     * item lists, and getPresets exposes it read-only.
     */
    private val presets: LiveData<List<GenericRecyclerItem>> = MediatorLiveData<List<GenericRecyclerItem>>().also { mediatorLiveData ->
        val presetSource = PresetsListSelector(mediatorLiveData)
        mediatorLiveData.addSources(showFilteredList, allPresetItems, filteredPresetItems, presetSource)
    }
    /**
     * One-shot navigation event. setNavTarget writes it with setValue, so that call must run on
     * the main thread.
     */
    val navTarget = LiveEvent<Preset>()
    private val isSingleHiConnectedOutOfBinauralPair = MutableLiveData(false)
    val hiSupportsPersistency: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts VISIBLE. DeleteButtonVisibilityCombiner re-evaluates it when the single-side flag or
     * the persistency flag changes, and both of those start false.
     */
    private val deleteButtonVisibility = MediatorLiveData<Int>().apply { value = View.VISIBLE }.also { mediatorLiveData ->
        val deleteButtonVisibilitySource = DeleteButtonVisibilityCombiner(mediatorLiveData)
        mediatorLiveData.addSources(isSingleHiConnectedOutOfBinauralPair, hiSupportsPersistency, deleteButtonVisibilitySource)
    }
    /**
     * Left and right connection states, both NONE at start. isConnectionError and
     * isConnectionInProgress are each derived from this one value by their own updater.
     */
    internal val hiConnectionState = MemoryLiveData(ConnectionStatePair(ConnectionState.NONE, ConnectionState.NONE))
    val isConnectionError: LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediatorLiveData ->
        val connectionErrorSource = ConnectionErrorUpdater(mediatorLiveData)
        mediatorLiveData.addSource(hiConnectionState, connectionErrorSource)
    }
    private val isConnectionInProgress: LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediatorLiveData ->
        val connectionProgressSource = ConnectionProgressUpdater(mediatorLiveData)
        mediatorLiveData.addSource(hiConnectionState, connectionProgressSource)
    }
    /**
     * Starts false. PresetsLoadedUpdater re-evaluates it when the full preset list or the
     * connection-in-progress flag changes, so it sits at the end of a two-step chain from
     * hiConnectionState.
     */
    val presetsLoaded = MediatorLiveData<Boolean>().apply { value = false }
            .also {mediatorLiveData ->
                val presetsLoadedSource = PresetsLoadedUpdater(mediatorLiveData)
                mediatorLiveData.addSources(allPresets, isConnectionInProgress, presetsLoadedSource)
            }

    // NO until the device info has been obtained
    internal var hiPrivateLabel = HiPrivateLabel.NO

    // Roger group
    private val rogerGroupVisibility: LiveData<Int> = MutableLiveData<Int>()
    /**
     * handleDeviceInfo writes this and the right-side status from the first Roger license of each
     * de facto side. null is posted when that side or its license list is absent.
     */
    private val rogerStatusLeft: LiveData<String> = MutableLiveData<String>()
    private val rogerStatusRight: LiveData<String> = MutableLiveData<String>()
    /**
     * Read from the left side's first license only.
     */
    private val rogerOption: LiveData<String> = MutableLiveData<String>()

    /**
     * Raised by delete and lowered only by clearDeleteInProgress. It feeds errorMessage, and the
     * message builders take a flag of the same name that switches them to deletion wording.
     */
    private val isDeleteInProgress = LiveEvent<Boolean>()
    /**
     * Starts at NO_ERROR. handleError posts categories to it and clearErrorMessage resets it.
     */
    val errorCode: LiveData<ErrorCodeCategory> = MutableLiveData(ErrorCodeCategory.NO_ERROR)
    var disableBackButton = errorCode.map(ErrorCategoryMapper()::apply)

    /**
     * The error popup, combined by ErrorMessageCombiner from the delete flag, the connection error
     * flag and the error category; the combiner is also given this view model. clearErrorMessage
     * posts null to it directly.
     */
    val errorMessage: LiveData<PopupErrorMessage?> = MediatorLiveData<PopupErrorMessage?>().also { mediatorLiveData ->
        val errorSources = ErrorMessageCombiner(mediatorLiveData, this)
        mediatorLiveData.addSources(isDeleteInProgress, isConnectionError, errorCode, errorSources)
    }

    /**
     * Written by handleWarning and clearWarningCode; null means no warning popup.
     */
    val warningMessage: LiveData<PopupErrorMessage?> = MutableLiveData<PopupErrorMessage?>(null)

    /**
     * init passes a reference to this property to the registrationCascade builder. onCleared
     * unregisters whatever it holds and does nothing while it is null.
     */
    var registrationCascade: BaseCascade<PresetViewModel>? = null

    /**
     * Returned mutable so the UI can write the selected tab.
     */
    fun getTabViewSelection(): MutableLiveData<Int> = tabViewSelection
    fun getPresets(): LiveData<List<GenericRecyclerItem>> = presets
    fun setNavTarget(preset: Preset) {
        navTarget.forceMutable.value = preset
    }
    fun isSingleHiConnectedOutOfBinauralPair(): MutableLiveData<Boolean>{
        return isSingleHiConnectedOutOfBinauralPair
    }
    fun getDeleteButtonVisibility(): MediatorLiveData<Int> {
        return deleteButtonVisibility
    }
    fun isConnectionInProgress(): LiveData<Boolean> {
        return isConnectionInProgress
    }

    /**
     * Set by handlePresetKit from the connected device and read by delete to find custom presets.
     * While it is null, delete removes nothing.
     */
    var presetKit: PresetKitFeature? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    fun getRogerGroupVisibility(): LiveData<Int> {
        return rogerGroupVisibility
    }
    fun getRogerStatusLeft(): LiveData<String> {
        return rogerStatusLeft
    }

    fun getRogerStatusRight(): LiveData<String> {
        return rogerStatusRight
    }

    fun getRogerOption(): LiveData<String> {
        return rogerOption
    }

    fun isDeleteInProgress(): LiveEvent<Boolean> {
        return isDeleteInProgress
    }





    /**
     * During a delete, the body and button switch to the partial-deletion texts while the title
     * stays the same; otherwise the plain connection-error texts are used.
     */
    internal fun getConnectionErrorMessage(isDeleteInProgress: Boolean): PopupErrorMessage {
        return if (isDeleteInProgress) {
            PopupErrorMessage(R.string.ha_error_programs_connection_title,
                    R.string.ha_error_programs_connection_body_deletion,
                    R.string.ha_program_delete_partial_error_button)
        } else {
            PopupErrorMessage(R.string.ha_error_programs_connection_title,
                    R.string.ha_error_programs_connection_body,
                    R.string.ha_error_programs_connection_button)
        }

    }

    /**
     * Maps an error category to its popup. NO_ERROR, a null category and any category not listed
     * fall to else and give null, which means no popup.
     */
    internal fun getErrorMessage(isDeleteInProgress: Boolean, errorCode: ErrorCodeCategory?): PopupErrorMessage? {
        return when (errorCode) {
            ErrorCodeCategory.INTERNAL_ERROR -> {
                PopupErrorMessage(R.string.rc_popuperror_internal_error_title,
                        R.string.rc_popuperror_internal_error_message,
                        R.string.rc_popuperror_internal_error_buttontext)
            }
            // Same title and body as an internal error, but passes PopupErrorMessage.INVALID_ID in
            // place of a button text.
            ErrorCodeCategory.FITTING_STATE_ERROR -> {
                PopupErrorMessage(R.string.rc_popuperror_internal_error_title,
                        R.string.rc_popuperror_internal_error_message,
                        PopupErrorMessage.INVALID_ID)
            }
            ErrorCodeCategory.NO_INTERNET_ERROR -> {
                PopupErrorMessage(R.string.rc_popuperror_no_internet_connection_title,
                        R.string.rc_popuperror_no_internet_connection_message,
                        PopupErrorMessage.INVALID_ID)
            }
            ErrorCodeCategory.NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR,
            ErrorCodeCategory.PERSISTENCY_READ_ERROR -> {
                PopupErrorMessage(R.string.rc_popuperror_incompatible_his_title,
                        R.string.rc_popuperror_incompatible_his_message,
                        PopupErrorMessage.INVALID_ID)
            }
            ErrorCodeCategory.BATTERY_LOW_ERROR -> {
                PopupErrorMessage(R.string.rc_popuperror_hi_battery_low_title,
                        R.string.rc_popuperror_hi_battery_low_message,
                        PopupErrorMessage.INVALID_ID)
            }
            // The only case that passes the fourth argument as true; it uses the update-app texts.
            ErrorCodeCategory.PERSISTENCY_SCHEMA_ERROR -> {
                PopupErrorMessage(R.string.update_app_title,
                        R.string.update_app_body,
                        PopupErrorMessage.INVALID_ID, true)
            }
            // Single and binaural write failures share one popup. While a delete is running they
            // reuse the same partial-deletion texts as getConnectionErrorMessage.
            ErrorCodeCategory.PERSISTENCY_WRITE_ERROR,
            ErrorCodeCategory.PERSISTENCY_WRITE_BINAURAL_ERROR -> {
                if (isDeleteInProgress) {
                    PopupErrorMessage(R.string.ha_error_programs_connection_title,
                            R.string.ha_error_programs_connection_body_deletion,
                            R.string.ha_program_delete_partial_error_button)
                } else {
                    PopupErrorMessage(R.string.rc_saving_failed_title,
                            R.string.rc_saving_failed_body,
                            PopupErrorMessage.INVALID_ID)
                }
            }
            else -> null
        }
    }


    /**
     * Registers for connection changes as soon as the view model exists. The recurring
     * registration is tied to the shared manager instance.
     */
    init {
        registrationCascade(this::registrationCascade) {
            recurring(RemoteControlManager.instance, ConnectionRecurring(this@PresetViewModel))
        }
    }

    /**
     * A null error object, from no target or no handleable error, resets errorCode to NO_ERROR. A
     * combined error posts its category only when it carries a code; otherwise errorCode keeps its
     * previous value. Individual left and right errors reset to NO_ERROR when errors.all(null) is
     * true, and otherwise getErrorCode merges the two sides into one category.
     */
    internal fun handleError(cascade: RegistrationCascade<out PresetViewModel, RemoteControl>) {
        var errorCodeRight: RemoteControlErrorCode? = null
        var errorCodeLeft: RemoteControlErrorCode? = null
        val handleableSideErrorCodes = cascade.target?.handleableError
        val errors = handleableSideErrorCodes?.map(RemoteControlErrorGetter)

        when (errors) {
            null -> {
                errorCode.forceMutable.postValue(ErrorCodeCategory.NO_ERROR)
            }
            is SideRelated.Combined -> {
                errors.value?.code?.let { errorCode.forceMutable.postValue(it.toErrorCode().category) }
            }
            is SideRelated.Individual -> {
                this.errorCode.forceMutable.postValue(
                        if (errors.all(null)) {
                            ErrorCodeCategory.NO_ERROR
                        } else {
                            errorCodeLeft = errors.lvalue?.code
                            errorCodeRight = errors.rvalue?.code
                            getErrorCode(errorCodeLeft, errorCodeRight)
                        }
                )
            }
        }
        Log.d(TAG, "Update error code to ${errorCode.value}")
    }

    /**
     * Mirrors handleError for warnings. A null warning object clears the popup. A combined warning
     * posts only when it carries a code. Individual warnings clear the popup when all(null) holds
     * and are otherwise merged by the two-argument getWarningMessage.
     */
    internal fun handleWarning(cascade: RegistrationCascade<out PresetViewModel, RemoteControl>) {
        var warningCodeRight: RemoteControlWarningCode? = null
        var warningCodeLeft: RemoteControlWarningCode? = null
        val handleableSideWarningCodes = cascade.target?.handleableWarning
        val warnings = handleableSideWarningCodes?.map(WarningCodeSelector)

        when (warnings) {
            is SideRelated.Combined -> {
                warnings.value?.code?.let { warningMessage.forceMutable.postValue(getWarningMessage(it)) }
            }
            is SideRelated.Individual -> {
                if (warnings.all(null)) {
                    warningMessage.forceMutable.postValue(null)
                } else {
                    warningCodeLeft = warnings.lvalue?.code
                    warningCodeRight = warnings.rvalue?.code
                    warningMessage.forceMutable.postValue(getWarningMessage(warningCodeLeft, warningCodeRight))
                }
            }
            null -> warningMessage.forceMutable.postValue(null)
        }
    }

    /**
     * Drops the current connection on the shared manager before opening a new one in standard
     * mode.
     */
    fun reconnectHi() {
        RemoteControlManager.instance.tearDown()
        RemoteControlManager.instance.establishConnection(OpenOptions.ConnectionMode.Standard)
    }

    /**
     * Precondition: at least one side has a code, otherwise require throws
     * IllegalArgumentException. Each code is converted to its category. If both convert,
     * getHighPriorityError decides; if only one converts, that side wins; if neither converts,
     * IllegalStateException is thrown.
     */
    private fun getErrorCode(rcErrorCodeLeft: RemoteControlErrorCode?,
                             rcErrorCodeRight: RemoteControlErrorCode?): ErrorCodeCategory {
        require(rcErrorCodeLeft != null || rcErrorCodeRight != null)
        val errorLeft = rcErrorCodeLeft?.let { it.toErrorCode()?.category }
        val errorRight = rcErrorCodeRight?.let { it.toErrorCode()?.category }

        return when {
            errorLeft != null && errorRight != null -> getHighPriorityError(errorLeft, errorRight)
            errorLeft != null -> errorLeft
            errorRight != null -> errorRight
            else -> throw IllegalStateException()
        }
    }

    /**
     * When both sides warn, the code with the larger enum ordinal wins, and the left one wins on a
     * tie. For example, left ordinal 2 and right ordinal 5 give 2 < 5, so the right code is used.
     * Both null throws IllegalStateException.
     */
    private fun getWarningMessage(rcWarningCodeLeft: RemoteControlWarningCode?,
                                  rcWarningCodeRight: RemoteControlWarningCode?): PopupErrorMessage? {

        return when {
            rcWarningCodeLeft != null && rcWarningCodeRight != null -> {
                val warningCode = if (rcWarningCodeLeft.ordinal < rcWarningCodeRight.ordinal) {
                    rcWarningCodeRight
                } else {
                    rcWarningCodeLeft
                }
                getWarningMessage(warningCode)
            }
            rcWarningCodeLeft != null -> getWarningMessage(rcWarningCodeLeft)
            rcWarningCodeRight != null -> getWarningMessage(rcWarningCodeRight)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Only a presets persistency read failure yields a popup. Every other listed code gives null,
     * so handleWarning posts null and any shown warning disappears. The when has no else branch,
     * so a new enum constant will not compile until it is listed here.
     */
    private fun getWarningMessage(category: RemoteControlWarningCode): PopupErrorMessage? {
        return when (category) {
            RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE -> {
                PopupErrorMessage(R.string.rc_popuperror_data_error_title,
                                R.string.rc_popuperror_data_error_body,
                                R.string.rc_popuperror_data_error_button)
            }
            RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION,
            RemoteControlWarningCode.TOGGLE_FULL,
            RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM,
            RemoteControlWarningCode.CUSTOM_PRESETS_FULL,
            RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED,
            RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS,
            RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED -> null
        }
    }

    /**
     * The higher priority wins. On equal priority the left category is kept, except that a left
     * PERSISTENCY_WRITE_ERROR becomes PERSISTENCY_WRITE_BINAURAL_ERROR. For example, both sides
     * reporting PERSISTENCY_WRITE_ERROR have the same priority and yield the binaural variant,
     * which getErrorMessage maps to the same popup.
     */
    private fun getHighPriorityError(errorLeft: ErrorCodeCategory, errorRight: ErrorCodeCategory): ErrorCodeCategory {
        return when {
            errorLeft.priority == errorRight.priority -> {
                when (errorLeft) {
                    ErrorCodeCategory.PERSISTENCY_WRITE_ERROR -> ErrorCodeCategory.PERSISTENCY_WRITE_BINAURAL_ERROR
                    else -> errorLeft
                }
            }
            errorLeft.priority > errorRight.priority -> errorLeft
            else -> errorRight
        }
    }

    /**
     * Stores the target's preset kit for delete to use, then registers recurring handlers on that
     * kit: PresetKitLoader for the Presets property and PresetKitToggleSequenceHandler for the
     * toggle ordering. Both handlers are bound to this view model.
     */
    internal fun handlePresetKit(cascade: RegistrationCascade<out PresetViewModel, RemoteControl>) {
        presetKit = cascade.target.presetKit?.value
        cascade.recurring(cascade.target.presetKit?.value) {
            handle(PresetKitFeatureTrackableProperty.Presets, handler = PresetKitLoader(this@PresetViewModel))
            handle(PresetKitFeatureTrackableProperty.ToggleSequenceOrdering,
                    handler = PresetKitToggleSequenceHandler(this@PresetViewModel))
        }
    }

    internal fun handleDeviceInfo(cascade: RegistrationCascade<out PresetViewModel, RemoteControl>) {
        // Takes the first label PrivateLabelSelector yields from the device info, with
        // HiPrivateLabel.NO as the fallback given to firstOr.
        hiPrivateLabel = cascade.target.deviceInfo?.map(PrivateLabelSelector).firstOr(HiPrivateLabel.NO)
        // The == true comparison turns missing device info into false.
        hiSupportsPersistency.forceMutable.postValue(cascade.target.deviceInfo?.any(SupportsPersistencySelector) == true)
        // The Roger group is shown when any license collected by RogerLicensesSelector has a
        // status other than NotInstalled. It is hidden when every license is NotInstalled, when
        // there are no licenses, or when there is no device info.
        val hideRoger = cascade.target.deviceInfo?.flatMap(RogerLicensesSelector)?.any {
            it.status != RogerLicenseStatus.NotInstalled } == true
        rogerGroupVisibility.forceMutable.postValue(if (hideRoger) View.VISIBLE else View.GONE)
        rogerStatusLeft.forceMutable.postValue(cascade.target.deviceInfo?.defactoLValue?.rogerLicenses?.firstOrNull()?.status?.description(getApplication()))
        rogerStatusRight.forceMutable.postValue(cascade.target.deviceInfo?.defactoRValue?.rogerLicenses?.firstOrNull()?.status?.description(getApplication()))
        rogerOption.forceMutable.postValue(cascade.target.deviceInfo?.defactoLValue?.rogerLicenses?.firstOrNull()?.category?.description(getApplication()))
        // The binaural flag is read from the left side, then from the right when the left gives
        // null, and is false otherwise. Only a binaural fitting with one side absent counts. For
        // example, left present with isBinaurallyFitted true and right null gives true, while both
        // sides present gives false.
        isSingleHiConnectedOutOfBinauralPair.postValue(
            if (cascade.target.deviceInfo?.lvalue?.isBinaurallyFitted
                    ?: cascade.target.deviceInfo?.rvalue?.isBinaurallyFitted ?: false) {
                cascade.target.deviceInfo?.lvalue == null || cascade.target.deviceInfo?.rvalue == null
            } else {
                false
            })
    }

    /**
     * Unregisters before calling super, so no cascade callbacks stay registered to a cleared view
     * model.
     */
    override fun onCleared() {
        registrationCascade?.unregister()
        super.onCleared()
    }

    /**
     * Raises the delete flag with setValue, so this must run on the main thread. The flag is
     * raised before the delete call, so it is already set if the call reports an error. Only a
     * CustomPreset with the given id whose customization allows deletion is removed. If none
     * matches or presetKit is null, nothing is deleted, but the flag stays raised until
     * clearDeleteInProgress.
     */
    fun delete(id: Int) {
        isDeleteInProgress.forceMutable.value = true
        val presetCustomization = presetKit?.presets?.filterIsInstance<CustomPreset>()?.firstOrNull {
            preset: CustomPreset -> preset.id == id }?.presetCustomization
        if (presetCustomization?.canDelete == true) {
            presetCustomization.delete()
        }
    }

    /**
     * Both values are posted, so they are applied later on the main thread. With errorCode back at
     * NO_ERROR, getErrorMessage gives null for it.
     */
    fun clearErrorMessage() {
        errorMessage.forceMutable.postValue(null)
        errorCode.forceMutable.postValue(ErrorCodeCategory.NO_ERROR)
        Log.d(TAG, "Clear error code called")
    }

    fun clearWarningCode() {
        warningMessage.forceMutable.postValue(null)
    }

    /**
     * Does nothing unless a delete is flagged. Otherwise it clears the error popup and lowers the
     * flag with setValue, which takes effect at once, while the clears from clearErrorMessage
     * arrive later by post.
     */
    fun clearDeleteInProgress() {
        if (isDeleteInProgress.value == true) {
            clearErrorMessage()
            isDeleteInProgress.forceMutable.value = false
            Log.d(TAG, "Delete in progress is set to false")
        }
    }

    // Binds the preset and this view model to the row layout's data-binding variables
    private fun getAsGenericRecyclerItem(asGenericRecyclerItem: Preset): GenericRecyclerItem {
        return GenericRecyclerItem(R.layout.hearing_aids_programs_row,
                2 to asGenericRecyclerItem,
                3 to this)
    }
}
