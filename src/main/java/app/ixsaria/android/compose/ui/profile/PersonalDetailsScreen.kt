/*
 * Builds a personal-details screen: a fixed toolbar over a scrolling column of user-profile,
 * password-and-security and optional health-profile cards, ending in a delete-account button. The
 * screen keeps no data of its own; values and callbacks come in through UserProfile,
 * PasswordAndSecurity and HealthProfile. Each value row is a PersonalDetailsItem that either
 * forwards a tap to its own onClick or switches into inline editing. Editing state lives in each
 * row as isEditing and hasFocus, which are passed down as MutableState. The order is: tap sets
 * isEditing, an effect focuses the field, the field records hasFocus, and Done or losing that
 * focus commits the text through onValueChange and ends editing.
 */
package app.ixsaria.android.compose.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Card
import app.ixsaria.android.compose.common.views.CardStyle
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body1Medium
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.ui.common.extensions.requestFocusWithDelay

import java.util.Locale

/**
 * Sections are drawn in a fixed order, and each one decides for itself whether and which rows to
 * show.
 */
@Composable
fun PersonalDetailsScreen(
    onBackClicked: () -> Unit,
    userProfile: UserProfile,
    passwordAndSecurity: PasswordAndSecurity,
    healthProfile: HealthProfile,
    deleteAccountOnClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Toolbar(
            title = stringResource(id = R.string.personaldetails_title),
            onBackClick = onBackClicked
        )
        // weight(1f) gives this column only the height left below the toolbar, so the scroll moves
        // the cards while the toolbar stays put.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(FenixSpaces.spacing16dp)
        ) {
            UserProfileSection(userProfile)
            PasswordAndSecuritySection(passwordAndSecurity)
            HealthProfileSection(healthProfile)
            // The delete button is the last item in the scrolled content, so on a short screen it
            // only appears after scrolling past every section.
            SecondaryButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = R.string.personaldetails_button_deleteaccount,
                    onClick = deleteAccountOnClick
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = FenixSpaces.spacing24dp, horizontal = FenixSpaces.spacing8dp)
            )
        }
    }
}

@Composable
private fun UserProfileSection(userProfile: UserProfile) {
    Header(textId = R.string.personaldetails_firstsection_title)
    // The Card hands its content a value whose primary color is used as the base color of every
    // row inside it.
    Card(
        cardStyle = CardStyle.Legacy()
    ) {
        // Name and surname pass no onClick, so tapping them starts inline editing, and the edited
        // text reaches onSaveName or onSaveSurname only when editing is committed.
        PersonalDetailsItem(
            title = stringResource(id = R.string.personaldetails_firstsection_name_hint),
            itemValue = userProfile.name,
            color = it.primary,
            enabled = true,
            onValueChange = userProfile.onSaveName
        )
        Divider(
            modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
        )
        PersonalDetailsItem(
            title = stringResource(id = R.string.personaldetails_firstsection_surname_hint),
            itemValue = userProfile.surName,
            color = it.primary,
            enabled = true,
            onValueChange = userProfile.onSaveSurname
        )
        // Each optional row brings its own leading Divider, so separators appear only between rows
        // that exist; with both email and phone empty, surname is followed by one divider and then
        // country.
        if (userProfile.email.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
            )
            // Taps go to onChangeUsernameOnClick instead of inline editing, so the no-op
            // onValueChange is never reached for this row.
            PersonalDetailsItem(
                title = stringResource(id = R.string.personaldetails_firstsection_email_hint),
                itemValue = userProfile.email,
                color = it.primary,
                enabled = true,
                onValueChange = {},
                onClick = userProfile.onChangeUsernameOnClick,
                showArrow = false
            )
        }
        if (userProfile.phoneNumber.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
            )
            PersonalDetailsItem(
                title = stringResource(id = R.string.personaldetails_firstsection_phone_hint),
                itemValue = userProfile.phoneNumber,
                color = it.primary,
                enabled = true,
                onValueChange = {},
                onClick = userProfile.onChangeUsernameOnClick,
                showArrow = false
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
        )
        // When canEditCountry is false, the clickable is disabled and ItemIcon draws nothing, so
        // the row is read-only.
        PersonalDetailsItem(
            title = stringResource(id = R.string.personaldetails_firstsection_country_hint),
            itemValue = userProfile.country,
            color = it.primary,
            enabled = userProfile.canEditCountry,
            onValueChange = {},
            onClick = userProfile.countryOnClick,
            showArrow = true
        )
    }
}

@Composable
private fun PasswordAndSecuritySection(passwordAndSecurity: PasswordAndSecurity) {
    Header(textId = R.string.personaldetails_secondsection_title)
    Card(
        cardStyle = CardStyle.Legacy()
    ) {
        // Both rows only navigate through their callbacks; neither holds a value.
        ListItem(
            title = R.string.personaldetails_secondsection_changepassword,
            onClick = passwordAndSecurity.changePasswordOnClick
        )
        Divider(
            modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
        )
        ListItem(
            title = R.string.personaldetails_secondsection_multifactorauthentication,
            onClick = passwordAndSecurity.enableTwoFactorAuthOnClick
        )
    }
}

