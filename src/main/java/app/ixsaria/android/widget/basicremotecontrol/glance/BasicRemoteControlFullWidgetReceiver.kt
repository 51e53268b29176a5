/*
 * Builds the larger remote-control home-screen widget: a Hilt-injected receiver that hands
 * rendering to BasicRemoteControlFullWidget, plus the Glance composables that draw the card.
 * FullWidget draws the reduced widget's content and then a volume row and a program row, all from
 * one WidgetInfoProvider snapshot. Enabled buttons start HiControlService with an action string,
 * and a tap elsewhere on the card opens MainActivity. The receiver's companion exposes the same
 * MutableStateFlow object as BasicRemoteControlWidgetReceiver, so state emitted for one receiver
 * is visible through the other.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import android.content.Context
import android.content.Intent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.action.actionStartService
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.ixsaria.android.R
import app.ixsaria.android.activities.MainActivity
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.services.HiControlService
import app.ixsaria.android.ui.R as UiR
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
class BasicRemoteControlFullWidgetReceiver() : Hilt_BasicRemoteControlFullWidgetReceiver()  {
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
     * Each receiver instance creates its own widget object.
     */
    override val glanceAppWidget: GlanceAppWidget = BasicRemoteControlFullWidget()

    companion object {
        // Shares the widget info flow of the basic remote control receiver
        val infoProviderFlow: MutableStateFlow<WidgetInfoProvider> = BasicRemoteControlWidgetReceiver.widgetInfoProviderFlow
    }
}

/**
 * The clickable on the outer Column opens MainActivity for taps that no enabled child button
 * handles.
 */
@Composable
fun FullWidget(context: Context, widgetInfoProvider: WidgetInfoProvider) {
    Column(
        modifier = GlanceModifier
            .appWidgetBackground()
            .wrapContentSize()
            .background(GlanceTheme.colors.surface)
            .padding(
                horizontal = FenixSpaces.spacing32dp,
                vertical = FenixSpaces.spacing16dp
            )
            .clickable(actionStartActivity(Intent(context, MainActivity::class.java)))
    ) {
        ReducedWidgetContent(context, widgetInfoProvider)
        FullWidgetContent(context, widgetInfoProvider)
    }
}

@Composable
fun FullWidgetContent(context: Context, widgetInfoProvider: WidgetInfoProvider) {
    // A firmware update counts as disconnected here. For example, connected=true and updating=true
    // gives false, which disables all three volume buttons and swaps the program row for the
    // open-app button.
    val isConnected = widgetInfoProvider.isConnected && !widgetInfoProvider.isFirmwareUpdating
    Row(
        modifier = GlanceModifier.fillMaxWidth().height(FenixSpaces.containerHeight + FenixSpaces.spacing24dp)
            .padding(top = FenixSpaces.spacing8dp, bottom = FenixSpaces.spacing16dp)
    ) {
        // When disconnected the description is null, so the dimmed, non-clickable buttons carry no
        // spoken label.
        ImageButton(
            context,
            R.drawable.ic_widget_minus,
            isConnected,
            HiControlService.Action.MINUS_VOLUME,
            if (isConnected) widgetInfoProvider.contentDescriptions.volumeDownButtonDescription else null
        )

        // The weighted spacers on both sides split the spare width equally, which keeps the mute
        // button centred between minus and plus.
        Spacer(modifier = GlanceModifier.defaultWeight())
        // The mute button uses 0.dp padding instead of the 16.dp default, so its icon fills more
        // of the circle than the plus and minus icons do.
        ImageButton(
            context,
            getMuteIconResource(widgetInfoProvider.atLeastSomeHiMuted),
            isConnected,
            HiControlService.Action.MUTE,
            if (isConnected) widgetInfoProvider.contentDescriptions.muteButtonDescription else null,
            0.dp
        )
        Spacer(modifier = GlanceModifier.defaultWeight())
        ImageButton(
            context,
            R.drawable.ic_widget_plus,
            isConnected,
            HiControlService.Action.PLUS_VOLUME,
            if (isConnected) widgetInfoProvider.contentDescriptions.volumeUpButtonDescription else null
        )
    }
    // When disconnected this row shows the open-app button; when connected it shows the previous
    // and next arrows around the program name.
    Row( // Bottom row
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isConnected) {
            ImageButton(
                context,
                R.drawable.ic_widget_previous,
                true,
                HiControlService.Action.PREVIOUS_PROGRAM,
                widgetInfoProvider.contentDescriptions.selectPreviousProgramButtonDescription,
            )

            // The parts of programName are joined with "*", so ["A", "B"] is shown as "A*B". The
            // weight lets the text take all the width between the two arrows, wrapping onto at
            // most two lines.
            GlanceText(
                context,
                widgetInfoProvider.programName.joinToString("*"),
                style = TextStyle(
                    color = GlanceTheme.colors.onSurface,
                    fontSize = MaterialTheme.typography.body1.fontSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                modifier = GlanceModifier.defaultWeight().padding(horizontal = FenixSpaces.spacing16dp),
                contentDescription = widgetInfoProvider.contentDescriptions.programNameDescription,
                maxLines = 2,
            )


            ImageButton(
                context,
                R.drawable.ic_widget_next,
                true,
                HiControlService.Action.NEXT_PROGRAM,
                widgetInfoProvider.contentDescriptions.selectNextProgramButtonDescription,
            )
        } else {
            // This button is enabled only when no firmware update is running, so during an update
            // it appears greyed out and ignores taps.
            TextButton(context, widgetInfoProvider, !widgetInfoProvider.isFirmwareUpdating)
        }
    }
}

