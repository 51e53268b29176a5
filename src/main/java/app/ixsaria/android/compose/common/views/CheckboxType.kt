/*
 * Gives each checkbox variant the accessibility role that Checkbox passes to its toggleable
 * modifier.
 */
package app.ixsaria.android.compose.common.views

import androidx.compose.ui.semantics.Role

enum class CheckboxType {
    CHECKBOX, RADIO;

    val role: Role
        get() = when (this) {
            CHECKBOX -> Role.Checkbox

            RADIO -> Role.RadioButton
        }
}
