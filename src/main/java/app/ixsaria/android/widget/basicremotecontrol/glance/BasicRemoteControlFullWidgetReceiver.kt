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

/**
 * Hilt generates the Hilt_BasicRemoteControlFullWidgetReceiver base, and the class must extend it
 * for field injection to run.
 */
@AndroidEntryPoint
class BasicRemoteControlFullWidgetReceiver() : Hilt_BasicRemoteControlFullWidgetReceiver()  {
    /**
     * Hilt fills these lateinit fields when a broadcast arrives. Reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var getPairedHiGroupUseCase: GetPairedHiGroupUseCase

    @Inject
    override lateinit var getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase

    @Inject
    override lateinit var batteryLevelUseCase: GetBatteryLevelUseCase

    @Inject
    override lateinit var getVolumeValueUseCase: GetVolumeValueUseCase

    @Inject
    override lateinit var getVolumeRangeUseCase: GetVolumeRangeUseCase

    @Inject
    override lateinit var getDualVolumeModeSelectedUseCase: GetDualVolumeModeSelectedUseCase

    @Inject
    override lateinit var getMuteStatesUseCase: GetMuteStateUseCase

    @Inject
    override lateinit var getSelectableProgramsUseCase: GetSelectableProgramsUseCase

    @Inject
    override lateinit var getActiveProgramUseCase: GetActiveProgramUseCase

    @Inject
    override lateinit var getProgramNameUseCase: GetProgramNameForWidgetUseCase

    @Inject
    override lateinit var getFirmwareUpdateStatusUseCase: GetFirmwareUpdateStatusUseCase

    @Inject
    override lateinit var logger: AppLogger

    /**
     * Built once when the receiver object is constructed. It is not recreated per broadcast.
     */
    override val glanceAppWidget: GlanceAppWidget = BasicRemoteControlFullWidget()

    /**
     * The reference is read once here, so both receivers hold the same flow object and see the
     * same WidgetInfoProvider values.
     */
    companion object {
        // Shares the widget info flow of the basic remote control receiver
        val infoProviderFlow: MutableStateFlow<WidgetInfoProvider> = BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow
    }
}
