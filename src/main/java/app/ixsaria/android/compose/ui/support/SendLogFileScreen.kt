/*
 * Builds the Compose form for sending log files: a required reason dropdown, a comment field with
 * a live length counter, a required consent checkbox and a send button. SendLogFileScreen reads
 * its reason, comment and consent parameters only once, to seed remembered local state. After that
 * it keeps its own state and reports every change through the matching callback. The send button
 * is enabled only when consent is checked, a real reason is chosen and the comment fits
 * MAX_COMMENT_LENGTH. Private helpers draw the dropdown header, each menu item and the comment
 * box, and set the text screen readers announce for each.
 */
package app.ixsaria.android.compose.ui.support

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.drawableId
import app.ixsaria.android.compose.common.shapes.rounded10dp
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Checkbox
import app.ixsaria.android.compose.common.views.CloseToolbarButton
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.pxToDp
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixDividerThickness
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addCheckboxViewTestTag
import app.ixsaria.android.compose.ui.tags.addTextFieldViewTestTag
import app.ixsaria.android.compose.ui.tags.getButtonTestTag
import app.ixsaria.android.ui.support.logfile.SendLogFilesReason
import java.util.Locale

/**
 * The comment limit is inclusive. Text longer than this can still be typed, but it turns the form
 * invalid and red rather than being cut off. The counter, the accessibility strings and the
 * one-time announcement in CommentBox all use this value.
 */
const val MAX_COMMENT_LENGTH = 250

/**
 * Holds an anonymous object of size constants local to this file; only the comment field's minimum
 * height lives here.
 */
private val sizes =
    object {
        val minCommentTextFieldHeight = 140.dp
    }

/**
 * Gives the text shown before any reason is picked. It also serves as a sentinel: the screen and
 * the title row compare the selected string against it to tell whether a real reason has been
 * chosen.
 */
@Composable
private fun placeholderReason() = stringResource(id = R.string.support_send_log_files_field_reason_placeholder)

/**
 * The caller owns persistence through the callbacks, and this composable keeps the live values.
 * Passing new reason, userComment or isConsentGiven values after the first composition has no
 * effect, because each remember below has no key.
 */
