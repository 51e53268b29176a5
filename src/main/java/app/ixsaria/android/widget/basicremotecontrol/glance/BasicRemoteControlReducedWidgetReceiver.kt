/*
 * Draws the compact home-screen widget for a hearing remote control, using the Glance widget
 * toolkit. The receiver gets its use cases and logger from Hilt and hands rendering to
 * BasicRemoteControlReducedWidget, while the composables here turn one WidgetInfoProvider into the
 * layout. ReducedWidget builds the root, ReducedWidgetContent picks between the paired and
 * not-paired layouts, and the paired layout draws a status and battery row above a volume row, one
 * side at the start and one at the end. The companion flow is the same object the full-size
 * receiver exposes, so both widget sizes read one shared provider state.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import app.ixsaria.android.activities.MainActivity
import app.ixsaria.android.compose.common.views.slider.coercedValueAsFraction
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.ui.home.toDisplayVolume
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.PropertyRange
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
     * The widget instance that the receiver updates and renders.
     */
    override val glanceAppWidget: GlanceAppWidget = BasicRemoteControlReducedWidget()

    /**
     * Each injected member below overrides an abstract property of the base receiver. Hilt fills
     * them in when the receiver is created, so they must not be read before injection.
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

    companion object {
        // Shared with the full-size widget receiver
        val infoProviderFlow: MutableStateFlow<WidgetInfoProvider> =
            BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow
    }
}

/**
 * Fixed dimensions shared by the composables below, kept in one private object so the layout can
 * be tuned in one place.
 */
private val sizes = object {
    val progressBarHeight: Dp = Dp(5f)
    val batteryLevelHeight: Dp = Dp(12f)
    val batteryLevelWidth: Dp = Dp(24f)
    val spacerBetweenVolumesWidth: Dp = Dp(10f)
    val volumeValueTextSize = 20.sp
    val volumeViewHeight: Dp = Dp(28f)

}

/**
 * Root of the widget. It fills the whole widget area with the surface color and inner padding. The
 * clickable modifier sits on the root, so a tap anywhere on the widget opens MainActivity.
 */
@SuppressLint("RestrictedApi")
@Composable
fun ReducedWidget(
    context: Context,
    widgetInfoProvider: WidgetInfoProvider
) {
    Column(
        modifier = GlanceModifier.fillMaxSize().appWidgetBackground()
            .background(
                GlanceTheme.colors.surface
            )
            .padding(
                horizontal = FenixSpaces.spacing32dp,
                vertical = FenixSpaces.spacing20dp
            ).clickable(
                actionStartActivity(Intent(context, MainActivity::class.java))
            )
    ) {
        ReducedWidgetContent(
            context = context,
            widgetInfoProvider = widgetInfoProvider
        )
    }
}

/**
 * Chooses the body from areHisPaired alone: the paired layout, or a message with an empty bar when
 * nothing is paired.
 */
@SuppressLint("RestrictedApi")
@Composable
fun ReducedWidgetContent(
    context: Context,
    widgetInfoProvider: WidgetInfoProvider
) {
    if (widgetInfoProvider.areHisPaired) {
        HearingAidsPairedReducedWidget(
            context = context,
            widgetInfoProvider = widgetInfoProvider
        )
    } else {
        NoHearingAidsPairedReducedWidget(
            context = context,
            provider = widgetInfoProvider
        )
    }
}

/**
 * Draws two rows. The first row shows status and battery for each side that has state, and the
 * second row shows the volume. A side whose state is null is left out of both rows, so the
 * remaining side takes the full width through its weight.
 */
