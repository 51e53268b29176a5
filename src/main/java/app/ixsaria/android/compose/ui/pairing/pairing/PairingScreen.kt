/*
 * Renders the hearing-instrument pairing screen: a toolbar, a title and description, one status
 * column per side, sticky action buttons and an optional help bottom sheet. PairingScreen turns
 * the per-side map into a PairingStatus, which supplies the text resources, decides which buttons
 * exist and gives the PairingFinishedActions they report through onButtonClick. HiPairingStatus
 * draws each side present in the map and picks its icon, animation and colors from that side's own
 * status. Two remembered flags, one for the help sheet and one for the primary and secondary
 * buttons, are the only local state. getAreAllHisInPairingMode decides whether the toolbar offers
 * a back button.
 */
package app.ixsaria.android.compose.ui.pairing.pairing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.LeftToRightLayout
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.BackToolbarButton
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetContentItem
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetStickyClose
import app.ixsaria.android.compose.extensions.autoMirror
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.resources.Strings
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.data.extensions.sendPairingFlowPairingFailureHelp
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.extensions.getSideAccessibilityStringResId
import app.ixsaria.ui.common.extensions.getSideStringResId

/*
 * IxsaRia app
 * PairingScreen.kt
 *
 * Screen responsible for pairing the hearing instruments. Renders the available status for each HI and options to retry or do end pairing
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun PairingScreen(
    onBackClicked: () -> Unit,
    hiPairingStatusMap: Map<HiSide, IndividualHiPairingStatus>,
    logger: EventLogger?,
    onButtonClick: (PairingFinishedActions) -> Unit,
) {
    // Recomputed on every recomposition, so a new map from the caller at once changes the title,
    // the description and the set of buttons.
    val resolvedPairingStatus = PairingStatus.from(hiPairingStatusMap)
    // Both flags use remember rather than rememberSaveable, so they go back to their defaults if
    // the composition is recreated, for example after a configuration change.
    val showBottomSheet = remember { mutableStateOf(false) }
    val showButtons = remember { mutableStateOf(true) }

    Column {
        // The back button appears only while every side in the map is still PAIRING. With an empty
        // map, or with any side PAIRED or in another state, the toolbar has no back button.
        Toolbar(
            backButton = if (hiPairingStatusMap.getAreAllHisInPairingMode()) BackToolbarButton else null,
            onBackClick = onBackClicked,
        )
        // weight(1f) makes this scrollable column take the height left below the toolbar.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            val title = stringResource(resolvedPairingStatus.titleRedId)
            Text(
                text = title,
                modifier = Modifier
                    .padding(FenixSpaces.spacing16dp)
                    .semantics {
                        // Setting the description and a polite live region makes screen readers
                        // announce the new title whenever the resolved status changes, without
                        // cutting off speech already in progress.
                        contentDescription = title
                        liveRegion = LiveRegionMode.Polite
                    },
                style = MaterialTheme.typography.h1,
            )

            // The description text comes from the same resolved status as the title, so the two
            // always change together.
            Text(
                text = stringResource(resolvedPairingStatus.descriptionResId),
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
                style = MaterialTheme.typography.body2,
            )

            Spacer(Modifier.height(FenixSpaces.spacing16dp))

            // Forcing left-to-right keeps the side columns in the same physical order in
            // right-to-left locales.
            LeftToRightLayout {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = FenixSpaces.spacing16dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Sorting by enum name orders the columns alphabetically by constant name, not
                    // by declaration order. Sides missing from the map get no column, so a map
                    // with one entry yields a single column that fills the row.
                    HiSide.entries.sortedBy { it.name }.forEach { side ->
                        hiPairingStatusMap[side]?.let { status ->
                            HiPairingStatus(side, status)
                        }
                    }
                }
            }

            Spacer(Modifier.weight(1f))

            // A button configuration is built only when the resolved status has a text resource
            // for that slot; a null resource id passes null instead. The help button opens the
            // bottom sheet and logs an event; with a null logger only the sheet opens.
            StickyButtons(
                tertiaryConfiguration = resolvedPairingStatus.helpButtonResId?.let { helpButtonResId ->
                    StickyButtonConfiguration.Tertiary(
                        ButtonConfiguration(
                            textResId = helpButtonResId,
                            text = String.empty(),
                            onClick = {
                                showBottomSheet.value = true
                                logger?.sendPairingFlowPairingFailureHelp()
                            },
                        ),
                    )
                },
                primaryConfiguration = resolvedPairingStatus.primaryButtonResId?.let { primaryButtonResId ->
                    StickyButtonConfiguration.Primary(
                        ButtonConfiguration(
                            textResId = primaryButtonResId,
                            text = String.empty(),
                            showButton = showButtons.value,
                            onClick = {
                                resolvedPairingStatus.primaryButtonPairingFinishedActions?.let { action ->
                                    if (action == PairingFinishedActions.TRY_AGAIN) {
                                        // Hiding the buttons before reporting TRY_AGAIN stops a
                                        // second tap while the retry runs. It hides both the
                                        // primary and the secondary button, and nothing in this
                                        // composable sets the flag back to true. If the status has
                                        // no primary action, a tap does nothing.
                                        showButtons.value = false
                                    }
                                    onButtonClick.invoke(action)
                                }
                            },
                        ),
                    )
                },
                secondaryConfiguration = resolvedPairingStatus.secondaryButtonResId?.let { secondaryButtonResId ->
                    val anyPairedHiSide = hiPairingStatusMap.filter { it.value == IndividualHiPairingStatus.PAIRED }.keys.firstOrNull()?.let {
                        // Picks the first PAIRED side in the map's iteration order and lowercases
                        // its localized name; the !! throws if that side has no side string
                        // resource. With no PAIRED side, the argument is an empty string.
                        Strings.getString(it.getSideStringResId()!!).lowercase()
                    } ?: String.empty()
                    // The side name fills the single format argument of the secondary label. For
                    // example, a format "Use %1$s" with side name "x" gives "Use x", and with no
                    // paired side it gives "Use ".
                    val secondaryButtonLabelText = stringResource(secondaryButtonResId, anyPairedHiSide)
                    StickyButtonConfiguration.Secondary(
                        ButtonConfiguration(
                            text = secondaryButtonLabelText,
                            showButton = showButtons.value,
                            onClick = {
                                resolvedPairingStatus.secondaryButtonPairingFinishedActions?.let { action ->
                                    onButtonClick.invoke(action)
                                }
                            },
                        ),
                    )
                },
            )

            // The sheet lists fixed help content about missing devices. Its close callback clears
            // the flag, which removes the sheet on the next recomposition.
            if (showBottomSheet.value) {
                BottomSheetStickyClose(
                    listOf(
                        BottomSheetContentItem.Title(R.string.pairing_hi_missing_devices_title),
                        BottomSheetContentItem.BulletPoint(R.string.pairing_hi_missing_devices_bullet_point1),
                        BottomSheetContentItem.BulletPoint(R.string.pairing_hi_missing_devices_bullet_point2),
                    ),
                ) {
                    showBottomSheet.value = false
                }
            }
        }
    }
}

/**
 * The RowScope receiver lets each column take weight(1f), so the sides present share the row width
 * equally.
 */
