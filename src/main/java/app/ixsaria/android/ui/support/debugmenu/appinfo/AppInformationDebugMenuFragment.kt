/*
 * Renders a Compose debug screen that shows reminder notification state, transferred rendezvous
 * IDs and per-device details from the view model's flows. It also lets the user copy single values
 * or start token registration. ComposeContent collects three flows into state and passes them to
 * AppInformationScreen. That screen builds a lazy list from the smaller composables below, most of
 * which end in LabelValue rows. The copy buttons write to a clipboard manager that is looked up
 * only when it is first used.
 */
package app.ixsaria.android.ui.support.debugmenu.appinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body1
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.ui.common.extensions.navigateBack
import com.galvemex.mobilesdk.services.common.PrivateLabel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppInformationDebugMenuFragment : Hilt_AppInformationDebugMenuFragment() {
    private val viewModel: AppInformationDebugMenuViewModel by viewModels()
    /**
     * This is lazy because requireContext throws before the fragment is attached. The first read
     * happens inside a copy button's onClick, when the fragment is attached and showing.
     */
    private val clipboard: ClipboardManager by lazy { requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // The initial values let the first frame draw before any emission. An empty ID list
            // joins to "", which LabelValue shows as "-", and an empty device list draws no device
            // sections.
            val hiInformation by viewModel.hiInformationFlow.collectAsState(initial = emptyList())
            val transferredIds by viewModel.transferredIdsFlow.collectAsState(initial = emptyList())
            // Until the flow emits, the screen uses the NotificationInformation constructor
            // defaults.
            val information by viewModel.notificationInformationFlow.collectAsState(initial = AppInformationDebugMenuViewModel.NotificationInformation())
            AppInformationScreen(transferredIds, hiInformation, information)
        }
    }

    @Composable
    private fun AppInformationScreen(
        transferredIds: List<String>,
        hiInformation: List<HiInformationRequestData>,
        information: AppInformationDebugMenuViewModel.NotificationInformation,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Toolbar(
                title = stringResource(R.string.debugmenu_app_information),
                onBackClick = this@AppInformationDebugMenuFragment::navigateBack
            )
            // Rows appear in this order: notification section, transferred IDs, one block per
            // device, then the register button.
            LazyColumn(modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp, vertical = FenixSpaces.spacing8dp)) {
                item { NotificationInformationScreen(information) }
                // All IDs are put into one value separated by newlines, so a single copy tap
                // copies the whole list.
                item { LabelValue("Transferred Rendezvous IDs", transferredIds.joinToString("\n")) }
                // Each device block draws its own coloured header, so blocks are told apart by
                // side rather than by list position.
                items(hiInformation) { HiInformationItem(it) }
                item {
                    // The click only calls the view model. The enabled state is read from the view
                    // model's flag each time this item composes.
                    Button(onClick = { viewModel.registerTokens() }, enabled = viewModel.registerButtonEnabled) {
                        Text("Register Fenix tokens")
                    }
                }
            }
        }
    }

    @Composable
    private fun NotificationInformationScreen(information: AppInformationDebugMenuViewModel.NotificationInformation) {
        Text(
            text = stringResource(CommonR.string.devices_category_notifications_and_reminders),
            modifier = Modifier.padding(bottom = FenixSpaces.spacing8dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        // The first block shows cleaning reminder data under the reminders title. The OTA block
        // below follows the same pattern.
        SingleNotificationInformation(
            stringResource(CommonR.string.devices_card_reminders_title),
            information.cleaningReminderDisplayTimestamp,
            information.cleaningReminderActive
        )
        Spacer(Modifier.height(FenixSpaces.spacing16dp))
        SingleNotificationInformation(
            "OTA",
            information.otaFirmwareUpdateIsAvailableReminderDisplayTimestamp,
            information.otaReminderActive
        )
        // This thinner divider separates the whole notification section from the ID row that
        // follows.
        HorizontalDivider(modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp), thickness = 1.dp)
    }

    @Composable
    private fun SingleNotificationInformation(title: String, timestamp: String?, isActive: Boolean) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
        Spacer(Modifier.height(FenixSpaces.spacing4dp))
        // Copy buttons are hidden for these rows. A null timestamp is shown as "-".
        LabelValue("Timestamp", timestamp, false)
        LabelValue("OS scheduled", if (isActive) "Yes" else "No", false)
    }

    @Composable
    private fun HiInformationItem(data: HiInformationRequestData) {
        // Uppercasing makes the match case-insensitive, so "Left" and "left" both pick LEFT. Any
        // other value, including "", "right" or a misspelling, falls into the RIGHT branch.
        val side = data.side.uppercase()
        val hiSide: HiSide
        if (side == "LEFT") {
            hiSide = HiSide.LEFT
            Header(hiSide, Color.Blue, TextAlign.Start)
        } else {
            hiSide = HiSide.RIGHT
            Header(hiSide, Color.Red, TextAlign.End)
        }

        LabelValue("Serial Number", data.serialNumber)
        LabelValue("Rendezvous ID", data.rendezvousId)
        LabelValue("Distributor", data.distributor)
        LabelValue("FW Version", data.firmwareVersion)
        LabelValue("HI Label", data.hiLabel)
        // The string is parsed as an index into PrivateLabel's declared order. Non-numeric text
        // such as "Private Label Example" gives null, and the row is left out entirely. A number
        // outside the enum's range, such as "-1", still shows the row, but with "-" as the value.
        data.privateLabel.toIntOrNull()?.let { privateLabelIndex ->
            LabelValue("Private Label", PrivateLabel.values().getOrNull(privateLabelIndex)?.name)
        }
        LabelValue("Main Brand", data.mainBrand)
        LabelValue("HI Type", data.hiType)
        LabelValue("New Pairing", data.newPairing.toString())
    }

    /**
     * The text fills the full width so that textAlign can place LEFT at the start and RIGHT at the
     * end. The divider below uses the same colour as the text.
     */
    @Composable
    private fun Header(side: HiSide, color: Color, textAlign: TextAlign) {
        Text(
            text = side.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = FenixSpaces.spacing16dp),
            color = color,
            textAlign = textAlign
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp),
            thickness = 2.dp,
            color = color
        )
    }

    /**
     * The Row measures the unweighted copy button first. Label and value then split the remaining
     * width 40:60. A null or empty value is displayed as "-". The clip holds the raw value rather
     * than the displayed dash, and its label is the row label.
     */
    @Composable
    private fun LabelValue(label: String, value: String?, showCopyButton: Boolean = true) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                modifier = Modifier.weight(0.4f),
                style = MaterialTheme.typography.body2Medium
            )
            Text(
                text = value?.takeIf { it.isNotEmpty() } ?: "-",
                modifier = Modifier.weight(0.6f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.body2
            )
            if (showCopyButton) {
                IconButton(onClick = {
                    val clip = ClipData.newPlainText(label, value)
                    clipboard.setPrimaryClip(clip)
                }) {
                    Icon(imageVector = Icons.Filled.ContentCopy, contentDescription = "Copy")
                }
            }
        }
    }

    /**
     * The sample device has side "Left", and its copy is changed to "Right", so both header
     * branches are drawn. Its privateLabel is non-numeric, so the Private Label row does not
     * appear in the preview.
     */
    @Preview
    @Composable
    private fun PreviewHiInformationItem() {
        val data = HiInformationRequestData(
            "123456789",
            "rendezvous-123",
            "Distributor Name",
            "Left",
            "1.0.0",
            "HI Label Example",
            "Private Label Example",
            "Main Brand Example",
            "HI Type Example",
            true
        )

        AppInformationScreen(
            listOf("transfer1"),
            listOf(data, data.copy(side = "Right")),
            AppInformationDebugMenuViewModel.NotificationInformation("12. December", "Not set", false, true)
        )
    }
}
