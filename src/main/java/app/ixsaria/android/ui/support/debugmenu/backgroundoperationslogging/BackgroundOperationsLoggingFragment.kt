/*
 * Shows a debug screen where background-operation logging can be switched on or off, with a list
 * of the logged events below the switch. The fragment gets its view model through the
 * fragment-scoped viewModels() delegate. In ComposeContent it collects two flows from that view
 * model and passes their current values to EventLogs. EventLogs builds a single lazy list: the
 * switch first, then a header only when entries exist, then one row per entry.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.support.debugmenu.EventLog
import app.ixsaria.android.ui.support.debugmenu.common.DebugSwitch
import app.ixsaria.android.ui.support.debugmenu.common.EventLog
import app.ixsaria.ui.common.extensions.navigateBack

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackgroundOperationsLoggingFragment : Hilt_BackgroundOperationsLoggingFragment() {

    /**
     * Scoped to this fragment, so the same instance, and its flows, survive configuration changes.
     */
    private val viewModel: BackgroundOperationsLoggingViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The back arrow uses a reference to the fragment's navigateBack rather than the
                // Column receiver, hence the qualified this.
                Toolbar(
                    title = stringResource(R.string.debugmenu_background_operations),
                    onBackClick = this@BackgroundOperationsLoggingFragment::navigateBack,
                )

                // Starts as false until the flow first emits, so the switch is drawn unchecked for
                // that moment.
                val isEnabled by viewModel.isBackgroundOperationsLoggingEnabledFlow.collectAsState(false)
                // Starts as an empty list, so the header stays hidden until the first emission
                // arrives.
                val logs = viewModel.debugLogItemsFlow.collectAsState(emptyList()).value

                EventLogs(isEnabled, logs)
            }
        }
    }

    @Composable
    private fun EventLogs(isEnabled: Boolean, list: List<EventLog>) {
        LazyColumn(
            modifier = Modifier.padding(FenixSpaces.spacing16dp),
        ) {
            item {
                DebugSwitch(
                    titleResId = R.string.debugmenu_background_operations_enable,
                    checked = isEnabled,
                    onCheckedChange = { viewModel.changeBackgroundOperationsLoggingEnabled(it) },
                )
            }

            // With no entries the screen shows only the switch. For example, a list of size 0
            // skips the divider and title, and items(0) adds nothing.
            if (list.isNotEmpty()) {
                item {
                    Column {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                start = FenixSpaces.spacing16dp,
                                end = FenixSpaces.spacing16dp,
                                top = FenixSpaces.spacing16dp,
                            ),
                            thickness = 0.5.dp,
                        )

                        Text(
                            text = stringResource(R.string.debugmenu_background_operations_registered),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(FenixSpaces.spacing16dp),
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 22.sp,
                                lineHeight = 28.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
            }

            // Rows are addressed by index with no keys, so Compose tracks them by position within
            // the list.
            items(list.size) {
                list[it].EventLog()
            }
        }
    }
}
