/*
 * Builds the hearing-aid finder screen: a toolbar, an on/off switch for the feature, a map of the
 * left and right aids, and a half-expandable bottom sheet with their details. The screen
 * composable owns the shared selection state: the current selected side, the side to zoom to, and
 * whether the map is centered. It passes that state to the map, the pin click listener and the
 * sheet content. Selecting a side, from a pin or from the sheet, goes through
 * handleHiSideSelected. That function updates the zoom target at once and the selected side after
 * a delay. Scrolling or zooming the map hides the sheet, and an effect shows it again once it has
 * fully hidden.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import app.ixsaria.android.compose.common.shapes.rounded8dp
import app.ixsaria.android.compose.common.views.SwitchCard
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addSwitchViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.android.ui.devices.hifinder.map.MapScrollAndZoomListener
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tags placed on the screen root and on the map column so UI tests can find them.
 */
internal const val TEST_TAG_FIND_MY_HEARING_AIDS_SCREEN = "find_my_hearing_aids_screen"
internal const val TEST_TAG_HEARING_AIDS_MAP = "hearing_aids_map"

/**
 * A private anonymous object, so its properties can be read directly as
 * sizes.noInternetConnectionIconSize within this file.
 */
private val sizes =
    object {
        val noInternetConnectionIconSize = 24.dp
    }

/**
 * Creates all selection and sheet state once with remember, wires it into the map listeners and
 * the sheet content, and renders the map content inside the scaffold.
 */
