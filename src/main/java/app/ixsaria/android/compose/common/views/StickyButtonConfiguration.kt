/*
 * Each subclass fixes one ButtonType and wraps a ButtonConfiguration, so choosing the subclass
 * chooses the button type.
 */
package app.ixsaria.android.compose.common.views

sealed class StickyButtonConfiguration(
    val buttonType: ButtonType,
    val buttonConfiguration: ButtonConfiguration
) {
    /**
     * configuration and the base buttonConfiguration hold the same object. Data-class equality
     * compares only configuration.
     */
    data class Primary(val configuration: ButtonConfiguration) :
        StickyButtonConfiguration(buttonType = ButtonType.PRIMARY, buttonConfiguration = configuration)
    data class Secondary(val configuration: ButtonConfiguration) :
        StickyButtonConfiguration(ButtonType.SECONDARY, configuration)
    data class Tertiary(val configuration: ButtonConfiguration) :
        StickyButtonConfiguration(ButtonType.TERTIARY, configuration)
}
