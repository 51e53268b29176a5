/*
 * Shows a form where the user types how many weeks apart cleaning reminders should be, within 1 to
 * 99, and saves it. One piece of remembered text state drives everything. An effect seeds it from
 * `frequency` and then focuses the field. Every edit is passed through `toAllowedFrequency`. The
 * save button reads the state, logs the change and hands the parsed number to `onSaveClicked`.
 */
package app.ixsaria.android.compose.ui.devices.reminders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardShapeType
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.pxToDp
import app.ixsaria.android.compose.fenixdesign.FenixDividerThickness
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.ui.tags.addTextFieldViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.data.extensions.sendCleaningReminderFrequencyChanged
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.ui.common.ui.common.Constants

import kotlinx.coroutines.delay

/**
 * Lower and upper bounds, in weeks, that `toAllowedFrequency` clamps typed input to.
 */
private const val MIN_NUMBER_OF_WEEKS = 1
private const val MAX_NUMBER_OF_WEEKS = 99

/**
 * Takes the stored frequency, which is null when there is none yet, an optional logger and a
 * callback that receives the chosen number of weeks. A null frequency leaves the field empty and
 * does not open the keyboard on its own.
 */
@Composable
fun FrequencyPickerScreen(
    frequency: Int?,
    eventLogger: EventLogger?,
    onSaveClicked: (Int) -> Unit,
) {
    // Starts empty and is overwritten by the effect below. The plain `remember` has no key, so
    // typed text survives recomposition until `frequency` changes.
    var selectedFrequency by
        remember { mutableStateOf(TextFieldValue(text = String.empty())) }
    // Attached to the text field further down; it can only take focus once that field is composed,
    // which is why focus is requested from the effect.
    val focusRequester = remember { androidx.compose.ui.focus.FocusRequester() }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on `frequency`, so a new value replaces whatever the user typed. The caret goes to the
    // end: frequency 12 gives text "12" with the caret at 2.
    LaunchedEffect(key1 = frequency) {
        selectedFrequency = TextFieldValue(
            text = frequency?.toString() ?: String.empty(),
            selection = TextRange(frequency?.toString()?.length ?: 0),
        )

        // With no stored frequency, the field stays empty and unfocused.
        if (frequency == null) return@LaunchedEffect
        // Focus and keyboard wait for this delay; if `frequency` changes meanwhile, the effect is
        // cancelled and restarted from the top.
        delay(Constants.shortDebounceDelay)

        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // `imePadding` lifts the whole column, and with it the save button, above the soft keyboard.
    Column(modifier = Modifier
        .fillMaxSize()
        .imePadding()
        .setTestTagsAsResourceId()
    ) {
        // `weight(1f)` gives the scrolling content all the height the button leaves, keeping the
        // button at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp),
        ) {
            // The current entry is formatted into the info text, so it updates as the user types.
            Text(
                text = stringResource(
                    R.string.reminders_cleaning_reminder_frequency_info_android,
                    selectedFrequency.annotatedString,
                ),
                style = MaterialTheme.typography.body2,
                modifier = Modifier.padding(vertical = FenixSpaces.spacing16dp),
            )

            Card(
                CardStyle.Legacy(shapeType = CardShapeType.ROUNDED_SMALL),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp, vertical = FenixSpaces.spacing20dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label resource holds a "%s" placeholder where the field sits; this shows
                    // the part before it. For "Every %s weeks" it shows "Every". If the resource
                    // has no "%s", this text and the one after the field both show the whole
                    // label.
                    Text(
                        text = stringResource(R.string.reminders_cleaning_reminder_label)
                            .substringBefore("%s")
                            .trim(),
                        style = MaterialTheme.typography.body2Medium,
                        modifier = Modifier.padding(end = FenixSpaces.spacing12dp)
                    )

                    // This is remembered state, so writing to it in onTextLayout recomposes the
                    // box at the width of the current text. The text's own width is read, not the
                    // layout's, which the field's fillMaxWidth stretches to the box.
                    var textWidth by remember { mutableStateOf(0) }
                    // Read here because the `drawBehind` lambda is not composable and cannot
                    // access the theme.
                    val strokeColor = MaterialTheme.colorScheme.onSurface
                    // Box width tracks the text width plus 32dp, so an empty field, whose width is
                    // 0, is still 32dp wide; the underline spans the box.
                    Box(
                        modifier = Modifier
                            .width(textWidth.pxToDp() + FenixSpaces.spacing32dp)
                            .drawBehind {
                                // The line is drawn centred at half a stroke above the bottom, so
                                // the whole stroke stays inside the box and `clipToBounds` does
                                // not cut it.
                                val strokeWidth = FenixDividerThickness.default.toPx()
                                val y = size.height - strokeWidth / 2
                                drawLine(
                                    strokeColor,
                                    start = Offset(0f, y),
                                    end = Offset(size.width, y),
                                    strokeWidth = strokeWidth,
                                )
                            }.clipToBounds()
                    ) {
                        // Every change is replaced by its filtered form before it is stored. Done
                        // hides the keyboard and force-clears focus.
                        BasicTextField(
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .fillMaxWidth()
                                .addTextFieldViewTestTag("frequency_picker"),
                            value = selectedFrequency,
                            onValueChange = { selectedFrequency = it.toAllowedFrequency() },
                            singleLine = true,
                            textStyle = MaterialTheme.typography.body1Medium.copy(
                                textAlign = TextAlign.Center
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus(true)
                                },
                            ),
                            cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
                            onTextLayout = { textWidth = it.multiParagraph.intrinsics.maxIntrinsicWidth.toInt() },
                        )
                    }

                    // The part of the label after the placeholder, for "Every %s weeks" that is
                    // "weeks".
                    Text(
                        text = stringResource(R.string.reminders_cleaning_reminder_label)
                            .substringAfter("%s")
                            .trim(),
                        modifier = Modifier.padding(start = FenixSpaces.spacing12dp),
                        style = MaterialTheme.typography.body2Medium,
                    )
                }
            }
        }

        // Enabled only with non-empty text. That text is either an `Int` rendered by the effect or
        // the digits kept by the filter, so `toInt()` can parse it. The change is logged before
        // the callback, with an empty previous value when there was no frequency.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp)
                .padding(bottom = FenixSpaces.spacing24dp),
            ButtonConfiguration(
                textResId = R.string.renameprogram_save_buttontitle,
                isEnabled = selectedFrequency.annotatedString.isNotEmpty(),
                onClick = {
                    eventLogger?.sendCleaningReminderFrequencyChanged(
                        newFreq = selectedFrequency.annotatedString.toString(),
                        previousFreq = frequency?.toString() ?: String.empty(),
                    )
                    onSaveClicked(
                        selectedFrequency.annotatedString.toString().toInt()
                    )
                },
            ),
        )
    }
}

// Keeps only the digits and limits the number of weeks to the allowed range.
private fun TextFieldValue.toAllowedFrequency(): TextFieldValue {
    // Drops every non-digit, so "1a2" becomes "12"; text with no digits yields null and ends as
    // empty.
    val allowedFrequency = text.let { it.filter { char -> char.isDigit() } }
        .let { it.toIntOrNull() }
        ?.let {
            // "150" is capped to "99", and "0" drops below the minimum and becomes empty. "07"
            // parses to 7 and is shown without the leading zero.
            when {
                it in MIN_NUMBER_OF_WEEKS..MAX_NUMBER_OF_WEEKS -> it.toString()
                it > MAX_NUMBER_OF_WEEKS -> "99"
                else -> String.empty()
            }
        }
        ?: String.empty()

    // The incoming selection is discarded and the caret always goes to the end of the filtered
    // text.
    return TextFieldValue(
        text = allowedFrequency,
        selection = TextRange(allowedFrequency.length),
    )
}
