/*
 * Renders a scrollable tap control settings panel: a title taken from the data's
 * configurableHiSideName resource, a description, an optional double-tap action picker, an
 * optional sensitivity slider with level labels, and a close button. Each optional section,
 * including its heading, appears only when its status in TapControlConfigurationData is non-null.
 * User choices leave through callbacks on that data object, and no selection is kept in this file,
 * so what is shown changes only when the caller recomposes with new data. The enabled flag dims
 * and disables the picker and the slider, while the close button stays usable.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.slider.BasicSliderConfiguration
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSlider
import app.ixsaria.android.compose.common.views.slider.FenixAdvancedSliderConfiguration
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.extensions.h2
import app.ixsaria.android.compose.extensions.subtitle1
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.fenixdesign.defaultAlphas
import app.ixsaria.android.compose.fenixdesign.isEnabled
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.compose.ui.tags.addCheckboxViewTestTag
import app.ixsaria.android.compose.ui.tags.setTestTagsAsResourceId
import app.ixsaria.android.ui.devices.tapcontrol.toStringRes
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus

/**
 * Passed to the slider as its sliderTestTag so UI tests can find the sensitivity slider.
 */
const val TEST_TAG_TAP_SENSITIVITY_SLIDER = "tap sensitivity slider"

/**
 * Stateless entry point: the current values and the change callbacks both come from
 * tapControlConfigurationData, and closeTapControlConfigurationClicked is handed to the close
 * button unchanged.
 */
@Composable
fun TapControlConfigurationScreen(
    enabled: Boolean,
    tapControlConfigurationData: TapControlConfigurationData,
    closeTapControlConfigurationClicked: () -> Unit,
) {
    // The slider's accessibility lambda resolves strings through this Context with getString
    // instead of stringResource.
    val context = LocalContext.current

    // Vertical scrolling on the outer column keeps the close button reachable when both optional
    // sections make the content taller than the screen.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .setTestTagsAsResourceId(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // All content sits in one padded column, so the sections, the labels row and the close
        // button share the same side margins.
        Column(
            modifier =
                Modifier.padding(
                    start = FenixSpaces.spacing40dp,
                    top = FenixSpaces.spacing48dp,
                    end = FenixSpaces.spacing40dp,
                    bottom = FenixSpaces.spacing24dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(tapControlConfigurationData.configurableHiSideName),
                modifier = Modifier.padding(bottom = FenixSpaces.spacing16dp).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2,
            )
            Text(
                stringResource(R.string.tapcontrol_configuration_description),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
            // run makes the non-null action status this, which becomes selectedOption below; when
            // the status is null, the heading and the whole picker are skipped.
            tapControlConfigurationData.doubleTapActionStatus?.run {
                Text(
                    stringResource(R.string.tapcontrol_configuration_actions_title).uppercase(),
                    modifier =
                        Modifier.padding(
                            top = FenixSpaces.spacing24dp,
                            bottom = FenixSpaces.spacing16dp,
                        ),
                    style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors["onSurfaceVariantSecondary"]),
                )
                // The order of this list is the display order, with NONE shown last under the off
                // label; the callback passes the chosen status on unchanged.
                DoubleTapActionsGroup(
                    options =
                        listOf(
                            DoubleTapActionStatus.STREAMING_PAUSE_RESUME to stringResource(R.string.tapcontrol_double_tap_action_media),
                            DoubleTapActionStatus.VOICE_ASSISTANT to stringResource(R.string.tapcontrol_double_tap_action_va),
                            DoubleTapActionStatus.NONE to stringResource(R.string.tapcontrol_double_tap_action_off),
                        ),
                    selectedOption = this,
                    onOptionSelected = { newState ->
                        tapControlConfigurationData.doubleTapActionChanged(newState)
                    },
                    enabled = enabled,
                )
            }
            // Inside run, this is the current TapSensitivityStatus, so this.sensitivity is the
            // slider's starting value.
            tapControlConfigurationData.tapSensitivityStatus?.run {
                Text(
                    stringResource(R.string.tapcontrol_configuration_sensitivity_title).uppercase(),
                    modifier =
                        Modifier.padding(
                            top = FenixSpaces.spacing24dp,
                            bottom = FenixSpaces.spacing16dp,
                        ),
                    style = MaterialTheme.typography.subtitle1.copy(color = LocalAppTheme.current.colors["onSurfaceVariantSecondary"]),
                )
                // The configuration passes one less than the number of sensitivity levels, with
                // the minimum and maximum sensitivity as the range; for example, five levels would
                // pass 4. onValueChange forwards the raw slider value, so any rounding to a level
                // is left to onTapSensitivityChanged.
                FenixAdvancedSlider(
                    modifier = Modifier.isEnabled(enabled, defaultAlphas),
                    value = this.sensitivity.toFloat(),
                    basicSliderConfiguration =
                        BasicSliderConfiguration(
                            TapSensitivityStatus.entries.size - 1,
                            TapSensitivityStatus.minSensitivity().toFloat(),
                            TapSensitivityStatus.maxSensitivity().toFloat(),
                        ),
                    fenixAdvancedSliderConfiguration =
                        FenixAdvancedSliderConfiguration(
                            isEnabled = enabled,
                            onValueChange = { newValue -> tapControlConfigurationData.onTapSensitivityChanged(newValue) },
                            showNumericIndicator = false,
                            showTicks = false,
                            sliderTestTag = TEST_TAG_TAP_SENSITIVITY_SLIDER,
                        ),
                ) { value ->
                    // Accessibility description of the currently selected sensitivity step
                    context.resources.getString(
                        R.string.tapcontrol_configuration_sensitivity_value_android_accessibility,
                        TapSensitivityStatus.sensitivityOf(value.toInt())?.toStringRes()?.let {
                            // value.toInt() truncates, so 2.7 maps to level 2; if sensitivityOf
                            // finds no match, the safe calls pass null as the format argument.
                            context.getString(it)
                        },
                    )
                }
                // SpaceBetween spreads the level labels from edge to edge, and isEnabled dims them
                // together with the slider.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                top = FenixSpaces.spacing24dp,
                                bottom = FenixSpaces.spacing24dp,
                            ).isEnabled(enabled, defaultAlphas),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // One label per TapSensitivityStatus entry, in declaration order.
                    TapSensitivityStatus.entries.forEach { type ->
                        Text(
                            text = stringResource(type.toStringRes()),
                            style = MaterialTheme.typography.body2Medium,
                        )
                    }
                }
            }
            // The button gets no enabled flag, so the panel can be closed even while the controls
            // are disabled.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonConfiguration =
                    ButtonConfiguration(
                        textResId = R.string.common_action_close,
                        onClick = closeTapControlConfigurationClicked,
                    ),
            )
        }
    }
}

