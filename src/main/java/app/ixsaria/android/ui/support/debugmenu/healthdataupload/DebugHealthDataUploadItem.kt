/*
 * Draws two kinds of lazy-list rows for the health data upload debug screen: a switch row bound to
 * the migration flag, and one editable row per fitness metric offset. Both read state passed in at
 * construction and send user edits to fragment.viewModel; neither row writes back to that state
 * itself. Offset rows keep the typed text in a local remembered state, so the field shows exactly
 * what was typed. Each offset row picks a Done action that either moves focus to the next row or,
 * on the last row, clears focus.
 */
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.ixsaria.domain.models.health.FitnessMetricKind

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
            Text(
                text = stringResource(id = R.string.debugmenu_health_data_uploading_is_migrated),
                style = labelTextStyle,
                modifier = Modifier.weight(1f)
            )
            // The switch position comes only from isMigrated, and a tap just passes the new value
            // to changeMigration; the row changes on screen when that State changes.
            Switch(
                checked = isMigrated.value,
                onCheckedChange = { fragment.viewModel.changeMigration(it) }
            )
        }
        Divider(
            modifier = Modifier.padding(vertical = FenixSpaces.spacing8dp),
        )
    }
}

/**
 * One editable row per metric offset; items and offsetMapDelegate should describe the same map,
 * since index picks from items while the last-row check uses the map's size.
 */
internal class DebugHealthDataUploadOffsetItem(
    private val items: List<Map.Entry<FitnessMetricKind, Int>>,
    private val focusManager: FocusManager,
    private val offsetMapDelegate: MutableState<Map<FitnessMetricKind, Int>>,
    private val textTypography: TextStyle,
    private val fragment: DebugHealthDataUploadFragment,
    private val keyboardOptions: KeyboardOptions
) {

  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    val key = item.key
    val value = item.value
    // Keyed on the current Int value: edits survive recomposition as text, but whenever the
    // entry's value changes the field resets to that value's string, e.g. value 5 shows "5".
    val valueSaver =
        remember(value) {
          mutableStateOf(value.toString())
        }

    // The last row is judged by offsetMapDelegate's size, so only the row at that size minus one
    // gets ClearFocusOnDoneAction.
    val nextFocusAction = if (index == offsetMapDelegate.value.size - 1) {
      remember(focusManager) {
        ClearFocusOnDoneAction(focusManager)
      }
    } else {
      remember(focusManager) {
        MoveFocusDownOnDoneAction(focusManager)
      }
    }

    val columnModifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = FenixSpaces.spacing4dp)
            .padding(horizontal = FenixSpaces.spacing16dp)

    Row(
        modifier = columnModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
      Text(
          modifier = Modifier.weight(1F),
          text = key.name,
          style = textTypography)
      OutlinedTextField(
          value = valueSaver.value,
          modifier = Modifier.width(128.dp),
          onValueChange =
              remember(valueSaver, fragment, key) {
                // Keyed on valueSaver, so when value changes and a new text state is remembered, a
                // new handler is made that writes into that new state rather than the old one.
                OffsetChangeHandler(valueSaver, fragment, key)
              },
          textStyle = textTypography,
          keyboardOptions = keyboardOptions,
          keyboardActions = KeyboardActions(onDone = nextFocusAction),
          singleLine = true,
          maxLines = 1)
    }
  }
}
