package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.Switch
import app.ixsaria.android.compose.fenixdesign.FenixSpaces

/** List item with a switch toggling the "is migrated" flag, followed by a divider. */
class DebugHealthDataUploadItem(
    private val labelTextStyle: TextStyle,
    private val fragment: DebugHealthDataUploadFragment,
    private val isMigrated: State<Boolean>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = FenixSpaces.spacing8dp)
                .padding(horizontal = FenixSpaces.spacing16dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the label all remaining width, pushing the switch to the row's end.
            Text(
                text = stringResource(id = R.string.debugmenu_health_data_uploading_is_migrated),
                style = labelTextStyle,
                modifier = Modifier.weight(1f)
            )
            // The switch only reflects isMigrated; a tap asks the view model to change migration,
            // so the visible state flips when that state updates, not on the tap itself.
            Switch(
                checked = isMigrated.value,
                onCheckedChange = { fragment.viewModel.changeMigration(it) }
            )
        }
        // Emitted after the Row, so it sits below it with 8dp above and below.
        Divider(
            modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp),
        )
    }
}
