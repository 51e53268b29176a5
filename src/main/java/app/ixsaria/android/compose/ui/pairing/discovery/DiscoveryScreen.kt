/*
 * Shows the hearing-instrument discovery screen: a toolbar, then a searching state while no groups
 * are found, or one selectable row per discovered group, and a sticky help button. DiscoverScreen
 * picks the state and owns whether the help bottom sheet is shown. DevicesDetected draws each
 * group row and keeps that row's own enable flag and background flash. Hi draws one side of a
 * group with a status icon or a spinner. contentDescription and the private Context helpers build
 * one spoken description per row, because the row merges its children and the Hi texts hide their
 * own semantics. Pairing itself is handed to the caller through the pair callback.
 */
package app.ixsaria.android.compose.ui.pairing.discovery

import android.content.Context
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.layouts.ScrollableColumn
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetContentItem
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetStickyClose
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.pairing.FocusedTitle
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.ui.pairing.discovery.DiscoveredGroup
import app.ixsaria.android.ui.pairing.hiName
import app.ixsaria.android.ui.pairing.leftHiAccessibilityDescription
import app.ixsaria.android.ui.pairing.rightHiAccessibilityDescription
import app.ixsaria.data.extensions.sendDiscoveryFlowTroubleShootLink
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.ui.common.ui.common.Constants
import kotlinx.coroutines.delay

/**
 * Base duration in milliseconds for the row flash: 400 to fade to the ripple colour, and twice
 * that (800) to fade back.
 */
private const val ANIMATION_DURATION = 400