@Composable
private fun HearingAidsPairedReducedWidget(
    context: Context,
    widgetInfoProvider: WidgetInfoProvider
) {
    val startAlignedWidgetState = widgetInfoProvider.startAlignedWidgetState
    val endAlignedWidgetState = widgetInfoProvider.endAlignedWidgetState

    // Both side composables use defaultWeight, so when both sides exist they share this row in
    // equal halves.
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(bottom = FenixSpaces.spacing8dp),
    ) {
        startAlignedWidgetState?.let { stateInfoForSide ->
            StateAndBatteryForSide(
                context = context,
                alignment = WidgetAlignment.START,
                hiConnectionState = stateInfoForSide.hiConnectionState,
                widgetHiState = stateInfoForSide.widgetHiState
            )
        }

        endAlignedWidgetState?.let { stateInfoForSide ->
            StateAndBatteryForSide(
                context = context,
                alignment = WidgetAlignment.END,
                hiConnectionState = stateInfoForSide.hiConnectionState,
                widgetHiState = stateInfoForSide.widgetHiState
            )
        }
    }

    Row(
        modifier = GlanceModifier.fillMaxWidth().height(sizes.volumeViewHeight)
    ) {
        // The start-side volume is always drawn when that side exists. Its content description
        // comes from the provider, so screen readers hear a description rather than the bare
        // number.
        startAlignedWidgetState?.let { stateInfoForSide ->
            VolumeForSide(
                modifier = GlanceModifier.semantics {
                    contentDescription = widgetInfoProvider.volumeDescription(stateInfoForSide)
                },
                context = context,
                alignment = WidgetAlignment.START,
                hiConnectionState = stateInfoForSide.hiConnectionState,
                volumeState = stateInfoForSide.widgetVolumeState
            )
        }

        // The end side gets its own volume only when volumes are split or there is no start side
        when {
            // Worked cases: if volumes are not split and both sides exist, only the start bar is
            // drawn and it spans the row. If volumes are split and both sides exist, the result is
            // the start bar, a 10dp spacer, then the end bar. If the start side is missing, only
            // the end bar is drawn.
            widgetInfoProvider.isVolumeSplit || startAlignedWidgetState == null -> {
                if (widgetInfoProvider.areBothHisPaired) {
                    // The spacer is added only when areBothHisPaired is true, so a lone end bar
                    // gets no gap in front of it.
                    Spacer(modifier = GlanceModifier.width(sizes.spacerBetweenVolumesWidth))
                }

                endAlignedWidgetState?.let { stateInfoForSide ->
                    VolumeForSide(
                        modifier = GlanceModifier.semantics {
                            contentDescription = widgetInfoProvider.volumeDescription(stateInfoForSide)
                        },
                        context = context,
                        alignment = WidgetAlignment.END,
                        hiConnectionState = stateInfoForSide.hiConnectionState,
                        volumeState = stateInfoForSide.widgetVolumeState
                    )
                }
            }
        }
    }
}

/**
 * Draws one side's status cell in half of the row, aligned toward that side. The battery icon sits
 * on the outer edge, before the text on the start side and after it on the end side, so the two
 * sides mirror each other.
 */
@Composable
private fun RowScope.StateAndBatteryForSide(
    context: Context,
    alignment: WidgetAlignment,
    hiConnectionState: HiConnectionState,
    widgetHiState: WidgetHiState
) {
    Row(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = if (alignment == WidgetAlignment.END) Alignment.End else Alignment.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The status text replaces the battery whenever the side is not in the Connected.Normal
        // state or its battery level is unknown. It turns red only for Disconnected.
        if (hiConnectionState !is HiConnectionState.Connected.Normal || widgetHiState.batteryLevel == null) {
            GlanceText(
                context = context,
                text = widgetHiState.hiStatus.status,
                style = TextStyle(
                    color = if (hiConnectionState == HiConnectionState.Disconnected) GlanceTheme.colors.errorRed else GlanceTheme.colors.onSurfaceVariantSecondary,
                    fontSize = MaterialTheme.typography.body2.fontSize,
                    fontWeight = FontWeight.Bold
                ),
                contentDescription = widgetHiState.hiStatus.statusDescription,
            )
        } else {
            // This branch runs only for a Connected.Normal side whose battery level is known.
            if (alignment == WidgetAlignment.START) {
                WidgetBattery(
                    modifier = GlanceModifier.padding(end = FenixSpaces.spacing8dp),
                    context = context,
                    width = sizes.batteryLevelWidth,
                    height = sizes.batteryLevelHeight,
                    batteryLevel = widgetHiState.batteryLevel
                )
            }

            GlanceText(
                context = context,
                text = widgetHiState.hiStatus.status,
                style = TextStyle(
                    color = GlanceTheme.colors.onSurfaceVariantSecondary,
                    fontSize = MaterialTheme.typography.body2.fontSize,
                    fontWeight = FontWeight.Bold
                ),
                contentDescription = widgetHiState.hiStatus.statusDescription
            )

            if (alignment == WidgetAlignment.END) {
                WidgetBattery(
                    modifier = GlanceModifier.padding(start = FenixSpaces.spacing8dp),
                    context = context,
                    width = sizes.batteryLevelWidth,
                    height = sizes.batteryLevelHeight,
                    batteryLevel = widgetHiState.batteryLevel
                )
            }
        }
    }
}

