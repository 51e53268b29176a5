/*
 * Turns each accepted broadcast into a fresh widget-state snapshot and redraws every Glance
 * instance of the subclass's widget. onReceive filters by action and stops early when no instance
 * exists. It then stores optional volume, mute and OTA extras in receiver fields and reads
 * pairing, connection, battery, mute, volume, range and program state from the abstract use cases.
 * The combined WidgetInfoProvider is emitted into a companion StateFlow shared by all subclasses,
 * and then updateAll runs. notifyWidget sends the same extras to both the reduced and full
 * receivers.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import app.ixsaria.android.extensions.hasDifferentSideValues
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetDualVolumeModeSelectedUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetMuteStateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameForWidgetUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateStatusUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class BasicRemoteControlWidgetReceiver : GlanceAppWidgetReceiver() {

    companion object {
        const val ACTION_UPDATE = "BasicRemoteControlWidget_Update"
        const val ACTION_DISCONNECT = "BasicRemoteControlWidget_Disconnect"
        const val ACTION_UNPAIRED_HIS = "show_unpaired_his"
        const val EXTRA_OTA_UPDATE_STARTED = "OTA_UPDATE_STARTED"

        const val EXTRA_PROGRAM_CHANGE_ENABLED = "EXTRA_PROGRAM_CHANGE_ENABLED"

        const val EXTRA_LEFT_VOLUME = "EXTRA_LEFT_VOLUME"
        const val EXTRA_RIGHT_VOLUME = "EXTRA_RIGHT_VOLUME"
        const val EXTRA_MUTE = "EXTRA_MUTE"

        /**
         * Holds the latest snapshot emitted by onReceive, starting from a default
         * WidgetInfoProvider; as a companion member it is shared by both concrete receivers.
         */
        val widgetInfoProviderFlow = MutableStateFlow(WidgetInfoProvider())

        /**
         * Builds one explicit intent per concrete receiver and applies the caller's lambda to each
         * before sending. onReceive ignores the intent unless the lambda gives it one of the
         * accepted actions.
         */
        fun notifyWidget(context: Context, extrasApplier: Intent.() -> Unit) =
            listOf(
                Intent(context, BasicRemoteControlReducedWidgetReceiver::class.java),
                Intent(context, BasicRemoteControlFullWidgetReceiver::class.java)
            ).forEach {
                extrasApplier(it)
                context.sendBroadcast(it)
            }
    }


    /**
     * Overwritten on every accepted broadcast; a null volume or mute means the extra was absent,
     * so stored use-case values are used instead.
     */
    internal var isFirmwareUpdating = false
    internal var leftVolume: Double? = null
    internal var rightVolume: Double? = null
    internal var isMuted: Boolean? = null

    /**
     * Blocks its thread until the flow's first value arrives; a flow that completes empty gives
     * false.
     */
    internal fun isDualModeSelected(): Boolean = runBlocking {
        getDualVolumeModeSelectedUseCase().take(1).firstOrNull() ?: false
    }


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The launched work is not tied to the receiver, so onReceive returns before the snapshot
        // is built.
        CoroutineScope(Dispatchers.IO).launch {
            val action = intent.action ?: return@launch
            // Every listed action falls through to a refresh; a missing or any other action ends
            // the coroutine.
            when (action) {
                ACTION_UPDATE,
                ACTION_DISCONNECT,
                ACTION_UNPAIRED_HIS,
                AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED,
                AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                Intent.ACTION_LOCALE_CHANGED -> {
                    // continue on
                }

                else -> return@launch
            }

            val manager = GlanceAppWidgetManager(context)
            // Looks up only instances of this subclass's glanceAppWidget class.
            val glanceIds = manager.getGlanceIds(glanceAppWidget::class.java)

            // no instance of this widget exists
            if (glanceIds.isEmpty()) {
                return@launch
            }

            // set values
            leftVolume = intent.getDoubleExtra(EXTRA_LEFT_VOLUME)
            rightVolume = intent.getDoubleExtra(EXTRA_RIGHT_VOLUME)
            isMuted = intent.getBooleanExtra(EXTRA_MUTE)
            // An absent OTA extra counts as not updating, unlike volume and mute, which keep null.
            isFirmwareUpdating = intent.getBooleanExtra(EXTRA_OTA_UPDATE_STARTED) ?: false


            // These .value reads take the current snapshot without waiting for new emissions.
            val pairedDevices = getPairedHiGroupUseCase().value
            val currentState = getAdvancedHiStateUseCase().value

            val batteryLevel = batteryLevelUseCase().value
            // an explicit mute extra applies to every side
            val muteStates = isMuted?.let {
                // Otherwise the use case's per-side mute states are used unchanged.
                HiSide.entries.associateWith { isMuted }
            } ?: getMuteStatesUseCase().value
            // Example: stored {left=40.0, right=50.0} with leftVolume=45.0 and rightVolume=null
            // gives {left=45f, right=50f}.
            val volumeValues = getVolumeValueUseCase().value.replaceValues(leftVolume, rightVolume)
            val volumeRanges = getVolumeRangeUseCase().value

            // Requires exactly two paired sides; isDualModeSelected runs only when neither volumes
            // nor ranges differ between sides.
            val showDualVolume =
                pairedDevices.pairedHis.size == 2 && (volumeValues.hasDifferentSideValues() ||
                    volumeRanges.hasDifferentSideValues() || isDualModeSelected())

            // Suspends until the first active program; if the flow completes empty,
            // programNameStrings becomes empty.
            val activeProgram = getActiveProgramUseCase().firstOrNull()
            val programNameStrings = activeProgram?.let { getProgramNameUseCase(it) }.orEmpty()


            val info = WidgetInfoProvider(
                context = context,
                areHisPaired = pairedDevices.isNotEmpty(),
                hiConnectionStateMap = currentState,
                volumeLevelMap = volumeValues,
                ranges = volumeRanges,
                isVolumeSplit = showDualVolume,
                isVolumeMutedMap = muteStates,
                batteryLevelMap = batteryLevel,
                programName = programNameStrings,
                isFirmwareUpdating = isFirmwareUpdating
            )
            // The StateFlow already holds this snapshot when updateAll runs below.
            widgetInfoProviderFlow.emit(value = info)

            logger.v(
                FunctionalArea.HI_CONTROL_SERVICE,
                "Widget onReceive($action) -> has pairedDevices: ${pairedDevices.isNotEmpty()}, OTA running: $isFirmwareUpdating, currentState = $currentState, volumes: $volumeValues"
            )

            // Update the widget
            glanceAppWidget.updateAll(context)
        }
    }

    /**
     * Returns null for an absent key, so "not sent" differs from the platform default of 0.0. The
     * inner call is the platform's two-argument overload.
     */
    internal fun Intent.getDoubleExtra(key: String) = if (hasExtra(key)) {
        getDoubleExtra(key, 0.0)
    } else {
        null
    }

    /**
     * Returns null for an absent key instead of the platform default of false.
     */
    internal fun Intent.getBooleanExtra(key: String) = if (hasExtra(key)) {
        getBooleanExtra(key, false)
    } else {
        null
    }

    /**
     * Each side takes its override when non-null and otherwise keeps its stored value. Results
     * become Float, and null stays null.
     */
    internal fun Map<HiSide, Double?>.replaceValues(leftVolume: Double? = null, rightVolume: Double? = null) =
        mapValues { (side, value) ->
            (if (side.isLeft) leftVolume ?: value else rightVolume ?: value)?.toFloat()
        }

    /**
     * Every abstract member must be assigned by the subclass before onReceive runs, since the
     * coroutine reads them directly.
     */
    abstract var logger: AppLogger

    // use cases
    abstract var getPairedHiGroupUseCase: GetPairedHiGroupUseCase
    abstract var getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase
    abstract var getDualVolumeModeSelectedUseCase: GetDualVolumeModeSelectedUseCase
    abstract var getFirmwareUpdateStatusUseCase: GetFirmwareUpdateStatusUseCase
    abstract var batteryLevelUseCase: GetBatteryLevelUseCase
    abstract var getMuteStatesUseCase: GetMuteStateUseCase
    abstract var getVolumeValueUseCase: GetVolumeValueUseCase
    abstract var getVolumeRangeUseCase: GetVolumeRangeUseCase
    abstract var getActiveProgramUseCase: GetActiveProgramUseCase
    abstract var getSelectableProgramsUseCase: GetSelectableProgramsUseCase
    abstract var getProgramNameUseCase: GetProgramNameForWidgetUseCase

}
