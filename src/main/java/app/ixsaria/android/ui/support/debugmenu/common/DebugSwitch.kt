/*
 * Draws one debug settings row with a title from a string resource and the app's Switch. The
 * switch is fully controlled by the caller: each toggle is reported through onCheckedChange, and
 * the shown state changes only when a new checked value is passed back in.
 */
package app.ixsaria.android.ui.support.debugmenu.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.compose.common.views.Switch

/** A debug menu row: its title, and a switch that reports each change. */
@Composable
fun DebugSwitch(
    @StringRes titleResId: Int,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) lets the title use whatever width the switch leaves free.
        Text(text = stringResource(titleResId), modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