@Composable
private fun HealthProfileSection(healthProfile: HealthProfile) {
    // When needShowHealthProfile is false, the header, card and description are all left out, not
    // just the rows.
    if (healthProfile.needShowHealthProfile) {
        Header(textId = R.string.personaldetails_healthprofile_title)
        Card(
            cardStyle = CardStyle.Legacy()
        ) {
            // All four health rows send taps to the same changeHealthProfileOnClick and show their
            // strings exactly as given, with no formatting here.
            PersonalDetailsItem(
                title = stringResource(id = R.string.personaldetails_healthprofile_dob_hint),
                itemValue = healthProfile.dateOfBirth,
                color = it.primary,
                enabled = true,
                onValueChange = {},
                onClick = healthProfile.changeHealthProfileOnClick,
                showArrow = false
            )
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
            )
            PersonalDetailsItem(
                title = stringResource(id = R.string.personaldetails_healthprofile_gender_hint),
                itemValue = healthProfile.gender,
                color = it.primary,
                enabled = true,
                onValueChange = {},
                onClick = healthProfile.changeHealthProfileOnClick,
                showArrow = false
            )
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
            )
            PersonalDetailsItem(
                title = stringResource(id = R.string.personaldetails_healthprofile_weight_hint),
                itemValue = healthProfile.weight,
                color = it.primary,
                enabled = true,
                onValueChange = {},
                onClick = healthProfile.changeHealthProfileOnClick,
                showArrow = false
            )
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
            )
            PersonalDetailsItem(
                title = stringResource(id = R.string.personaldetails_healthprofile_height_hint),
                itemValue = healthProfile.height,
                color = it.primary,
                enabled = true,
                onValueChange = {},
                onClick = healthProfile.changeHealthProfileOnClick,
                showArrow = false
            )
            Divider(
                modifier = Modifier.padding(horizontal = FenixSpaces.spacing24dp)
            )
            // The description uses the card's primary color at half alpha, the same dimming
            // PersonalDetailsItem applies to titles and icons.
            Text(
                text = stringResource(id = R.string.personaldetails_healthprofile_description_section),
                modifier = Modifier.padding(
                    horizontal = FenixSpaces.spacing24dp,
                    vertical = FenixSpaces.spacing24dp
                ),
                color = it.primary.copy(alpha = 0.5f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2Medium
            )
        }
    }
}

/**
 * Every call keeps its own remembered state, so editing one row never touches another. When
 * onClick is given, a tap only invokes it and isEditing stays false. Otherwise the tap turns
 * editing on.
 */
@Composable
private fun PersonalDetailsItem(
    title: String,
    itemValue: String,
    color: Color,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onClick: (() -> Unit)? = null,
    showArrow: Boolean = false
) {
    // True while the text field is shown; only a tap sets it, and only EditingItemContent clears
    // it, on Done or on focus loss.
    val isEditing = remember { mutableStateOf(false) }
    // Records that the field has really been focused, so the unfocused state reported when the
    // field first attaches does not count as a focus loss and save the value at once.
    val hasFocus = remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the field across recompositions and the
    // effect below can target it.
    val itemRequester = remember { FocusRequester() }
    // Half alpha of the base color, shared by the title and the edit icon.
    val colorWithAlpha = color.copy(alpha = 0.5f)
    Column(
        modifier = Modifier
            .clickable(
                enabled = enabled,
                onClick = {
                    if (onClick != null) {
                        onClick.invoke()
                    } else {
                        isEditing.value = true
                    }
                }
            )
            .padding(
                start = FenixSpaces.spacing8dp,
                top = FenixSpaces.spacing32dp,
                end = FenixSpaces.spacing24dp,
                bottom = FenixSpaces.spacing24dp
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing8dp)
            ) {
                ItemContent(
                    title = title,
                    color = colorWithAlpha,
                    isEditing = isEditing,
                    itemValue = itemValue,
                    itemRequester = itemRequester,
                    hasFocus = hasFocus,
                    onValueChange = onValueChange
                )
            }
            ItemIcon(
                enabled = enabled,
                isEditing = isEditing.value,
                showArrow = showArrow,
                color = colorWithAlpha
            )
        }
        // The underline is hidden with alpha 0, not removed, so the row keeps the same height and
        // does not jump when editing starts or ends.
        Divider(
            modifier = Modifier
                .padding(start = FenixSpaces.spacing16dp, top = FenixSpaces.spacing8dp)
                .alpha(if (isEditing.value) 1f else 0f),
            thickness = sizes.editTextDividerThickness
        )
    }
    // Focus the text field and open the keyboard once editing starts
    LaunchedEffect(isEditing.value) {
        // The effect restarts every time isEditing flips; the false run does nothing, so closing
        // the editor leaves focus and keyboard alone.
        if (isEditing.value) {
            // Runs from an effect, after the composition that adds the text field, so the
            // requester is already attached to it. keyboard may be null, in which case show is
            // skipped.
            itemRequester.requestFocusWithDelay()
            keyboard?.show()
        }
    }
}