@Composable
fun SendLogFileScreen(
    onBackClicked: () -> Unit,
    reason: SendLogFilesReason?,
    onReasonSelected: (SendLogFilesReason) -> Unit,
    userComment: String,
    onCommentEdited: (String) -> Unit,
    isConsentGiven: Boolean,
    onConsentChanged: (Boolean) -> Unit,
    sendLogs: () -> Unit,
) {
    // Opened only by tapping the title row; closed by dismissing the menu or by picking an item.
    var isDropdownExpanded by remember { mutableStateOf(false) }
    val toolbarDescription = stringResource(id = R.string.support_send_log_files_title)
    // The label is resolved on every recomposition, but it is only used to seed selectedReason on
    // the first one.
    val initialReason = reason?.let { stringResource(id = it.reason) } ?: placeholderReason()
    // Stores the selection as its displayed string, not as the enum entry, so selection checks and
    // the sentinel test compare localized strings.
    var selectedReason by remember { mutableStateOf(initialReason) }
    // Puts the cursor after the seeded text: for "abc" the selection is TextRange(3), so typing
    // continues at the end.
    var commentField by remember {
        mutableStateOf(
            TextFieldValue(
                text = userComment,
                selection = TextRange(userComment.length),
            ),
        )
    }
    // Exactly 250 characters is valid and 251 is not. The result drives the counter colour, the
    // field's error styling and canSend.
    val isCommentValid = commentField.text.length <= MAX_COMMENT_LENGTH
    var acknowledged by remember { mutableStateOf(isConsentGiven) }
    // All three conditions must hold. For example, consent checked, reason chosen and a
    // 251-character comment still leaves the button disabled.
    val canSend = acknowledged && selectedReason != placeholderReason() && isCommentValid

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close button hands control back through onBackClicked and does no local cleanup.
        Toolbar(
            title = toolbarDescription,
            backButton = CloseToolbarButton,
            onBackClick = onBackClicked,
        )

        // The form scrolls beneath the fixed toolbar, and imePadding reserves room for the
        // on-screen keyboard so lower controls can still be scrolled into view while typing.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.contentSpacingMediumSmall, vertical = 0.dp)
                    .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is uppercased with the device's default locale and hidden from
            // accessibility, since the title row below supplies its own spoken description.
            Text(
                text =
                    requiredField(id = R.string.support_send_log_files_field_reason_title)
                        .uppercase(Locale.getDefault()),
                modifier =
                    Modifier
                        .padding(top = Dimens.contentSpacingMediumLarge)
                        .fillMaxWidth()
                        .clearAndSetSemantics {},
                style =
                    MaterialTheme.typography.subtitle1.copy(
                        color = LocalAppTheme.current.colors.get("onSurfaceVariantSecondary"),
                    ),
            )

            // The Box anchors the DropdownMenu to the title row so the menu opens over it.
            Box(
                modifier =
                    Modifier
                        .padding(top = Dimens.contentSpacingMediumSmall)
                        .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                DropdownTitleRow(
                    expanded = isDropdownExpanded,
                    selected = selectedReason,
                    onClick = { isDropdownExpanded = true },
                )
                // The menu is as wide as the screen minus Dimens.contentSpacingLarge, taken from
                // the current configuration on each recomposition.
                DropdownMenu(
                    expanded = isDropdownExpanded,
                    onDismissRequest = { isDropdownExpanded = false },
                    modifier =
                        Modifier
                            .width(LocalConfiguration.current.screenWidthDp.dp - Dimens.contentSpacingLarge),
                    containerColor = LocalAppTheme.current.colors.get("surfaceContainer"),
                ) {
                    // Lists one item per enum entry in declaration order. An item counts as
                    // selected when its resolved string equals selectedReason. A click updates the
                    // local label, closes the menu and then notifies the caller.
                    SendLogFilesReason.entries.forEach { item ->
                        val reasonDescription = stringResource(id = item.reason)
                        DropdownItemContent(
                            reasonDescription = reasonDescription,
                            isReasonSelected = selectedReason == reasonDescription,
                            onClick = {
                                selectedReason = reasonDescription
                                isDropdownExpanded = false
                                onReasonSelected(item)
                            },
                        )
                    }
                }
            }

            // Unlike the reason header, this one has no required suffix because the comment may be
            // left empty.
            Text(
                text =
                    stringResource(id = R.string.support_send_log_files_field_comment_title)
                        .uppercase(Locale.getDefault()),
                modifier =
                    Modifier
                        .padding(top = Dimens.contentSpacingSmallest)
                        .fillMaxWidth()
                        .clearAndSetSemantics {},
                style =
                    MaterialTheme.typography.subtitle1.copy(
                        color = LocalAppTheme.current.colors.get("onSurfaceVariantSecondary"),
                    ),
            )

            // Keeps the full TextFieldValue, including selection, locally and forwards only the
            // text to the caller.
            CommentBox(
                value = commentField,
                isValid = isCommentValid,
                onValueChange = {
                    commentField = it
                    onCommentEdited(it.text)
                },
            )

            // Turns red as soon as the comment passes the limit, matching the field's indicator
            // and cursor.
            val counterColor =
                if (isCommentValid) {
                    LocalAppTheme.current.colors.get("onSurfaceSecondary")
                } else {
                    LocalAppTheme.current.colors.get("primaryError")
                }
            // Shows text such as "12/250", or "260/250" when over the limit. It is hidden from
            // accessibility because the field's own description already includes the count.
            Text(
                text = "${commentField.text.length}/$MAX_COMMENT_LENGTH",
                modifier =
                    Modifier
                        .padding(top = Dimens.contentSpacingSmallest)
                        .padding(horizontal = Dimens.contentSpacingMediumSmall)
                        .fillMaxWidth()
                        .clearAndSetSemantics {},
                style = MaterialTheme.typography.body2.copy(color = counterColor),
            )

            HorizontalDivider(
                modifier =
                    Modifier
                        .padding(top = Dimens.contentSpacingLarge, bottom = Dimens.contentSpacingMediumSmall)
                        .fillMaxWidth()
                        .height(height = FenixDividerThickness.default),
            )

            // This string is both the checkbox label and the input to its test tag, and the test
            // tag also reflects the checked state.
            val acknowledgmentText = requiredField(id = R.string.support_send_log_files_field_acknoledgment)
            // A toggle updates the local flag, which feeds canSend, and reports the new value to
            // the caller.
            Checkbox(
                checked = acknowledged,
                onValueChange = {
                    acknowledged = it
                    onConsentChanged(it)
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .addCheckboxViewTestTag(acknowledgmentText, acknowledged),
            ) {
                Text(text = acknowledgmentText)
            }

            // The string is formatted with the limit so it can mention the allowed length.
            val disabledText =
                stringResource(R.string.support_comment_disabled_button_accessibility_android, MAX_COMMENT_LENGTH)
            PrimaryButton(
                modifier =
                    Modifier
                        .padding(top = Dimens.contentSpacingMediumLarge)
                        .fillMaxWidth()
                        .then(
                            if (!canSend) {
                                // While the button is disabled, its semantics are replaced with
                                // disabledText, so screen readers hear that string instead of the
                                // button label whichever condition failed. When enabled, the
                                // modifier adds nothing.
                                Modifier.clearAndSetSemantics { contentDescription = disabledText }
                            } else {
                                Modifier
                            },
                        ),
                buttonConfiguration =
                    ButtonConfiguration(
                        textResId = R.string.support_send_log_files_button,
                        isEnabled = canSend,
                        testTag = getButtonTestTag(stringResource(R.string.support_send_log_files_button)),
                        onClick = sendLogs,
                    ),
            )
        }
    }
}