@Composable
fun DiscoverScreen(
    onBackClicked: () -> Unit,
    discoveredGroup: List<DiscoveredGroup>,
    eventLogger: EventLogger?,
    pair: (DiscoveredGroup) -> Unit,
) = ScrollableColumn { scrollState ->
    Toolbar(
        onBackClick = onBackClicked,
    )

    // Holds whether the help bottom sheet is open; plain remember keeps it only while this
    // composable stays in composition.
    var showMissingDevicesHelp by remember { mutableStateOf<Boolean>(false) }

    // weight(1f) lets the scrolling content take the height left over, so the sticky buttons
    // composed after it stay below it; the scroll state comes from ScrollableColumn.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(scrollState)
            .setTestTagWithResourceId("discovery_screen_column"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list means nothing has been found yet, so the searching title, text and
        // animation replace the device rows.
        if (discoveredGroup.isEmpty()) {
            FocusedTitle(R.string.pairing_hi_searching_title)
            Text(
                text = stringResource(R.string.pairing_hi_searching_description),
                modifier = Modifier.padding(
                    horizontal = FenixSpaces.spacing16dp,
                    vertical = 0.dp
                ),
                style = MaterialTheme.typography.body2
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
            Searching()
        } else {
            FocusedTitle(R.string.pairing_hi_detected_title)
            Text(
                text = stringResource(R.string.pairing_hi_detected_description),
                modifier = Modifier.padding(
                    horizontal = FenixSpaces.spacing16dp,
                    vertical = 0.dp
                ),
                style = MaterialTheme.typography.body2
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
            DevicesDetected(discoveredGroup, pair = pair)
        }
    }

    // Keyed on eventLogger so the click handler is rebuilt only when the logger changes; it logs
    // the troubleshoot-link event first, then opens the sheet, and a null logger only skips the
    // logging.
    val showHelp = remember(eventLogger) {
        {
            eventLogger?.sendDiscoveryFlowTroubleShootLink()
            showMissingDevicesHelp = true
        }
    }
    // Remembered once so the dismiss handler keeps the same identity across recompositions;
    // closing the sheet just clears the flag.
    val onDismissHelp = remember { { showMissingDevicesHelp = false; Unit } }

    StickyButtons(
        tertiaryConfiguration = StickyButtonConfiguration.Tertiary(
            configuration = ButtonConfiguration(
                textResId = R.string.pairing_hi_missing_devices_help_button,
                onClick = showHelp
            )
        )
    )

    // The sheet exists only while the flag is true; its onDismiss resets the flag, which removes
    // it again.
    if (showMissingDevicesHelp) {
        BottomSheetStickyClose(
            content = listOf(
                BottomSheetContentItem.Title(R.string.pairing_hi_missing_devices_title),
                BottomSheetContentItem.BulletPoint(R.string.pairing_hi_missing_devices_bullet_point1),
                BottomSheetContentItem.BulletPoint(R.string.pairing_hi_missing_devices_bullet_point2)
            ),
            onDismiss = onDismissHelp
        )
    }
}

@Composable
private fun ColumnScope.Searching() {
    Spacer(modifier = Modifier.weight(1f))
    LottieView(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        size = LottieViewSize.EXTRA_SMALL
    )
    Text(
        text = stringResource(R.string.pairing_hi_searching_title),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = FenixSpaces.spacing32dp),
        style = MaterialTheme.typography.body1
    )
    Spacer(modifier = Modifier.weight(1f))
}

@Composable
private fun DevicesDetected(
    discoveredGroup: List<DiscoveredGroup>,
    pair: (DiscoveredGroup) -> Unit,
) {
    val context = LocalContext.current
    // Each pass builds one row, so the remember and LaunchedEffect calls below belong to the loop
    // position, not to a key derived from the group.
    discoveredGroup.forEachIndexed { index, group ->
        var pairButtonEnabled by remember { mutableStateOf(false) }
        // Rebuilt when the group or the callback changes; the row click and the Pair button share
        // this one handler, so both pair the same group.
        val pairClicked = remember(group, pair) { { pair(group) } }

        val rippleColor = LocalAppTheme.current.colors["primaryRipple"]
        val surfaceColor = LocalAppTheme.current.colors["surface"]
        // Created once with the surface colour; the flash animates this value and the Row reads it
        // as its background.
        val backgroundColorAnim = remember { Animatable(surfaceColor) }

        // A value of 0 or less means no hearing-aid button press has been reported, so no flash is
        // started.
        if (group.lastHiButtonPressed > 0) {
            // Keyed on the press value, so each new value cancels any running flash and starts
            // again from the current colour: 400 ms to the ripple colour, then 800 ms back to the
            // surface colour.
            LaunchedEffect(group.lastHiButtonPressed) {
                backgroundColorAnim.animateTo(
                    targetValue = rippleColor,
                    animationSpec = tween(
                        durationMillis = ANIMATION_DURATION,
                        easing = LinearEasing
                    )
                )
                backgroundColorAnim.animateTo(
                    targetValue = surfaceColor,
                    animationSpec = tween(
                        durationMillis = ANIMATION_DURATION * 2,
                        easing = LinearEasing
                    )
                )
            }
        }
        // Reruns whenever the group value changes. A binaural group missing a side enables pairing
        // after Constants.pairButtonEnabledDelay; any other group is enabled exactly when all its
        // aids are detected. The flag is not cleared before the delay, so a row that was already
        // enabled stays enabled while it waits.
        LaunchedEffect(group) {
            if (group.isBinaural && !group.allHisInGroupDetected) {
                delay(Constants.pairButtonEnabledDelay)
                pairButtonEnabled = true
            } else {
                pairButtonEnabled = group.allHisInGroupDetected
            }
        }
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    // The row merges its children's semantics and speaks the text built by
                    // contentDescription; the Hi texts clear their own semantics so they are not
                    // read twice.
                    contentDescription = contentDescription(group, context)
                }
                .background(color = backgroundColorAnim.value)
                .clickable(
                    enabled = pairButtonEnabled,
                    onClick = pairClicked
                )
                .padding(horizontal = FenixSpaces.spacing16dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the names the width left after the Pair button, and the end padding
            // keeps them apart from it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.dp, vertical = FenixSpaces.spacing32dp)
                    .padding(end = FenixSpaces.spacing8dp),
            ) {
                if (group.isBinaural) {
                    // Both sides are drawn for a binaural group even if one name is still null; Hi
                    // then shows the spinner placeholder for that side.
                    val primaryName = group.hi1
                    Hi(
                        primaryName,
                        group.status,
                        group.detailedInfo1,
                        context
                    )
                    Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
                    val secondaryName = group.hi2
                    Hi(
                        secondaryName,
                        group.status,
                        group.detailedInfo2,
                        context
                    )
                } else { // mono
                    // A mono group shows whichever side is present, preferring hi1 and its
                    // details; if both are null, Hi shows the searching placeholder.
                    val name = group.hi1 ?: group.hi2
                    val detailsInfo =
                        group.detailedInfo1 ?: group.detailedInfo2
                    Hi(
                        name,
                        group.status,
                        detailsInfo,
                        context
                    )
                }
            }
            PrimaryButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.pairing_hi_detected_group_pair_button,
                    isEnabled = pairButtonEnabled,
                    onClick = pairClicked
                )
            )
        }
        // Every row but the last gets a divider, and a single row gets one too: with three groups
        // dividers follow indices 0 and 1, with one group one divider follows index 0.
        if (discoveredGroup.size == 1 || index != discoveredGroup.lastIndex) {
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp, vertical = 0.dp)
            )
        }
    }
}