@Composable
private fun ItemIcon(enabled: Boolean, isEditing: Boolean, showArrow: Boolean, color: Color) {
    // No icon is drawn on disabled rows or while editing, so the trailing space is freed for the
    // text field.
    if (enabled && !isEditing) {
        if (showArrow) {
            Icon(
                painter = Icons.arrowSmall,
                contentDescription = null,
                modifier = Modifier.padding(start = FenixSpaces.spacing8dp)
            )
        } else {
            // Non-arrow rows show the edit drawable tinted with the dimmed color, while the arrow
            // keeps its default tint.
            Icon(
                painter = painterResource(id = app.ixsaria.android.R.drawable.ic_icon_edit_enabled),
                contentDescription = null,
                modifier = Modifier.size(FenixSpaces.spacing16dp),
                tint = color
            )
        }
    }
}

@Composable
private fun ItemContent(
    title: String,
    color: Color,
    isEditing: MutableState<Boolean>,
    itemValue: String,
    itemRequester: FocusRequester,
    hasFocus: MutableState<Boolean>,
    onValueChange: (String) -> Unit
) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
        color = color,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.body2Medium
    )
    // The title stays in place in both states; only the value switches between plain text and the
    // editor.
    if (isEditing.value) {
        EditingItemContent(itemValue, itemRequester, hasFocus, onValueChange, isEditing)
    } else {
        // maxLines = 1 keeps a long value on a single line, so every row in the card has the same
        // shape.
        Text(
            text = itemValue,
            modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = MaterialTheme.typography.body1Medium
        )
        // Reset on every non-editing composition, so the next editing session always starts with
        // hasFocus false, whatever the last one left behind.
        hasFocus.value = false
    }
}

/**
 * Edits go only to a local TextFieldValue. The caller's onValueChange, which is the save callback,
 * receives the text just once per session, on commit. Done clears hasFocus before saving, so the
 * focus loss when the field leaves composition finds hasFocus false and does not save a second
 * time.
 */
@Composable
private fun EditingItemContent(
    itemValue: String,
    itemRequester: FocusRequester,
    hasFocus: MutableState<Boolean>,
    onValueChange: (String) -> Unit,
    isEditing: MutableState<Boolean>
) {
    // Remembered without a key, so the copy is taken when editing starts and later changes to
    // itemValue are not seen mid-edit. For "Anna", the selection is TextRange(4), a collapsed
    // cursor after the last character.
    val value = remember {
        mutableStateOf(
            TextFieldValue(
                text = itemValue,
                selection = TextRange(itemValue.length)
            )
        )
    }
    BasicTextField(
        value = value.value,
        onValueChange = { value.value = it },
        modifier = Modifier
            .padding(horizontal = FenixSpaces.spacing16dp)
            .fillMaxWidth()
            .focusRequester(itemRequester)
            .onFocusChanged {
                // Set on the first real focus, which the launched effect triggers, and this arms
                // the save-on-blur check below.
                if (it.isFocused) {
                    hasFocus.value = true
                }
                // Save only when the field loses a focus it actually had
                if (!it.isFocused && hasFocus.value) {
                    // hasFocus is cleared before saving so a repeated unfocused event cannot call
                    // onValueChange twice. Setting isEditing to false then removes this field and
                    // restores the plain text.
                    hasFocus.value = false
                    onValueChange(value.value.text)
                    isEditing.value = false
                }
            },
        textStyle = MaterialTheme.typography.body1Medium,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                hasFocus.value = false
                onValueChange(value.value.text)
                isEditing.value = false
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface)
    )
}

@Composable
private fun ListItem(
    title: Int,
    onClick: () -> Unit
) {
    // The whole row is clickable, and heightIn keeps it at least containerHeight tall even when
    // the title is short.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = FenixSpaces.spacing8dp)
            .padding(horizontal = FenixSpaces.spacing24dp)
            .heightIn(min = FenixSpaces.containerHeight)
    ) {
        // title is a string resource id, resolved here; weight(1f) pushes the arrow to the far
        // end.
        Text(
            text = stringResource(id = title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1Medium
        )
        Icon(
            painter = Icons.arrowSmall,
            contentDescription = null,
            modifier = Modifier.padding(start = FenixSpaces.spacing8dp)
        )
    }
}

@Composable
private fun Header(textId: Int) {
    // Locale.ROOT makes the uppercasing independent of the device language, so letters such as the
    // Turkish dotted i do not change form.
    Text(
        text = stringResource(id = textId).uppercase(Locale.ROOT),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = FenixSpaces.spacing24dp, bottom = FenixSpaces.spacing16dp),
        color = LocalAppTheme.current.colors.get("onSurfaceSecondary"),
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * As a private top-level value, the anonymous object keeps its own type inside this file, so
 * editTextDividerThickness can be read directly; it sets the thickness of the underline shown
 * while a row is being edited.
 */
private val sizes = object {
    val editTextDividerThickness = 1.dp
}