@Composable
private fun TextButton(
    context: Context,
    widgetInfoProvider: WidgetInfoProvider,
    isEnabled: Boolean,
) {
    // The provider's description is used first, and the string resource is the fallback when that
    // description is null.
    val openAppText = widgetInfoProvider.contentDescriptions.openAppButtonDescription
        ?: context.getString(CommonR.string.basicremotecontrol_widget_openapp)
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // A disabled button tints both the background image and the text with the alpha variant of
        // the colour.
        val onSurface = if (isEnabled) GlanceTheme.colors.onSurface else GlanceTheme.colors.onSecondaryContainerWithAlpha
        var modifier =
            GlanceModifier.height(FenixSpaces.containerHeight).fillMaxWidth()
        // Only an enabled button gets the accessibility label and the click action; a disabled one
        // is a plain dimmed image.
        if (isEnabled) {
            modifier = modifier.semantics { contentDescription = openAppText }
                .clickable(actionStartActivity<MainActivity>(actionParametersOf()))
        }
        // The button shape is this image stretched to the full width with FillBounds; the text is
        // drawn on top of it inside the Box.
        Image(
            provider = ImageProvider(UiR.drawable.ic_widget_button),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(onSurface)
        )
        // The text has a null description because the image's semantics already carries the same
        // label.
        GlanceText(
            context,
            openAppText,
            style = TextStyle(
                color = onSurface,
                fontSize = MaterialTheme.typography.body2.fontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier.fillMaxWidth(),
            contentDescription = null,
        )
    }
}

/**
 * Renders a round icon button that, when enabled, starts HiControlService with the action's value
 * as the Intent action.
 */
@Composable
private fun ImageButton(
    context: Context,
    iconRes: Int,
    enabled: Boolean,
    action: HiControlService.Action,
    contentDescription: String?,
    padding: Dp = 16.dp,
) {
    // A disabled button keeps its layout and only switches to the alpha colour variants.
    val backgroundColor =
        if (enabled) GlanceTheme.colors.secondaryContainer else GlanceTheme.colors.secondaryContainerWithAlpha
    val iconColor =
        if (enabled) GlanceTheme.colors.onSecondaryContainer else GlanceTheme.colors.onSecondaryContainerWithAlpha

    // A corner radius of half the side length turns the square into a circle.
    var modifier = GlanceModifier
        .size(FenixSpaces.containerHeight)
        .cornerRadius(FenixSpaces.containerHeight / 2)
        .padding(padding)
        .background(backgroundColor)
    if (enabled) {
        // The second argument, true, starts HiControlService as a foreground service. Without the
        // enabled check the button would send actions even while disconnected.
        modifier =
            modifier.clickable(
                actionStartService(
                    Intent(context, HiControlService::class.java)
                        .apply { this.action = action.value },
                    true,
                )
            )
    }

    Image(
        provider = ImageProvider(iconRes),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(iconColor)
    )
}

/**
 * The unmute icon is returned when at least one device is muted; otherwise the mute icon is
 * returned.
 */
private fun getMuteIconResource(isAnyMuted: Boolean): Int {
    return if (isAnyMuted) R.drawable.ic_widget_unmute else R.drawable.ic_widget_mute
}