/**
 * Renders the collapsed dropdown header: the current selection, plus a chevron that reflects
 * whether the menu is open.
 */
@Composable
private fun DropdownTitleRow(
    expanded: Boolean,
    selected: String,
    onClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The spoken label is formatted with the number of reasons, for example 4 if the enum had four
    // entries.
    val reasonLabel =
        stringResource(R.string.support_send_log_files_reason_accessibility_android, SendLogFilesReason.entries.size)
    // Null while the placeholder is shown, so only the reason label is spoken. Otherwise the two
    // labels are joined with a space.
    val currentSelectionLabel =
        selected.takeIf { it != placeholderReason() }
            ?.let { stringResource(R.string.support_current_selection_accessibility_android, it) }
    val combinedContentDescription =
        listOfNotNull(reasonLabel, currentSelectionLabel).joinToString(" ")

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.contentSpacingMedium)
                .clip(shape = rounded10dp())
                .border(
                    width = FenixDividerThickness.default,
                    color = LocalAppTheme.current.colors.get("surfaceVariant"),
                    shape = rounded10dp(),
                )
                .background(color = LocalAppTheme.current.colors.get("surfaceContainer"))
                .clickable {
                    // Focus is cleared before opening so the comment field gives up focus when the
                    // user moves to the menu.
                    focusManager.clearFocus()
                    onClick()
                }
                .semantics {
                    contentDescription = combinedContentDescription
                },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the text take all remaining width, which pushes the chevron to the end.
        // Its semantics are cleared because the row's combined description covers it.
        Text(
            text = selected,
            modifier =
                Modifier
                    .padding(
                        horizontal = Dimens.contentSpacingMediumSmall,
                        vertical = Dimens.contentSpacingMediumLarge,
                    )
                    .weight(weight = 1f, fill = true)
                    .clearAndSetSemantics { },
            style = MaterialTheme.typography.body2Medium,
        )

        // The chevron is rotated 180 degrees while the menu is open and has no description of its
        // own.
        Icon(
            modifier =
                Modifier
                    .padding(
                        horizontal = Dimens.contentSpacingMediumSmall,
                        vertical = Dimens.contentSpacingMediumLarge,
                    )
                    .rotate(degrees = if (expanded) 180f else 0f),
            painter = Icons.collapsable,
            contentDescription = null,
        )
    }
}

/**
 * Draws one menu entry, highlighting it and changing its spoken text when it matches the current
 * selection.
 */
@Composable
private fun DropdownItemContent(
    reasonDescription: String,
    isReasonSelected: Boolean,
    onClick: () -> Unit,
) {
    // Built on every call but applied only to the selected item, which is then read as this prefix
    // followed by the reason.
    val selectedContentDescription =
        stringResource(R.string.eadjust_manageprograms_iconselected_accessibility) + " " + reasonDescription

    DropdownMenuItem(
        text = {
            Text(
                text = reasonDescription,
                modifier =
                    if (isReasonSelected) {
                        Modifier.clearAndSetSemantics { contentDescription = selectedContentDescription }
                    } else {
                        Modifier
                    },
                style = MaterialTheme.typography.body2,
            )
        },
        onClick = onClick,
        modifier =
            Modifier.background(
                color =
                    if (isReasonSelected) {
                        LocalAppTheme.current.colors.get("secondaryContainer")
                    } else {
                        LocalAppTheme.current.colors.get("surfaceContainer")
                    },
            ),
    )
}

