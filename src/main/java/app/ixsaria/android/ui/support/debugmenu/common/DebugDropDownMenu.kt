/*
 * Draws one debug settings row with a title from a string resource and a text button showing the
 * current value, which opens a dropdown of the given entries. Picking an entry closes the menu and
 * passes that entry to onValueChanged. The caller owns the selection: the button text changes only
 * when a new selectedValue is passed back in. Each entry is labelled with its toString().
 */
package app.ixsaria.android.ui.support.debugmenu.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** A debug menu row: its title, and the selected value, which opens a menu of [entries]. */
@Composable
fun <T> DebugDropDownMenu(
    @StringRes titleResId: Int,
    selectedValue: String,
    entries: List<T>,
    modifier: Modifier = Modifier,
    onValueChanged: (T) -> Unit
) {
    // Open state is kept only in this composition with remember and starts closed; it is not
    // restored after recreation.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the title all width not taken by the button, so a long title cannot
        // push the button off the row.
        Text(text = stringResource(titleResId), modifier = Modifier.weight(1f))
        // The Box anchors the DropdownMenu to the button, so the menu opens where the button is.
        Box {
            TextButton(onClick = { expanded = true }) { Text(text = selectedValue) }
            // A tap outside or a back press only closes the menu and reports no value; with an
            // empty entries list the menu opens with no items.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                entries.forEach { entry ->
                    DropdownMenuItem(
                        text = { Text(text = entry.toString()) },
                        onClick = {
                            expanded = false
                            onValueChanged(entry)
                        }
                    )
                }
            }
        }
    }
}