@Composable
private fun Hi(
    name: DiscoveredHi?,
    status: DiscoveredHiGroup.Status,
    detailedInfo: String?,
    context: Context,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null hearing aid or a name that resolves to an empty string both fall through to the
        // spinner branch.
        val textName = name?.let { hiName(context, name) }
        if (!textName.isNullOrEmpty()) {
            // Only PAIRABLE and CROS_TX_ONLY show the compatible icon; every other status shows
            // the incompatible one.
            val drawableId =
                if (status == DiscoveredHiGroup.Status.PAIRABLE || status == DiscoveredHiGroup.Status.CROS_TX_ONLY) {
                    app.ixsaria.android.R.drawable.ic_hi_state_compatible
                } else {
                    app.ixsaria.android.R.drawable.ic_hi_state_incompatible
                }
            Icon(
                painter = painterResource(drawableId),
                contentDescription = null,
                modifier = Modifier
                    .semantics {
                        // Stores the chosen drawable id as a semantics property so it can be read
                        // from the semantics tree; the null contentDescription keeps the icon
                        // silent for screen readers.
                        this.drawableId = drawableId
                    }
            )
            Spacer(modifier = Modifier.width(FenixSpaces.spacing8dp))
            Text(
                text = textName,
                style = MaterialTheme.typography.body2Medium,
                modifier = Modifier.clearAndSetSemantics { }
            )
        } else {
            // Hearing aid name not known yet
            LottieView(
                modifier = Modifier.size(FenixSpaces.spacing32dp),
                rawRes = app.ixsaria.android.ui.R.raw.spinner,
            )
            Spacer(modifier = Modifier.width(FenixSpaces.spacing8dp))
            Text(
                text = stringResource(R.string.pairing_hi_searching_title),
                modifier = Modifier.clearAndSetSemantics { },
                style = MaterialTheme.typography.body2.copy(
                    color = LocalAppTheme.current.colors["onAnySurfaceGrey"]
                )
            )
        }
    }
    // Extra details go below the name row, inside a bordered box with a fixed prefix, and appear
    // only when a string is supplied.
    if (detailedInfo != null) {
        Text(
            text = "\uD83D\uDC1B $detailedInfo",
            modifier = Modifier
                .padding(
                    start = FenixSpaces.spacing16dp,
                    top = FenixSpaces.spacing4dp
                )
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    color = LocalAppTheme.current.colors["secondaryContainer"],
                    shape = MaterialTheme.shapes.small
                )
                .padding(FenixSpaces.spacing8dp),
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * NOT_FITTED, BIMODAL and INCOMPATIBLE each get their own spoken string; every other status,
 * PAIRABLE and CROS_TX_ONLY included, is announced as compatible.
 */
fun Context.groupStatusAccessibilityDescription(status: DiscoveredHiGroup.Status): String =
    getString(
        when (status) {
            DiscoveredHiGroup.Status.NOT_FITTED -> R.string.discover_hi_not_fitted_his_accessibility
            DiscoveredHiGroup.Status.BIMODAL -> R.string.discover_hi_bimodal_his_accessibility
            DiscoveredHiGroup.Status.INCOMPATIBLE -> R.string.discover_hi_incompatible_his_accessibility
            else -> R.string.discover_hi_compatible_his_accessibility
        }
    )

/**
 * Builds a multi-line description: the status line, then a binaural or monaural line, then the
 * side descriptions. Binaural groups get left then right; monaural groups get left if leftHi is
 * non-null, otherwise right.
 */
private fun contentDescription(
    group: DiscoveredGroup,
    context: Context
) = buildString {
    append(context.groupStatusAccessibilityDescription(group.status))
    appendLine("")

    if (group.isBinaural) {
        append(context.getString(R.string.discover_hi_binaural_his_accessibility))
        appendLine("")
        append(context.leftHiAccessibilityDescription(group.discoveredHiGroup))
        appendLine("")
        append(context.rightHiAccessibilityDescription(group.discoveredHiGroup))
    } else {
        append(context.getString(R.string.discover_hi_monaural_hi_accessibility))
        appendLine("")
        if (group.discoveredHiGroup.leftHi != null) {
            append(context.leftHiAccessibilityDescription(group.discoveredHiGroup))
        } else {
            append(context.rightHiAccessibilityDescription(group.discoveredHiGroup))
        }
    }
}

/**
 * Resolves the left side's description through DiscoveredHiGroup's extension, passing this context
 * and the searching string as the default resource.
 */
private fun Context.leftHiAccessibilityDescription(
    discoveredHiGroup: DiscoveredHiGroup
): String =
    discoveredHiGroup.leftHiAccessibilityDescription(
        context = this,
        defaultStringResId = R.string.searching_device_searching2
    )


/**
 * Same as the left-side helper, but for the right side; both use the same default resource.
 */
private fun Context.rightHiAccessibilityDescription(
    discoveredHiGroup: DiscoveredHiGroup
): String =
    discoveredHiGroup.rightHiAccessibilityDescription(
        context = this,
        defaultStringResId = R.string.searching_device_searching2
    )