/**
 * Draws the outlined comment field and marks it in error when isValid is false. It also announces
 * reaching the limit to accessibility services.
 */
@Composable
private fun CommentBox(
    value: TextFieldValue,
    isValid: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
) {
    val context = LocalContext.current
    // The AccessibilityManager is fetched once and kept across recompositions of this box.
    val manager = remember { context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    val commentText = value.text
    val exceededLimitText =
        stringResource(id = R.string.support_comment_length_exceeded_accessibility_android, MAX_COMMENT_LENGTH)

    // Announce to accessibility services once the comment reaches the length limit
    LaunchedEffect(commentText) {
        // The effect reruns on each text change, but it announces only when the length equals the
        // limit exactly. Typing from 249 to 250 announces; going on to 251 does not; deleting back
        // to 250 announces again; pasting from 200 straight to 260 never announces.
        if (commentText.length == MAX_COMMENT_LENGTH && manager.isEnabled) {
            // The event is typed as an announcement and carries the formatted limit message before
            // it is sent.
            val event = accessibilityEvent()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(exceededLimitText)
            manager.sendAccessibilityEvent(event)
        }
    }

    // Formatted with the current length and the limit, for example 12 and 250, so screen readers
    // hear the count that the hidden counter shows.
    val addCommentLabel =
        stringResource(R.string.support_add_comment_accessibility_android, commentText.length, MAX_COMMENT_LENGTH)
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = Dimens.contentSpacingMedium),
        contentAlignment = Alignment.TopStart,
    ) {
        // The field is not single-line, so it grows with its text above the 140dp minimum height.
        // Its trailing icon slot is empty; the error icon is drawn over the field by the Box
        // instead.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = sizes.minCommentTextFieldHeight)
                    .addTextFieldViewTestTag("send_log_files_comment")
                    .semantics { contentDescription = addCommentLabel },
            trailingIcon = {},
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.None,
                ),
            keyboardActions = KeyboardActions(onAny = {}),
            shape = rounded10dp(),
            colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = LocalAppTheme.current.colors.get("surfaceContainer"),
                    unfocusedContainerColor = LocalAppTheme.current.colors.get("surfaceContainer"),
                    cursorColor =
                        if (isValid) {
                            LocalAppTheme.current.colors.get("onSurface")
                        } else {
                            LocalAppTheme.current.colors.get("primaryError")
                        },
                    focusedIndicatorColor =
                        if (isValid) {
                            LocalAppTheme.current.colors.get("primaryContainerInactive")
                        } else {
                            LocalAppTheme.current.colors.get("primaryError")
                        },
                    unfocusedIndicatorColor =
                        if (isValid) {
                            LocalAppTheme.current.colors.get("surfaceVariant")
                        } else {
                            LocalAppTheme.current.colors.get("primaryError")
                        },
                ),
        )
        // The error icon overlays the field's top-end corner only while the comment is too long.
        // It has no spoken description, and its drawable is recorded in semantics through
        // drawableId.
        if (!isValid) {
            Icon(
                painter = Icons.attentionError,
                contentDescription = null,
                modifier =
                    Modifier
                        .semantics { drawableId = app.ixsaria.android.R.drawable.ic_icon_attention_error }
                        .align(Alignment.TopEnd)
                        .padding(top = Dimens.contentSpacingMediumSmall, end = Dimens.contentSpacingMediumSmall),
                tint = LocalAppTheme.current.colors.get("primaryError"),
            )
        }
    }
}

/**
 * The public AccessibilityEvent constructor exists only from API 30, so older releases fall back
 * to the pooled, deprecated obtain().
 */
private fun accessibilityEvent(): AccessibilityEvent =
    if (BuildVersionProvider.isROrAbove()) {
        AccessibilityEvent()
    } else {
        @Suppress("DEPRECATION")
        AccessibilityEvent.obtain()
    }

/**
 * Appends the cardinality string in parentheses, producing "Title (X)" where X is that resource's
 * text. The reason header and the consent label both use this.
 */
@Composable
private fun requiredField(id: Int) =
    stringResource(id = id) + " (" + stringResource(R.string.support_send_log_files_field_cardinality_required) + ")"