/**
 * Draws one side's volume. The side takes its weighted share of the row at full height, and its
 * content is aligned toward that side.
 */
@Composable
private fun RowScope.VolumeForSide(
    modifier: GlanceModifier,
    context: Context,
    alignment: WidgetAlignment,
    hiConnectionState: HiConnectionState,
    volumeState: WidgetVolumeState
) {
    Row(
        modifier = modifier.fillMaxWidth().defaultWeight().fillMaxHeight(),
        horizontalAlignment = if (alignment == WidgetAlignment.END) Alignment.End else Alignment.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any state other than Connected gets an empty bar with no number. Because isMuted is null
        // here, the bar uses the primary color.
        if (hiConnectionState !is HiConnectionState.Connected) {
            ProgressBar(
                modifier = GlanceModifier.fillMaxWidth(),
                fraction = 0f,
                isMuted = null
            )
        } else {
            // A connected side with no volume level shows empty text. The bar then falls back to a
            // fraction computed from 0f.
            val textValue = volumeState.volumeLevel?.toDisplayVolume() ?: String.empty()

            // The number goes before the bar on the start side and after it on the end side. The
            // bar's defaultWeight makes it take the width left over after the wrapped text.
            if (alignment == WidgetAlignment.START) {
                GlanceText(
                    context = context,
                    text = textValue,
                    style = TextStyle(
                        color = GlanceTheme.colors.onSurface,
                        fontSize = sizes.volumeValueTextSize,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = GlanceModifier.wrapContentSize().padding(end = FenixSpaces.spacing8dp),
                )
            }

            ProgressBar(
                modifier = GlanceModifier.defaultWeight(),
                fraction = volumeState.volumeRange.progress(volumeState.volumeLevel),
                isMuted = volumeState.isVolumeMuted
            )

            if (alignment == WidgetAlignment.END) {
                GlanceText(
                    context = context,
                    text = textValue,
                    style = TextStyle(
                        color = GlanceTheme.colors.onSurface,
                        fontSize = sizes.volumeValueTextSize,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = GlanceModifier.wrapContentSize().padding(start = FenixSpaces.spacing8dp),
                )
            }
        }
    }
}

/**
 * Converts a volume level into a bar fraction by building a Material3 SliderState and reading the
 * coercedValueAsFraction extension, so the widget reuses the slider's range and step handling.
 * Missing inputs get defaults: a null range becomes 0f..1f with 0 steps, and a null level becomes
 * 0f. For example, a null range and null level give SliderState(value 0f, range 0f..1f, steps 0).
 */
private fun PropertyRange?.progress(volumeLevel: Float?): Float {
    val sliderState = SliderState(
        value = volumeLevel ?: 0f,
        valueRange = (this?.valueFrom?.toFloat() ?: 0f)..(this?.valueTo?.toFloat() ?: 1f),
        steps = this?.numberOfSteps ?: 0
    )

    return sliderState.coercedValueAsFraction
}

/**
 * A thin bar 5dp high. Only isMuted == true switches it to the muted color. Both false and null
 * keep the primary color.
 */
@Composable
private fun ProgressBar(modifier: GlanceModifier, fraction: Float, isMuted: Boolean?) {
    LinearProgressIndicator(
        progress = fraction,
        modifier = modifier.height(sizes.progressBarHeight),
        color = if (isMuted == true)
            GlanceTheme.colors.onSurfaceSecondary
        else
            GlanceTheme.colors.primary,
        backgroundColor = GlanceTheme.colors.secondaryContainerWithAlpha
    )
}

/**
 * Layout shown when no hearing aids are paired. The provider's text is used when present,
 * otherwise the bundled string resource is shown. An empty bar follows it, so this layout keeps
 * the same two-part shape as the paired one.
 */
@Composable
private fun NoHearingAidsPairedReducedWidget(
    context: Context,
    provider: WidgetInfoProvider
) {
    GlanceText(
        context = context,
        text = provider.noHearingAidsPaired
            ?: context.getString(app.ixsaria.android.common.R.string.basicremotecontrol_widget_his_are_not_paired_android),
        style = TextStyle(
            color = GlanceTheme.colors.onSurface,
            fontSize = MaterialTheme.typography.body2.fontSize,
            fontWeight = FontWeight.Bold
        ),
        modifier = GlanceModifier.fillMaxWidth().padding(bottom = FenixSpaces.spacing20dp)
    )

    ProgressBar(
        modifier = GlanceModifier.fillMaxWidth(),
        fraction = 0f,
        isMuted = null
    )
}