@Composable
fun FindMyHearingAidsScreen(
    onBackClicked: () -> Unit,
    findMyHearingAidsSettings: FindMyHearingAidsSettings,
    onFirstLayout: () -> Unit,
    deviceCurrentLocation: LocationInfo?,
    leftHiInformation: MapHiInformation?,
    rightHiInformation: MapHiInformation?,
    rssiObservingConfig: RssiObservingConfig,
    onSideSelected: (HiSide?, Boolean) -> Unit,
    isInternetAvailable: Boolean,
) {
    val scope = rememberCoroutineScope()
    // The sheet starts half expanded rather than hidden or fully expanded.
    val bottomSheetState = rememberHalfExpandableBottomSheetState(BottomSheetState.HalfExpanded)

    // Starts at 0. It is handed to the scaffold through BottomSheetConfiguration and passed down
    // to the map as a read-only IntState.
    val sheetVisibleHeight = remember { mutableIntStateOf(0) }
    // The side the sheet treats as selected. handleHiSideSelected changes it only after
    // CHANGE_SELECTED_SIDE_DELAY, so it lags behind selectedSideToZoomTo.
    val validSelectedSide = remember { mutableStateOf<HiSide?>(null) }
    val selectedSideToZoomTo = remember { mutableStateOf<HiSide?>(null) }
    val isMapCentered = remember { mutableStateOf(false) }
    // True only when both parts hold. For example, if the map is centered and the zoom target is
    // LEFT, this is true; if the zoom target is null, or centering was reset, it is false.
    val canZoomToSelectedHiPin = remember { derivedStateOf { isMapCentered.value && selectedSideToZoomTo.value != null } }

    // Binds the screen's state objects so callers only pass the chosen side.
    fun handleHiSideSelected(side: HiSide?) = handleHiSideSelected(
        validSelectedSide, selectedSideToZoomTo, rssiObservingConfig, bottomSheetState, scope, isMapCentered, side,
    )

    // Remembered without keys, so the listener keeps the first onSideSelected and
    // rssiObservingConfig it was built with.
    val mapPinOnClickListener =
        remember {
            MapPinOnClickListener(
                onSideSelected, validSelectedSide, selectedSideToZoomTo, rssiObservingConfig,
                bottomSheetState, scope, isMapCentered,
            )
        }

    // Any map scroll or zoom hides the details sheet; the effect below brings it back.
    val mapScrollAndZoomListener =
        remember {
            MapScrollAndZoomListener(
                areActionsBlocked = false,
                onScrollAction = {
                    scope.launch { bottomSheetState.hide() }
                },
                onZoomAction = {
                    scope.launch { bottomSheetState.hide() }
                },
            )
        }

    // Runs whenever the sheet's target changes. It calls show() only when the target and the
    // settled value are both Hidden, so not while a hide is still animating.
    LaunchedEffect(bottomSheetState.targetValue) {
        if (bottomSheetState.targetValue == BottomSheetState.Hidden &&
            bottomSheetState.settledValue == BottomSheetState.Hidden
        ) {
            bottomSheetState.show()
        }
    }

    // Shared by the scaffold, which receives the sheet's interactions, and by the zoom helper
    // below, which watches it for drags.
    val detailsBottomSheetInteractionSource = remember { MutableInteractionSource() }

    ZoomToSelectedPinWhenHalfExpandingDetailsBottomSheet(
        detailsBottomSheetInteractionSource,
        validSelectedSide,
        bottomSheetState,
        selectedSideToZoomTo,
    )

    // Built inside a BoxScope lambda so the scaffold decides where it is placed; it reads
    // rssiValue on every recomposition of the sheet.
    val sheetContent: @Composable BoxScope.() -> Unit = {
        val rssiValue = rssiObservingConfig.rssiValue

        val onHiSideSelected =
            remember(onSideSelected, rssiObservingConfig, bottomSheetState, scope) {
                { side: HiSide? ->
                    if (side != null) {
                        // The caller is told only about a non-null side, always with false as the
                        // second argument. Deselection (null) only updates local state.
                        onSideSelected(side, false)
                    }
                    handleHiSideSelected(side)
                }
            }

        HiLocationBottomSheetContent(
            bottomSheetState,
            leftHiInformation,
            rightHiInformation,
            validSelectedSide,
            rssiValue,
            onHiSideSelected,
        )
    }

    // The sheet is shown only while the feature setting is enabled.
    HalfExpandableBottomSheetScaffold(
        BottomSheetConfiguration(
            bottomSheetState = bottomSheetState,
            sheetVisibleHeight = sheetVisibleHeight,
            bottomSheetContent = sheetContent,
            showBottomSheet = findMyHearingAidsSettings.isEnabled,
            mutableInteractionSource = detailsBottomSheetInteractionSource,
        ),
        modifier = Modifier.fillMaxSize().setTestTagWithResourceId(TEST_TAG_FIND_MY_HEARING_AIDS_SCREEN),
    ) {
        AppTheme(AppThemeSurfaceType.SMOKED) {
            // A new MapState is built on each recomposition and carries a snapshot of
            // canZoomToSelectedHiPin at that moment.
            FindMyHearingAidsScreenContent(
                onBackClicked,
                MapState(
                    leftHiInformation,
                    rightHiInformation,
                    isMapCentered,
                    selectedSideToZoomTo,
                    canZoomToSelectedHiPin.value,
                ),
                findMyHearingAidsSettings,
                MapConfiguration(
                    deviceCurrentLocation,
                    MapListeners(mapScrollAndZoomListener, mapPinOnClickListener),
                    onFirstLayout,
                ),
                sheetVisibleHeight,
                isInternetAvailable,
                scope,
            )
        }
    }
}