/**
 * Draws a single-choice list from status and label pairs, whose labels arrive already resolved. A
 * row counts as selected when its status equals selectedOption. Tapping any row, including the
 * selected one, calls onOptionSelected, and the checkmark only moves when the caller passes a new
 * selectedOption.
 */
@Composable
fun DoubleTapActionsGroup(
    options: List<Pair<DoubleTapActionStatus, String>>,
    selectedOption: DoubleTapActionStatus,
    onOptionSelected: (DoubleTapActionStatus) -> Unit,
    enabled: Boolean,
) {
    Column {
        // The index is used only to decide where dividers go; each pair is split into the status
        // and its label.
        options.forEachIndexed { index, (option, title) ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = { onOptionSelected(option) },
                            enabled = enabled,
                        ).isEnabled(enabled, defaultAlphas)
                        .padding(
                            top = FenixSpaces.spacing16dp,
                            bottom = FenixSpaces.spacing16dp,
                        ).semantics {
                            // The label becomes the row's accessibility description, and both
                            // images set a null contentDescription so the label is not read twice;
                            // the test tag also records whether this row is checked.
                            contentDescription = title
                        }.addCheckboxViewTestTag(
                            prefix = title,
                            isChecked = selectedOption == option,
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is picked by the icon() extension below and drawn at a fixed size.
                Image(
                    painter = option.icon(),
                    contentDescription = null,
                    modifier = Modifier.size(imageHeight),
                )
                Spacer(modifier = Modifier.width(FenixSpaces.spacing16dp))
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.body2Medium,
                )
                // The checkmark is drawn only on the matching row; if selectedOption is not among
                // the options, no row shows one.
                if (selectedOption == option) {
                    Image(
                        painter = Icons.checkmark,
                        contentDescription = null,
                        modifier = Modifier.size(checkmarkHeight),
                        colorFilter = ColorFilter.tint(LocalAppTheme.current.colors["onSurface"]),
                    )
                }
            }
            // Dividers go only between rows, so three options give two dividers and none follows
            // the last row.
            if (index < options.size - 1) {
                Divider()
            }
        }
    }
}

/**
 * Because this when is an expression over the enum, it must be exhaustive, so adding a
 * DoubleTapActionStatus value will not compile until it is given an icon here.
 */
@Composable
private fun DoubleTapActionStatus.icon(): Painter =
    when (this) {
        DoubleTapActionStatus.STREAMING_PAUSE_RESUME -> Icons.tapControlActionsMedia
        DoubleTapActionStatus.VOICE_ASSISTANT -> Icons.tapControlActionsVoiceAssistant
        DoubleTapActionStatus.NONE -> Icons.tapControlActionsOff
    }

/**
 * Fixed sizes for the action icon and the selection checkmark in each row.
 */
private val imageHeight = 32.dp
private val checkmarkHeight = 24.dp
