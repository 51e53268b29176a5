package app.ixsaria.android.widget.basicremotecontrol.glance

import androidx.glance.appwidget.GlanceAppWidget

import app.ixsaria.domain.logger.AppLogger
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

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class BasicRemoteControlReducedWidgetReceiver : Hilt_BasicRemoteControlReducedWidgetReceiver() {

    /**
     * Each receiver instance builds its own reduced widget when it is constructed.
     */
    override val glanceAppWidget: GlanceAppWidget = BasicRemoteControlReducedWidget()

    /**
     * These lateinit properties override ones a supertype declares. Reading any of them before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var getDualVolumeModeSelectedUseCase: GetDualVolumeModeSelectedUseCase

    @Inject
    override lateinit var batteryLevelUseCase: GetBatteryLevelUseCase

    @Inject
    override lateinit var getProgramNameUseCase: GetProgramNameForWidgetUseCase

    @Inject
    override lateinit var getActiveProgramUseCase: GetActiveProgramUseCase

    @Inject
    override lateinit var getSelectableProgramsUseCase: GetSelectableProgramsUseCase

    @Inject
    override lateinit var getVolumeRangeUseCase: GetVolumeRangeUseCase

    @Inject
    override lateinit var getVolumeValueUseCase: GetVolumeValueUseCase

    @Inject
    override lateinit var getMuteStatesUseCase: GetMuteStateUseCase

    @Inject
    override lateinit var getPairedHiGroupUseCase: GetPairedHiGroupUseCase

    @Inject
    override lateinit var getFirmwareUpdateStatusUseCase: GetFirmwareUpdateStatusUseCase

    @Inject
    override lateinit var getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase

    @Inject
    override lateinit var logger: AppLogger

    /**
     * This holds the same flow object as the full-size receiver's, not a copy. A provider set
     * through either name is seen by both widgets.
     */
    companion object {
        // Shared with the full-size widget receiver
        val infoProviderFlow: MutableStateFlow<WidgetInfoProvider?> =
            BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow
    }
}