@Composable
fun FindMyHearingAidsScreenContent(
    onBackClicked: () -> Unit,
    mapState: MapState,
    findMyHearingAidsSettings: FindMyHearingAidsSettings,
    mapConfiguration: MapConfiguration,
    sheetVisibleHeight: IntState,
    isInternetAvailable: Boolean,
    coroutineScope: CoroutineScope,
) {
    // These flags are handed to HiFinderMap in MapInitializationState so it can track whether the
    // map needs configuring again.
    val hasMapBeenInitialized = remember { mutableStateOf(false) }
    var lastIsEnabledSetting by remember { mutableStateOf(findMyHearingAidsSettings.isEnabled) }
    val hasFeatureStateBeenChanged = remember { mutableStateOf(false) }
    val isActualMapSettingStateConfigured = remember { mutableStateOf(false) }
    // The feature was toggled: the map has to be set up again
    if (lastIsEnabledSetting != findMyHearingAidsSettings.isEnabled) {
        // Writing state during composition triggers another pass. Because lastIsEnabledSetting is
        // updated first, that pass sees equal values and does not reset again. For example,
        // switching the setting from true to false sets hasFeatureStateBeenChanged, clears
        // isActualMapSettingStateConfigured and un-centers the map once.
        lastIsEnabledSetting = findMyHearingAidsSettings.isEnabled
        hasFeatureStateBeenChanged.value = true
        isActualMapSettingStateConfigured.value = false
        mapState.isMapCentered.value = false
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(
            modifier = Modifier.padding(horizontal = Dimens.contentSpacingSmallest),
            title = stringResource(R.string.findmyhearingaids_title),
            onBackClick = onBackClicked,
            infoButton = null,
        )
        // weight(1f) gives this column all the height left below the toolbar.
        Column(
            modifier = Modifier.weight(1f).padding(top = Dimens.contentSpacingMediumLarge),
        ) {
            LocationTrackingToggle(
                findMyHearingAidsSettings.isEnabled,
                findMyHearingAidsSettings.onSwitchChanged,
            )
            if (!findMyHearingAidsSettings.isEnabled) {
                HiFinderDisabledDescription()
            }
            // No constraints are given, so the map and the warning share the same top-start origin
            // and the warning is drawn over the map.
            ConstraintLayout {
                Column(Modifier.setTestTagWithResourceId(TEST_TAG_HEARING_AIDS_MAP)) {
                    HiFinderMap(
                        MapInitializationState(
                            findMyHearingAidsSettings.isEnabled,
                            hasMapBeenInitialized,
                            hasFeatureStateBeenChanged,
                            isActualMapSettingStateConfigured,
                        ),
                        mapConfiguration,
                        mapState,
                        sheetVisibleHeight,
                        coroutineScope,
                    )
                }
                // The offline warning appears only while the feature is on; with the feature off,
                // the map setup does not depend on network state here.
                if (!isInternetAvailable && findMyHearingAidsSettings.isEnabled) {
                    NoInternetConnectionWarning()
                }
            }
        }
    }
}

/**
 * The description scrolls vertically so long translations stay readable in little space.
 */
@Composable
private fun HiFinderDisabledDescription() {
    Text(
        text = stringResource(R.string.findmyhearingaids_switch_disabled_description),
        modifier =
            Modifier
                .padding(
                    start = Dimens.contentSpacingMediumSmall,
                    end = Dimens.contentSpacingMediumSmall,
                )
                .verticalScroll(rememberScrollState()),
        style = MaterialTheme.typography.body2,
    )
}

/**
 * Padding is applied before background, so the error-colored rounded box is inset from the edges
 * by the padding. The icon and title are tinted with the theme's onPrimaryError color.
 */
@Composable
private fun NoInternetConnectionWarning() {
    Box(
        modifier =
            Modifier.padding(
                horizontal = Dimens.contentSpacingSmallLarge,
                vertical = Dimens.contentSpacingExtraSmall,
            ).background(
                color = LocalAppTheme.current.colors["primaryError"],
                shape = rounded8dp(),
            ).wrapContentHeight().fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.padding(vertical = Dimens.contentSpacingSmall).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = Illustrations.hiFinderNoInternet,
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = Dimens.contentSpacingMediumSmall)
                        .size(sizes.noInternetConnectionIconSize),
                colorFilter = ColorFilter.tint(LocalAppTheme.current.colors["onPrimaryError"]),
            )
            Text(
                text = stringResource(R.string.findmyhearingaids_no_internet_connection_title),
                modifier = Modifier.padding(vertical = Dimens.contentSpacingSmall),
                color = LocalAppTheme.current.colors["onPrimaryError"],
                style = MaterialTheme.typography.body2Medium,
            )
        }
    }
}

/**
 * isEnabled = true keeps the switch always interactive; the setting only drives its checked state.
 * The padding calls add up, giving 16dp left and right, 12dp on top and 12 + 24 = 36dp below.
 */
@Composable
private fun LocationTrackingToggle(
    isEnabled: Boolean,
    onSwitchChanged: (Boolean) -> Unit,
) {
    SwitchCard(
        stringResId = R.string.findmyhearingaids_switch_title,
        isEnabled = true,
        isChecked = isEnabled,
        onCheckChanged = onSwitchChanged,
        modifier =
            Modifier.addSwitchViewTestTag("hd_finder")
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp)
                .padding(vertical = FenixSpaces.spacing12dp)
                .padding(bottom = FenixSpaces.spacing24dp)
                .setTestTagsAsResourceId(),
    )
}

