/*
 * Shows a divider followed by a row with a label and a switch, as one lazy-list entry. The switch
 * reads isSaveDebugDataAllowed and passes each toggle to changeLogWritePermissions on the
 * fragment's view model. It never writes the state itself, so it flips only once that state is
 * updated.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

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

@Composable
internal fun LazyItemScope.DebugHealthDataUploadWriteToFilesItem(
    textTypography: TextStyle,
    fragment: DebugHealthDataUploadFragment,
    isSaveDebugDataAllowed: State<Boolean>
) {
    Divider(
        modifier = Modifier
            .padding(vertical = FenixSpaces.spacing8dp)
    )
    // The row fills the width and the label takes weight 1f, so the switch stays at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = FenixSpaces.spacing8dp)
            .padding(horizontal = FenixSpaces.spacing16dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.debugmenu_health_data_write_to_files),
            modifier = Modifier.weight(1f),
            style = textTypography
        )
        // Reading value here makes this item recompose whenever the state changes.
        Switch(checked = isSaveDebugDataAllowed.value, onCheckedChange = {
            fragment.viewModel.changeLogWritePermissions(it)
        })
    }
}
