/*
 * Shows a full-screen form for renaming a program, with a toolbar, a heading, one text field and a
 * save button. The text field keeps its own TextFieldValue and passes each edit's text to
 * editProgramNameScreenState.onProgramNameChange. The error icon, error text, save-button
 * enablement and save action are all read from that state object. programName fills the field when
 * it is first composed, and later only while the field is still empty. On entering composition the
 * field is focused and the keyboard is shown; the back action clears focus and hides the keyboard
 * before calling onBackClicked.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.ToolbarButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.common.views.BackToolbarButton
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.setFocusRequester
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addTextFieldViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.data.utils.empty

@Composable
fun EditProgramNameScreen(
    @StringRes titleResId: Int,
    isBackButtonVisible: Boolean,
    onBackClicked: () -> Unit,
    @StringRes headingResId: Int,
    editProgramNameScreenState: EditProgramNameScreenState,
    programName: String
) {
    // Remembered so the same requester survives recompositions; it is attached to the TextField
    // through setFocusRequester and used by the effect at the end of this function.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // imePadding pads this column by the keyboard's inset, so the bottom button is not covered
    // while typing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .setTestTagsAsResourceId()
    ) {
        // The back handler forces focus off the field and hides the keyboard before onBackClicked
        // runs, so the keyboard does not stay open after leaving the screen.
        Toolbar(
            title = stringResource(titleResId),
            backButton = backButtonResource(isBackButtonVisible),
            onBackClick = {
                focusManager.clearFocus(true)
                keyboardController?.hide()
                onBackClicked()
            }
        )
        // weight(1f) gives the scrollable content all the height the toolbar and button leave,
        // which keeps PrimaryButton pinned at the bottom.
        Column(modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(horizontal = FenixSpaces.spacing16dp)
        ) {
            Text(
                text = stringResource(headingResId),
                style = MaterialTheme.typography.h1,
                modifier = Modifier.padding(bottom = FenixSpaces.spacing24dp)
            )
            // remember has no key, so a new programName does not reset this value; the selection
            // puts the cursor after the last character, e.g. "Morning" gives TextRange(7).
            var textFieldValue by remember {
                mutableStateOf(
                    TextFieldValue(
                        text = programName,
                        selection = TextRange(programName.length)
                    )
                )
            }
            // Fill in the program name when it changes while the field is still empty
            LaunchedEffect(programName) {
                // The effect restarts only when programName changes, and it writes only into an
                // empty field, so typed text is not overwritten. A field the user has fully
                // cleared would be refilled. This fill does not call onProgramNameChange.
                if(textFieldValue.text.isEmpty()) {
                    textFieldValue = textFieldValue.copy(
                        text = programName,
                        selection = TextRange(programName.length)
                    )
                }
            }
            // Container, label, indicator, cursor and error-text colours below are looked up by
            // string key in the app theme.
            val appColors = LocalAppTheme.current.colors
            // onValueChange keeps the whole value, text and selection, locally, while the state
            // object receives only the text.
            TextField(
                value = textFieldValue,
                onValueChange = { value ->
                    textFieldValue = value
                    editProgramNameScreenState.onProgramNameChange(textFieldValue.text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing16dp)
                    .setFocusRequester(focusRequester)
                    .addTextFieldViewTestTag("program_name"),
                label = { Text(text = stringResource(R.string.renameprogram_tableview_title)) },
                trailingIcon = {
                    ErrorIcon(editProgramNameScreenState.hasError)
                },
                supportingText = { SupportingText(editProgramNameScreenState.hasError, editProgramNameScreenState.errorTextResId) },
                isError = editProgramNameScreenState.hasError,
                textStyle = MaterialTheme.typography.h4,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = appColors.get("surface"),
                    unfocusedContainerColor = appColors.get("surface"),
                    focusedLabelColor = appColors.get("onSurfaceSecondary"),
                    unfocusedLabelColor = appColors.get("onSurfaceSecondary"),
                    focusedIndicatorColor = appColors.get("onSurface"),
                    unfocusedIndicatorColor = appColors.get("onSurface"),
                    cursorColor = appColors.get("onSurface"),
                    errorSupportingTextColor = appColors.get("primaryError")
                ))
        }
        // The screen does no validation itself: enablement and the click action come straight from
        // the state object.
        PrimaryButton(
            buttonConfiguration = ButtonConfiguration(
                textResId = R.string.renameprogram_save_buttontitle,
                isEnabled = editProgramNameScreenState.isSaveEnabled,
                onClick = editProgramNameScreenState.onSaveClicked,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = FenixSpaces.spacing16dp)
                .padding(bottom = FenixSpaces.spacing24dp)
        )
    }

    // Keyed on Unit, so it runs once when the screen enters composition; if no keyboard controller
    // is available, focus is still requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}

@Composable
private fun ErrorIcon(hasError: Boolean) {
    // Nothing is drawn without an error; Color.Unspecified leaves the icon in its own colours
    // instead of tinting it.
    if (hasError) {
        Icon(
            Icons.error,
            contentDescription = String.empty(),
            tint = Color.Unspecified
        )
    }
}

@Composable
private fun SupportingText(hasError: Boolean, @StringRes errorTextResId: Int?) {
    // Both conditions are needed: an error with a null resource id shows no text, and a set id
    // without an error is ignored.
    if(hasError && errorTextResId != null) {
        Text(
            text = stringResource(id = errorTextResId),
            color = LocalContentColor.current,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * A null result gives the Toolbar no back button, so isBackButtonVisible = false hides it.
 */
private fun backButtonResource(isBackButtonVisible: Boolean): ToolbarButton.Drawable? =
    if (isBackButtonVisible) BackToolbarButton else null