/**
 * Re-targets the map zoom after the user drags the sheet back to half expanded while a side is
 * selected. It uses a flag that is set when a drag starts and cleared once the zoom target has
 * been reassigned.
 */
@Composable
private fun ZoomToSelectedPinWhenHalfExpandingDetailsBottomSheet(
    detailsBottomSheetInteractionSource: MutableInteractionSource,
    selectedSide: MutableState<HiSide?>,
    bottomSheetState: HalfExpandableBottomSheetState,
    selectedSideToZoomTo: MutableState<HiSide?>,
) {
    // True while the sheet's interaction source reports an active drag.
    val isDraggingBottomSheet by detailsBottomSheetInteractionSource.collectIsDraggedAsState()

    // Remembers that a drag began with a selection, so settling without a prior drag does not
    // trigger a zoom.
    val wasPreviouslyDraggingBottomSheet = remember { mutableStateOf(false) }
    val isDetailsBottomSheetHalfExpandingSettled by remember {
        derivedStateOf {
            // Becomes true only after a drag has ended with the sheet heading to HalfExpanded and
            // a side still selected.
            selectedSide.value != null &&
                bottomSheetState.targetValue == BottomSheetState.HalfExpanded &&
                wasPreviouslyDraggingBottomSheet.value && !isDraggingBottomSheet
        }
    }

    // Only sets the flag; it is cleared in the effect below once the zoom has been requested.
    LaunchedEffect(isDraggingBottomSheet) {
        if (selectedSide.value != null && isDraggingBottomSheet) {
            wasPreviouslyDraggingBottomSheet.value = true
        }
    }

    LaunchedEffect(isDetailsBottomSheetHalfExpandingSettled) {
        if (isDetailsBottomSheetHalfExpandingSettled) {
            wasPreviouslyDraggingBottomSheet.value = false
            // Reassigning the side makes the map zoom to the selected pin again, even if it is
            // unchanged.
            selectedSideToZoomTo.value = selectedSide.value
        }
    }
}

/**
 * Reads the previous selection, updates the zoom target and the RSSI observer right away, makes
 * sure the sheet is showing, then commits the new selection and the centering flag after a delay.
 * The show() call and the delayed update run as separate coroutines in the same scope.
 */
internal fun handleHiSideSelected(
    validSelectedSide: MutableState<HiSide?>,
    selectedSideToZoomTo: MutableState<HiSide?>,
    rssiObservingConfig: RssiObservingConfig,
    bottomSheetState: HalfExpandableBottomSheetState,
    scope: CoroutineScope,
    isMapCentered: MutableState<Boolean>,
    side: HiSide?,
) {
    // Worked cases: from null to LEFT, centering is needed, so isMapCentered later becomes false.
    // From LEFT to RIGHT, it is not needed, so isMapCentered becomes true and zooming is allowed.
    // From LEFT to null, centering is needed again.
    val needsMapCentering = validSelectedSide.value == null || side == null
    if (side != null) {
        selectedSideToZoomTo.value = side
        rssiObservingConfig.onHiSelected(side)
    } else {
        // On deselection, the zoom target falls back to the last committed side.
        // canZoomToSelectedHiPin stays false, though, because the delayed step below clears
        // isMapCentered.
        selectedSideToZoomTo.value = validSelectedSide.value
        rssiObservingConfig.onNoHiSelected()
    }
    // The sheet is shown only if it is not already half expanded, so a visible sheet is not moved.
    if (!bottomSheetState.isHalfExpanded) {
        scope.launch { bottomSheetState.show() }
    }
    // The selection is applied with a delay so the sheet can settle first
    scope.launch {
        // The new side and the centering flag change together after this wait, so
        // canZoomToSelectedHiPin is computed once from both.
        delay(FindMyHearingAidsScreenConstants.CHANGE_SELECTED_SIDE_DELAY)
        validSelectedSide.value = side
        isMapCentered.value = !needsMapCentering
    }
}