@Composable
private fun RowScope.HiPairingStatus(side: HiSide, individualHiPairingStatus: IndividualHiPairingStatus) {
    val sideText = stringResource(side.getSideAccessibilityStringResId())
    val statusText = stringResource(individualHiPairingStatus.description)
    Column(
        modifier = Modifier
            .weight(1f)
            .clearAndSetSemantics {
                // clearAndSetSemantics replaces all child semantics with one combined string, so a
                // screen reader reads side and status together as one node. For example, side text
                // "A" and status text "B" become "A B".
                contentDescription = "$sideText $statusText"
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Theme colors are looked up by string key. The icon has only two tints, paired or not,
        // while the status text below also tells in-progress apart from the remaining states.
        val iconTint = LocalAppTheme.current.colors.run {
            get(
                if (individualHiPairingStatus.isPaired()) {
                    "onSurfaceVariantSecondary"
                } else {
                    "onInactive"
                },
            )
        }

        // There are three cases: paired uses the same color as the paired icon, pairing uses the
        // inactive color, and any other status falls through to primaryError.
        val statusTextColor = LocalAppTheme.current.colors.run {
            get(
                if (individualHiPairingStatus.isPaired()) {
                    "onSurfaceVariantSecondary"
                } else if (individualHiPairingStatus.isPairing()) {
                    "onInactive"
                } else {
                    "primaryError"
                },
            )
        }

        Image(
            painter = Icons.pairingHi,
            contentDescription = null,
            modifier = Modifier.autoMirror(side),
            colorFilter = ColorFilter.tint(iconTint),
        )
        // While pairing, a mini Lottie animation runs. Otherwise a static icon is drawn at the
        // same MINI size, so the column keeps its height when the state changes. The !! throws for
        // any non-pairing status whose icon() is null.
        if (individualHiPairingStatus.isPairing()) {
            LottieView(modifier = Modifier, size = LottieViewSize.MINI)
        } else {
            Image(
                painter = individualHiPairingStatus.icon()!!,
                contentDescription = null,
                modifier = Modifier.size(LottieViewSize.MINI.size),
            )
        }
        // wrapContentWidth together with centered alignment keeps the label centered under the
        // icons within the column's weighted width.
        Text(
            text = statusText,
            modifier = Modifier
                .padding(top = FenixSpaces.spacing32dp)
                .wrapContentWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2Medium.copy(color = statusTextColor),
        )
    }
}

/**
 * Extension function to check if all hearing aids in the provided map are currently in the [IndividualHiPairingStatus.PAIRING] state.
 *
 * This function iterates over all values in the map and returns `true` if **every** entry has a status equal to
 * [IndividualHiPairingStatus.PAIRING]. If any entry has a different status, the function returns `false`.
 *
 * @receiver A map where each key is a [HiSide] representing a hearing instrument, and each value is its current
 * [IndividualHiPairingStatus].
 * @return `true` if all hearing aids are in the [IndividualHiPairingStatus.PAIRING] state, otherwise `false`.
 */
fun Map<HiSide, IndividualHiPairingStatus>.getAreAllHisInPairingMode() = this.values.let {
    // Starting false means an empty map returns false, so the back button stays hidden when no
    // sides are known.
    var allHearingInstrumentsInPairing = false
    if (it.isNotEmpty()) {
        allHearingInstrumentsInPairing = true
        it.forEach { individualHiPairingStatus ->
            if (individualHiPairingStatus != IndividualHiPairingStatus.PAIRING) {
                allHearingInstrumentsInPairing = false
                // return@forEach only ends the current lambda call, so the loop goes on over the
                // remaining values. No later step sets the flag back to true, so a single
                // non-PAIRING value settles the result. For example, PAIRING then PAIRED sets the
                // flag to true, then to false at the second value, and false is returned.
                return@forEach
            }
        }
    }
    allHearingInstrumentsInPairing
}
