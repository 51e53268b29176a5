/*
 * Builds a Compose debug screen for hearing-aid location features: two switches, editable latitude
 * and longitude fields for the left and right sides, and a bottom sheet listing location history.
 * Values flow from the fragment's view model into the composables through collectAsState or plain
 * property reads. Each user action goes back as a view-model call (the change methods,
 * updateCoordinate, switchTo), so the view model holds every shown value and the composables only
 * render it. The one piece of local UI state is whether the history sheet is open; it lives in
 * ComposeContent and reaches the children as callbacks.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.viewModels

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.support.debugmenu.common.DebugSwitch
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.extensions.navigateBack

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FindMyHearingAidsDebugMenuFragment : Hilt_FindMyHearingAidsDebugMenuFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its values survive recomposition and
     * configuration changes for as long as the fragment lives.
     */
    private val viewModel: FindMyHearingAidsDebugMenuViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // rememberSaveable keeps the open or closed state of the history sheet across
            // configuration changes, and mutableStateOf makes every change to it trigger
            // recomposition.
            var showLocationHistory by rememberSaveable { mutableStateOf(false) }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Toolbar(
                    title = stringResource(R.string.debugmenu_findmyhearingaids),
                    onBackClick = { navigateBack() },
                )

                // collectAsState needs a starting value, so until the flows emit both switches
                // show off. The empty map makes every side's coordinate fields disabled.
                val isMockingHisLocationEnabled by viewModel.isMockingHisLocationEnabledFlow.collectAsState(false)
                val isHiFinderWhitelistDeactivated by viewModel.isHiFinderWhitelistDeactivatedFlow.collectAsState(false)
                val locationChangingEnabled by viewModel.locationChangingEnabledFlow.collectAsState(emptyMap())

                // The coordinates are read straight from view-model properties, not collected from
                // a flow, so the fields show whatever those properties hold when this composes.
                HiFinderScreen(
                    mockHisLocation = isMockingHisLocationEnabled,
                    whitelistDeactivated = isHiFinderWhitelistDeactivated,
                    locationChangingEnabled = locationChangingEnabled,
                    leftHiLatitude = viewModel.leftHiLatitude,
                    leftHiLongitude = viewModel.leftHiLongitude,
                    rightHiLatitude = viewModel.rightHiLatitude,
                    rightHiLongitude = viewModel.rightHiLongitude,
                    showLocationHistory = { showLocationHistory = true },
                )
            }

            // The sheet is composed beside the Column, not inside it, and only while the flag is
            // true. Both the sheet's own dismissal and the close icon clear the flag, which
            // removes the sheet.
            if (showLocationHistory) {
                DynamicBottomSheet(onDismiss = { showLocationHistory = false }) {
                    composeContentSheet(dismiss = { showLocationHistory = false })
                }
            }
        }
    }

    /**
     * The ColumnScope receiver is what allows align(Alignment.CenterHorizontally) on the divider
     * below.
     */
    @Composable
    private fun ColumnScope.HiFinderScreen(
        mockHisLocation: Boolean,
        whitelistDeactivated: Boolean,
        locationChangingEnabled: Map<HiSide, Boolean>,
        leftHiLatitude: String?,
        leftHiLongitude: String?,
        rightHiLatitude: String?,
        rightHiLongitude: String?,
        showLocationHistory: () -> Unit,
    ) {
        // One horizontal padding is shared by the switches, the coordinate rows and the history
        // card so their edges line up.
        val modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp)
        DebugSwitch(
            R.string.debugmenu_findmyhearingaids_deactivate_whitelist,
            whitelistDeactivated,
            modifier = modifier,
            onCheckedChange = {
                viewModel.changeIsHiFinderWhitelistDeactivated(it)
            },
        )
        // fillMaxWidth(0.3f) makes the divider span 30% of the width, and align centres it between
        // the two switches.
        Divider(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .padding(vertical = FenixSpaces.spacing8dp)
                .align(Alignment.CenterHorizontally),
        )
        DebugSwitch(
            R.string.debugmenu_findmyhearingaids_mock_his_location,
            mockHisLocation,
            modifier = modifier,
            onCheckedChange = {
                viewModel.changeMockingStateOfHisLocation(it)
            },
        )
        Text(
            stringResource(R.string.debugmenu_findmyhearingaids_mock_his_text),
            modifier = Modifier.padding(FenixSpaces.spacing16dp),
        )
        // Both fields use weight(1f) inside the row, so latitude and longitude split the row width
        // equally.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            LocationCoordinate(
                locationChangingEnabled,
                R.string.debugmenu_findmyhearingaids_left_latitude,
                isLatitude = true,
                HiSide.LEFT,
                leftHiLatitude,
            )
            LocationCoordinate(
                locationChangingEnabled,
                R.string.debugmenu_findmyhearingaids_left_longitude,
                isLatitude = false,
                HiSide.LEFT,
                leftHiLongitude,
            )
        }
        // Under each pair, a selectable "latitude, longitude" line lets the values be copied as
        // one string.
        CoordinatesFormated(leftHiLatitude, leftHiLongitude)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            LocationCoordinate(
                locationChangingEnabled,
                R.string.debugmenu_findmyhearingaids_right_latitude,
                isLatitude = true,
                HiSide.RIGHT,
                rightHiLatitude,
            )
            LocationCoordinate(
                locationChangingEnabled,
                R.string.debugmenu_findmyhearingaids_right_longitude,
                isLatitude = false,
                HiSide.RIGHT,
                rightHiLongitude,
            )
        }
        CoordinatesFormated(rightHiLatitude, rightHiLongitude)
        ShowHistoryButton(modifier, showLocationHistory)
    }

    @Composable
    private fun ShowHistoryButton(
        modifier: Modifier,
        showLocationHistory: () -> Unit,
    ) {
        // The whole card is clickable and only runs the callback, which sets the sheet flag in
        // ComposeContent.
        Card(
            cardStyle = CardStyle.Legacy(),
            modifier = modifier
                .fillMaxWidth()
                .clickable { showLocationHistory() },
        ) {
            ShowHistoryButtonContent()
        }
    }

    @Composable
    private fun CoordinatesFormated(
        leftHiLatitude: String?,
        leftHiLongitude: String?,
    ) {
        SelectionContainer {
            CoordinatesFormatedText(leftHiLatitude, leftHiLongitude)
        }
    }

    /**
     * The RowScope receiver is needed for Modifier.weight on the text field.
     */
    @Composable
    private fun RowScope.LocationCoordinate(
        locationChangingEnabled: Map<HiSide, Boolean>,
        @StringRes labelRes: Int,
        isLatitude: Boolean,
        side: HiSide,
        value: String?,
    ) {
        // A null value shows an empty field. Each keystroke sends the raw text with its side and
        // axis to updateCoordinate, and the field then shows what the view model holds. The field
        // is enabled only when the map holds exactly true for that side; a missing key or false
        // disables it. KeyboardType.Number only requests a numeric keyboard and does not filter
        // the typed text.
        OutlinedTextField(
            value = value ?: "",
            onValueChange = {
                viewModel.updateCoordinate(side, isLatitude, it)
            },
            modifier = Modifier.weight(1f),
            enabled = locationChangingEnabled[side] == true,
            label = { LocationCoordinateLabel(labelRes) },
            placeholder = { LocationCoordinatePlaceholder() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }

    /**
     * Draws the sheet: a header with a close icon, a tab row, then the list. selectedTab is a
     * zero-based index, so 1 marks the second tab.
     */
    @Composable
    fun ShowLocationHistory(
        list: List<HiLocationInfo>,
        selectedTab: Int,
        dismiss: () -> Unit,
    ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(R.string.debugmenu_findmyhearingaids_location_history_title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = FenixSpaces.spacing8dp),
                    style = MaterialTheme.typography.h2,
                )
                // The close icon calls the same dismiss callback as the sheet's own dismissal.
                Icon(
                    Icons.close,
                    contentDescription = null,
                    modifier = Modifier.clickable { dismiss() },
                )
            }

            TabRow(selectedTabIndex = selectedTab) {
                ShowLocationHistoryTabs(selectedTab)
            }

            LazyColumn {
                // For an empty list only the description item appears, because items(list) then
                // adds nothing.
                if (list.isEmpty()) {
                    item {
                        ShowLocationHistoryEmptyText()
                    }
                }
                items(list) { locationInfo ->
                    ShowLocationHistoryItem(locationInfo)
                }
            }
    }

    /** The history sheet's content: the selected side's locations. */
    @Composable
    private fun composeContentSheet(dismiss: () -> Unit) {
        // The list starts empty until the flow emits, so the sheet briefly shows the empty-state
        // text.
        val list by viewModel.debugHiLocationItemsFlow.collectAsState(emptyList())
        // collectAsState is called with no initial value, which requires filterTabFlow to be a
        // StateFlow; its current value is the selected tab.
        val selectedTab by viewModel.filterTabFlow.collectAsState()
        // A switchTo call from a tab updates filterTabFlow, and this function then recomposes with
        // the new selection and whatever list the view model now emits.
        ShowLocationHistory(list, selectedTab, dismiss)
    }

    @Composable
    private fun ShowHistoryButtonContent() {
        Text(
            stringResource(R.string.debugmenu_findmyhearingaids_location_history_title),
            modifier = Modifier.padding(FenixSpaces.spacing16dp),
        )
    }

    @Composable
    private fun CoordinatesFormatedText(latitude: String?, longitude: String?) {
        // orEmpty turns null into an empty string. For example, a null latitude with longitude
        // "8.4" renders ", 8.4", and both null render ", ".
        Text(
            "${latitude.orEmpty()}, ${longitude.orEmpty()}",
            modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
        )
    }

    @Composable
    private fun LocationCoordinateLabel(@StringRes labelRes: Int) = Text(stringResource(labelRes))

    @Composable
    private fun LocationCoordinatePlaceholder() =
        Text(stringResource(R.string.debugmenu_findmyhearingaids_coordinates_placeholder))

    /** One tab per side, in HiSide order; a tap shows that side's history. */
    @Composable
    private fun ShowLocationHistoryTabs(selectedTab: Int) {
        // The position in this list is the index passed to switchTo and compared with selectedTab.
        // Index 0 uses the left title and index 1 the right title.
        listOf(
            R.string.debugmenu_findmyhearingaids_location_history_left_title,
            R.string.debugmenu_findmyhearingaids_location_history_right_title,
        ).forEachIndexed { index, title ->
            Tab(
                selected = selectedTab == index,
                onClick = { viewModel.switchTo(index) },
                text = { Text(stringResource(title)) },
            )
        }
    }

    @Composable
    private fun ShowLocationHistoryEmptyText() = Text(
        stringResource(R.string.debugmenu_findmyhearingaids_location_history_description),
        modifier = Modifier.padding(vertical = FenixSpaces.spacing16dp),
    )

    @Composable
    private fun ShowLocationHistoryItem(locationInfo: HiLocationInfo) {
        Column(modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp)) {
            Text(locationInfo.timestamp, style = MaterialTheme.typography.h2)
            Text("${locationInfo.latitude}, ${locationInfo.longitude}")
            // latLongDms is passed as the format argument of the string resource, so the resource
            // supplies the surrounding wording.
            Text(stringResource(R.string.debugmenu_findmyhearingaids_location_dms_template, locationInfo.latLongDms))
        }
    }
}
